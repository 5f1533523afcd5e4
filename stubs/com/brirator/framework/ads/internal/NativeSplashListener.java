package com.brirator.framework.ads.internal;

/**
 * Stand-in for the ad framework's callbacks of a native splash.
 */
public interface NativeSplashListener extends NativeAdViewListener {
}
