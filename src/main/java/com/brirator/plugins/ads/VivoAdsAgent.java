package com.brirator.plugins.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.nativead.VivoAdSdk;

/**
 * Sets the ad SDK up for the agents of this ad network, with the app id of the request at hand.
 */
public class VivoAdsAgent {
    public static final String TAG = "VivoAdsAgent";

    private static VivoAdsAgent mInstance = null;

    private String mAppId = null;

    /**
     * Lazily creates one shared instance on first call; later calls return the same object.
     */
    public static VivoAdsAgent getInstance() {
        if (mInstance == null){
            mInstance = new VivoAdsAgent();
        }

        return mInstance;
    }

    /**
     * Returns false for an empty app id. Otherwise sets the SDK up with that app id, unless it is
     * set up with it already, and returns true.
     */
    public boolean initSdk(Activity activity, String appId) {
        if (TextUtils.isEmpty(appId)) {
            Log.i(TAG, "initSdk: empty app id");
            return false;
        }

        // mAppId starts null, so the first non-empty id always sets the SDK up. The same id again
        // skips it, and a different id sets it up anew.
        if (!appId.equals(mAppId)) {
            VivoAdSdk.init(appId);
            // This is set only after init returns, so an init that throws is tried again on the
            // next call.
            mAppId = appId;
        }
        return true;
    }
}
