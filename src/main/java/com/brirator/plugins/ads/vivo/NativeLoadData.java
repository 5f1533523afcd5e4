package com.brirator.plugins.ads.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The preloaded native feed: one queue of SDK responses per placement id, shared by the splash,
 * interstitial and banner forms.
 */
public class NativeLoadData {
    private static final String TAG = "NativeLoadData";

    /**
     * Lists are made on first access and never removed. Leftovers of one form stay for the other
     * forms under the same placement id.
     */
    private static final Map<String, List<NativeResponse>> mLoadedData = new HashMap<>();

    public interface AdLoadListener {
        void onLoadSuccess();

        void onLoadFail(AdError adError);
    }

    /**
     * Reports success at once while the placement's queue holds data; otherwise asks the SDK for
     * native ads, queues them and reports success. The SDK's no-ad error is handed on unchanged.
     */
    public static void load(Activity activity, final String placementId, final AdLoadListener listener) {
        // A non-empty queue counts as loaded even when no entry fits the form asking. That form's
        // take call then returns null.
        if (getLoadedDataSize(placementId) > 0) {
            listener.onLoadSuccess();
            return;
        }

        NativeAdParams adParams = new NativeAdParams.Builder(placementId).build();
        VivoNativeAd vivoNativeAd = new VivoNativeAd(activity, adParams, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                Log.i(TAG, "onADLoaded: " + list.size());
                getQueue(placementId).addAll(list);
                // Success is reported even for an empty list, which queues nothing.
                listener.onLoadSuccess();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "onNoAD: " + adError);
                listener.onLoadFail(adError);
            }
        });
        vivoNativeAd.loadAd();
    }

    public static int getLoadedDataSize(String placementId) {
        return getQueue(placementId).size();
    }

    public static NativeResponse useLoadedDataForSplash(String placementId) {
        // Splash and interstitial need an image url, but the banner needs only an icon url. So a
        // response with an icon and no image serves a banner only.
        return take(placementId, response -> !TextUtils.isEmpty(response.getImgUrl()));
    }

    public static NativeResponse useLoadedDataForInterstitial(String placementId) {
        return take(placementId, response -> !TextUtils.isEmpty(response.getImgUrl()));
    }

    public static NativeResponse useLoadedDataForBanner(String placementId) {
        return take(placementId, response -> !TextUtils.isEmpty(response.getIconUrl()));
    }

    private static List<NativeResponse> getQueue(String placementId) {
        // Even a size query adds an empty list for an id not seen before.
        return mLoadedData.computeIfAbsent(placementId, id -> new LinkedList<>());
    }

    /**
     * Removes and returns the first queued response that the form can show, or null when none can.
     */
    private static NativeResponse take(String placementId, Predicate<NativeResponse> canShow) {
        Iterator<NativeResponse> iterator = getQueue(placementId).iterator();
        while (iterator.hasNext()) {
            NativeResponse response = iterator.next();
            // Skipped entries, null or not, stay queued in order. Example: with [no image, image],
            // a splash takes the second, and the first stays for a banner if it has an icon.
            if (response != null && canShow.test(response)) {
                iterator.remove();
                return response;
            }
        }
        return null;
    }
}
