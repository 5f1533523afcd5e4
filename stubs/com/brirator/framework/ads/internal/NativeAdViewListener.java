package com.brirator.framework.ads.internal;

import com.brirator.framework.ads.AdError;

/**
 * Stand-in for the ad framework's callbacks of a native ad view.
 */
public interface NativeAdViewListener {
    void onShowSuccess();

    void onShowFailed(AdError error);

    void onClose();

    void onClicked();
}
