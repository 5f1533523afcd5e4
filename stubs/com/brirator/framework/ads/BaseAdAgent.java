package com.brirator.framework.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirator.framework.ads.internal.IAdParamInternal;
import com.brirator.framework.ads.internal.IAdSourceParamInternal;

/**
 * Stand-in for the ad framework's base of the agents that it loads: the calls that it makes of an
 * agent, and the services that it gives one.
 */
public abstract class BaseAdAgent {
    private boolean mInitFinished;

    public abstract boolean init(Activity activity);

    protected void onInitFinish() {
        mInitFinished = true;
    }

    public boolean isInitFinished() {
        return mInitFinished;
    }

    protected abstract void loadAdSource(Activity activity, IAdSourceParamInternal adParam);

    protected abstract void loadSplash(Activity activity, IAdParamInternal adParam);

    protected abstract void openSplash(Activity activity, IAdParamInternal adParam);

    protected abstract void loadInterstitial(Activity activity, IAdParamInternal adParam);

    protected abstract void openInterstitial(Activity activity, IAdParamInternal adParam);

    protected abstract void closeInterstitial(Activity activity, IAdParamInternal adParam);

    protected abstract void loadBanner(Activity activity, IAdParamInternal adParam);

    protected abstract void openBanner(Activity activity, IAdParamInternal adParam);

    protected abstract void closeBanner(Activity activity, IAdParamInternal adParam);

    protected abstract void loadNativeAdData(Activity activity, NativeAdParam adParam, int width);

    public abstract String getAdAgentName();

    /**
     * Puts the view at the bottom of its activity's screen.
     */
    protected void showAdView(IAdParamInternal adParam, View view) {
        ((Activity) view.getContext()).addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected void removeAdView(IAdParamInternal adParam, View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
