package com.vivo.ad.nativead;

import android.view.View;

/**
 * Stand-in for the ad network SDK's native ad: its contents, and the exposures and clicks
 * reported on it.
 */
public class NativeResponse {
    private final int mAdType;
    private final int mAppStatus;
    private final String mTitle;
    private final String mDesc;
    private final String mIconUrl;
    private final String mImgUrl;
    private int mExposureCount;
    private int mClickCount;

    public NativeResponse(int adType, int appStatus, String title, String desc, String iconUrl, String imgUrl) {
        mAdType = adType;
        mAppStatus = appStatus;
        mTitle = title;
        mDesc = desc;
        mIconUrl = iconUrl;
        mImgUrl = imgUrl;
    }

    public int getAdType() {
        return mAdType;
    }

    public int getAPPStatus() {
        return mAppStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void onExposured(View view) {
        mExposureCount++;
    }

    public void onClicked(View view) {
        mClickCount++;
    }

    public int getExposureCount() {
        return mExposureCount;
    }

    public int getClickCount() {
        return mClickCount;
    }
}
