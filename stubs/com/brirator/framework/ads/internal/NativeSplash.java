package com.brirator.framework.ads.internal;

import android.app.Activity;

import com.brirator.framework.ads.INativeAd;

/**
 * Stand-in for the ad framework's splash made from a native ad.
 */
public class NativeSplash extends NativeAdView {
    public NativeSplash(Activity activity, INativeAd nativeAd, NativeSplashListener listener) {
        super(activity, nativeAd, listener);
    }

    public void show(Activity activity) {
        show();
    }
}
