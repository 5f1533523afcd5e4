package com.brirator.framework.ads;

/**
 * Stand-in for the ad framework's factory of native ad data: hands each ad on to its request.
 */
public final class NativeAdFactory {
    private NativeAdFactory() {
    }

    public static void createNativeAdData(NativeAdParam adParam, INativeAd nativeAd) {
        adParam.getDataReceiver().accept(nativeAd);
    }
}
