/*
 * Implements the framework's ad listener by appending one string per callback, in call order, to a
 * list that tests compare whole. Errors go in through their toString, so each expected string
 * carries the framework error's code and message and any SDK part. The static helpers walk an
 * activity's decor view to find the text views that are shown at that moment, which is how tests
 * tell whether an ad is on screen.
 */
package com.brirator.plugins.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirator.framework.ads.AdError;
import com.brirator.framework.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's part in the tests and the example: records each callback of one ad request, and
 * reads the texts shown on an activity's screen.
 */
class RecordingAdListener implements AdListener {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty for every
     * test's request.
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void onLoadSuccess() {
        calls.add("onLoadSuccess");
    }

    @Override
    public void onLoadFail(AdError error) {
        calls.add("onLoadFail " + error);
    }

    @Override
    public void onShowSuccess() {
        calls.add("onShowSuccess");
    }

    @Override
    public void onShowFailed(AdError error) {
        calls.add("onShowFailed " + error);
    }

    @Override
    public void onClose() {
        calls.add("onClose");
    }

    @Override
    public void onClicked() {
        calls.add("onClicked");
    }

    static List<TextView> shownTexts(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        collectShownTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Gives the first match in depth-first order, or null, and tests use that null to check that
     * an ad view has left the screen.
     */
    static TextView findShownText(Activity activity, String text) {
        for (TextView textView : shownTexts(activity)) {
            if (text.contentEquals(textView.getText())) {
                return textView;
            }
        }
        return null;
    }

    private static void collectShownTexts(View view, List<TextView> texts) {
        // isShown also checks each ancestor's visibility, so text inside a hidden container or a
        // GONE tip view is left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
