package com.brirator.framework.ads.internal;

/**
 * Stand-in for the ad framework's callbacks of a native banner.
 */
public interface NativeBannerListener extends NativeAdViewListener {
}
