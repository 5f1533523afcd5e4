package com.brirator.framework.ads;

import android.view.View;

/**
 * Stand-in for the ad framework's view of one native ad, which an agent adapts its SDK's ad to.
 */
public interface INativeAd {
    boolean isApp();

    boolean isAppInstalled();

    String getTitle();

    String getDesc();

    String getLogoUrl();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);

    void destroy();
}
