/*
 * Runs the agent end to end under Robolectric and prints the flow step by step: the agent's name,
 * the init result, the app id handed to the SDK, and for each form the callbacks recorded and the
 * texts on screen. Responses are queued per placement first. show then loads, opens, taps and
 * closes one form under the placement id built from the form name, so each form name must match a
 * queued placement. The run ends with the native data path and a banner load with an empty app id.
 */
package com.brirator.plugins.ads;

import static com.brirator.plugins.ads.RecordingAdListener.findShownText;
import static com.brirator.plugins.ads.RecordingAdListener.shownTexts;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirator.framework.ads.INativeAd;
import com.brirator.framework.ads.NativeAdParam;
import com.brirator.framework.ads.internal.AdParam;
import com.brirator.framework.ads.internal.IAdParamInternal;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Starts the plug-in as its framework would and prints the whole flow; not one of the tests.
 * Run with: mvn -B -q test -Dtest=VivoNativeAdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class VivoNativeAdsExample {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void run() {
        VivoNativeAdsAgent agent = VivoNativeAdsAgent.getInstance();
        System.out.println("agent: " + agent.getAdAgentName());
        System.out.println("init: " + agent.init(activity) + ", init finished: " + agent.isInitFinished());
        agent.loadAdSource(activity, new AdParam("example-app", "", new RecordingAdListener()));
        System.out.println("sdk set up with app id: " + VivoAdSdk.getAppId());

        // The banner's response has an icon and no image. That is all a banner needs, while a
        // splash or an interstitial takes only responses with an image url.
        VivoAdSdk.putAds("splash-pos", new NativeResponse(1, 0, "Spring sale", "Up to half off", "icon.png", "sale.png"));
        VivoAdSdk.putAds("interstitial-pos", new NativeResponse(2, 0, "Puzzle game", "Not installed yet", "icon.png", "game.png"));
        VivoAdSdk.putAds("banner-pos", new NativeResponse(1, 0, "Coffee shop", "Two for one", "cup.png", ""));
        // The second native response has no icon, so only the first is expected in the printout
        // below.
        VivoAdSdk.putAds("native-pos", new NativeResponse(1, 0, "Music app", "Listen free", "note.png", "band.png"),
                new NativeResponse(1, 0, "No icon", "Skipped", "", "x.png"));

        // No closeSplash is called here; the splash's close step taps the close text on its own
        // view instead.
        show("splash", "Spring sale", agent::loadSplash, agent::openSplash,
                (activity, adParam) -> findShownText(activity, "关闭").performClick());
        show("interstitial", "Puzzle game", agent::loadInterstitial, agent::openInterstitial, agent::closeInterstitial);
        show("banner", "Coffee shop", agent::loadBanner, agent::openBanner, agent::closeBanner);

        List<INativeAd> nativeAds = new ArrayList<>();
        agent.loadNativeAdData(activity, new NativeAdParam("native-pos", nativeAds::add), 0);
        for (INativeAd nativeAd : nativeAds) {
            System.out.println("native ad: " + nativeAd.getTitle() + " / " + nativeAd.getDesc() + " / icon "
                    + nativeAd.getIconUrl() + " / logo " + nativeAd.getLogoUrl());
        }

        RecordingAdListener noAppId = new RecordingAdListener();
        // A fresh listener keeps this failure apart from the runs above, and the tests expect
        // onLoadFail 1001 for an empty app id.
        agent.loadBanner(activity, new AdParam("", "banner-pos", noAppId));
        print("banner with an empty app id", noAppId);
    }

    /**
     * Loads and opens one form, taps it, closes it, and prints what happened.
     */
    private void show(String form, String title, BiConsumer<Activity, IAdParamInternal> load,
            BiConsumer<Activity, IAdParamInternal> open, BiConsumer<Activity, IAdParamInternal> close) {
        RecordingAdListener listener = new RecordingAdListener();
        AdParam adParam = new AdParam("example-app", form + "-pos", listener);
        load.accept(activity, adParam);
        open.accept(activity, adParam);
        print(form + " open", listener);
        ((View) findShownText(activity, title).getParent()).performClick();
        close.accept(activity, adParam);
        print(form + " tapped and closed", listener);
    }

    /**
     * The listener's calls pile up over the steps of one form, so each print shows every callback
     * so far next to the texts shown now.
     */
    private void print(String step, RecordingAdListener listener) {
        List<CharSequence> texts = new ArrayList<>();
        for (TextView textView : shownTexts(activity)) {
            texts.add(textView.getText());
        }
        System.out.println(step + ": callbacks " + listener.calls + ", screen " + texts);
    }
}
