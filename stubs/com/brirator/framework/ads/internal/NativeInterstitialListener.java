package com.brirator.framework.ads.internal;

/**
 * Stand-in for the ad framework's callbacks of a native interstitial.
 */
public interface NativeInterstitialListener extends NativeAdViewListener {
}
