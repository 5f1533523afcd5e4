package com.brirator.framework.ads.internal;

import android.app.Activity;

import com.brirator.framework.ads.INativeAd;

/**
 * Stand-in for the ad framework's banner made from a native ad; the agent puts it on the screen.
 */
public class NativeBanner extends NativeAdView {
    public NativeBanner(Activity activity, INativeAd nativeAd, NativeBannerListener listener) {
        super(activity, nativeAd, listener);
    }
}
