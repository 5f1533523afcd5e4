package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

/**
 * Stand-in for the ad network SDK's native ad request: answers at once, on the caller's thread,
 * from the ads that the server holds for the position id.
 */
public class VivoNativeAd {
    private final NativeAdParams mParams;
    private final NativeAdListener mListener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (VivoAdSdk.getAppId() == null) {
            mListener.onNoAD(new AdError(402, "sdk not initialized"));
            return;
        }
        List<NativeResponse> ads = VivoAdSdk.takeAds(mParams.getPositionId());
        if (ads.isEmpty()) {
            mListener.onNoAD(new AdError(40218, "no ad"));
        } else {
            mListener.onADLoaded(ads);
        }
    }
}
