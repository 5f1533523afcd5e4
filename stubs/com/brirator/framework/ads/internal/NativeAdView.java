package com.brirator.framework.ads.internal;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirator.framework.ads.AdError;
import com.brirator.framework.ads.INativeAd;

/**
 * Stand-in for the ad framework's native ad view: shows the ad's title and description and a
 * close control, and reports exposure, taps and closing.
 */
public class NativeAdView extends LinearLayout {
    private final Activity mActivity;
    private final INativeAd mNativeAd;
    private final NativeAdViewListener mListener;

    public NativeAdView(Activity activity, INativeAd nativeAd, NativeAdViewListener listener) {
        super(activity);
        mActivity = activity;
        mNativeAd = nativeAd;
        mListener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        addText(nativeAd.getTitle());
        addText(nativeAd.getDesc());
        addText("关闭").setOnClickListener(v -> {
            destroy();
            mListener.onClose();
        });
        setOnClickListener(v -> {
            mNativeAd.onClicked(this);
            mListener.onClicked();
        });
    }

    protected TextView addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    /**
     * Puts the view over the activity's screen unless it is on it already, then reports the
     * exposure; fails when the activity is finishing.
     */
    public void show() {
        if (mActivity.isFinishing()) {
            mListener.onShowFailed(new AdError(3002, "activity is finishing"));
            return;
        }
        if (getParent() == null) {
            mActivity.addContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mNativeAd.onExposured(this);
        mListener.onShowSuccess();
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
