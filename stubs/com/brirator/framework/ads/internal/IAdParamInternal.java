package com.brirator.framework.ads.internal;

import com.brirator.framework.ads.AdListener;

/**
 * Stand-in for the ad framework's request of one splash, interstitial or banner ad, with the
 * objects that the agent keeps on it between load, open and close.
 */
public interface IAdParamInternal {
    String getAppId();

    String getAdPlacementId();

    AdListener getAdListener();

    void setUserParam(String key, Object value);

    Object getUserParam(String key);

    void removeUserParam(String key);
}
