package com.vivo.mobilead.nativead;

import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network SDK's set-up and for its ad server: the app id it is set up with,
 * and the ads the server holds for each position id, which examples and tests put there.
 */
public final class VivoAdSdk {
    private static String sAppId;
    private static final Map<String, List<NativeResponse>> sAds = new HashMap<>();

    private VivoAdSdk() {
    }

    public static void init(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static void putAds(String positionId, NativeResponse... ads) {
        Collections.addAll(sAds.computeIfAbsent(positionId, id -> new ArrayList<>()), ads);
    }

    /**
     * Removes and returns all the ads held for the position id.
     */
    static List<NativeResponse> takeAds(String positionId) {
        List<NativeResponse> ads = sAds.remove(positionId);
        return ads == null ? new ArrayList<>() : ads;
    }
}
