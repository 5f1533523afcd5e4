package com.brirator.framework.ads.internal;

import android.app.Activity;
import android.widget.TextView;

import com.brirator.framework.ads.INativeAd;

/**
 * Stand-in for the ad framework's interstitial made from a native ad, with a tip line.
 */
public class NativeInterstitial extends NativeAdView {
    private final TextView mTipsView;

    public NativeInterstitial(Activity activity, INativeAd nativeAd, NativeInterstitialListener listener) {
        super(activity, nativeAd, listener);
        mTipsView = addText("");
        mTipsView.setVisibility(GONE);
    }

    public void setTipsViewVisible(boolean visible) {
        mTipsView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTipsViewText(String text) {
        mTipsView.setText(text);
    }
}
