package com.brirator.framework.ads.internal;

import com.brirator.framework.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad framework's plain request, as it hands one to an agent.
 */
public class AdParam implements IAdParamInternal, IAdSourceParamInternal {
    private final String mAppId;
    private final String mAdPlacementId;
    private final AdListener mAdListener;
    private final Map<String, Object> mUserParams = new HashMap<>();

    public AdParam(String appId, String adPlacementId, AdListener adListener) {
        mAppId = appId;
        mAdPlacementId = adPlacementId;
        mAdListener = adListener;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getAdPlacementId() {
        return mAdPlacementId;
    }

    @Override
    public AdListener getAdListener() {
        return mAdListener;
    }

    @Override
    public void setUserParam(String key, Object value) {
        mUserParams.put(key, value);
    }

    @Override
    public Object getUserParam(String key) {
        return mUserParams.get(key);
    }

    @Override
    public void removeUserParam(String key) {
        mUserParams.remove(key);
    }
}
