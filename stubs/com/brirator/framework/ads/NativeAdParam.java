package com.brirator.framework.ads;

import java.util.function.Consumer;

/**
 * Stand-in for the ad framework's native ad data request: the ad id, and where the native ad
 * data created for it goes.
 */
public class NativeAdParam {
    private final String mAdId;
    private final Consumer<INativeAd> mDataReceiver;

    public NativeAdParam(String adId, Consumer<INativeAd> dataReceiver) {
        mAdId = adId;
        mDataReceiver = dataReceiver;
    }

    public String getAdId() {
        return mAdId;
    }

    Consumer<INativeAd> getDataReceiver() {
        return mDataReceiver;
    }
}
