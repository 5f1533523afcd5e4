package com.brirator.framework.ads;

/**
 * Stand-in for the ad framework's listener of one ad request, which an agent reports to.
 */
public interface AdListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShowSuccess();

    void onShowFailed(AdError error);

    void onClose();

    void onClicked();
}
