package com.brirator.framework.ads.internal;

/**
 * Stand-in for the ad framework's ad source request, handed to an agent's loadAdSource.
 */
public interface IAdSourceParamInternal {
    String getAppId();
}
