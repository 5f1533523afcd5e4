/*
 * Tests the agent through the calls the framework makes. Each test queues SDK responses for its
 * own placement id, loads and opens one ad form, taps or closes it through the shown views, and
 * compares the recorded callbacks and screen texts. Failures are told apart by the framework codes
 * in the listener's strings: 1001 for an empty app id, 3001 for the SDK's no-ad error, 3000 when
 * queued data does not fit the form, and 3003 when nothing usable was stored for an open.
 */
package com.brirator.plugins.ads;

import static com.brirator.plugins.ads.RecordingAdListener.findShownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brirator.framework.ads.INativeAd;
import com.brirator.framework.ads.NativeAdParam;
import com.brirator.framework.ads.internal.AdParam;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the agent as the framework does. The singletons, the preload queues and the SDK
 * stand-in's server keep their state between tests, so each test has its own placement ids.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoNativeAdsAgentTest {
    private final VivoNativeAdsAgent agent = VivoNativeAdsAgent.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdListener listener = new RecordingAdListener();

    /**
     * The responses go to VivoAdSdk.putAds under this placement before the request is built, so
     * the agent's load for that placement is served from them.
     */
    private AdParam param(String placementId, NativeResponse... ads) {
        VivoAdSdk.putAds(placementId, ads);
        return new AdParam("app", placementId, listener);
    }

    /**
     * Each test ad has a description, an icon and an image, so only the type and app status vary.
     */
    private static NativeResponse ad(String title, int adType, int appStatus) {
        return new NativeResponse(adType, appStatus, title, "desc", "icon", "img");
    }

    @Test
    public void initFinishesAndLoadAdSourceSetsTheSdkUp() {
        assertTrue(agent.init(activity));
        assertTrue(agent.isInitFinished());
        // The placement id is empty here, and the test checks only that the app id reaches the
        // SDK.
        agent.loadAdSource(activity, new AdParam("source-app", "", listener));
        assertEquals("source-app", VivoAdSdk.getAppId());
    }

    @Test
    public void splashShowsTheAdThenReportsClickAndClose() {
        NativeResponse response = ad("splash title", 1, 0);
        AdParam adParam = param("splash", response);
        agent.loadSplash(activity, adParam);
        agent.openSplash(activity, adParam);
        ((View) findShownText(activity, "splash title").getParent()).performClick();
        findShownText(activity, "关闭").performClick();

        assertNull(findShownText(activity, "splash title"));
        // onLoadSuccess is expected twice, once from loadSplash and once from openSplash, which
        // loads as well and finds the response still queued.
        assertEquals(List.of("onLoadSuccess", "onLoadSuccess", "onShowSuccess", "onClicked", "onClose"), listener.calls);
        // One exposure and one click on this response show that the view was built on the same
        // response the test queued.
        assertEquals(1, response.getExposureCount());
        assertEquals(1, response.getClickCount());
    }

    @Test
    public void interstitialShowsTheInstallTipOnlyForAnAppNotInstalled() {
        AdParam adParam = param("interstitial", ad("app ad", 2, 0));
        agent.loadInterstitial(activity, adParam);
        agent.openInterstitial(activity, adParam);
        assertNotNull(findShownText(activity, "app ad"));
        assertNotNull(findShownText(activity, "点击安装"));
        agent.closeInterstitial(activity, adParam);
        assertNull(findShownText(activity, "app ad"));
        assertEquals(List.of("onLoadSuccess", "onShowSuccess", "onClose"), listener.calls);

        // With the same type 2, app status 1 is expected to keep the tip hidden, while app status
        // 0 above showed it.
        AdParam installed = param("interstitial-installed", ad("installed app", 2, 1));
        agent.loadInterstitial(activity, installed);
        agent.openInterstitial(activity, installed);
        assertNotNull(findShownText(activity, "installed app"));
        assertNull(findShownText(activity, "点击安装"));
    }

    @Test
    public void bannerIsPutOnTheScreenAndTakenOff() {
        AdParam adParam = param("banner", ad("banner title", 1, 0));
        agent.loadBanner(activity, adParam);
        agent.openBanner(activity, adParam);
        assertNotNull(findShownText(activity, "banner title"));
        agent.closeBanner(activity, adParam);
        assertNull(findShownText(activity, "banner title"));
        assertEquals(List.of("onLoadSuccess", "onShowSuccess", "onClose"), listener.calls);
    }

    @Test
    public void nativeAdDataHandsOnOnlyCompleteAds() {
        agent.loadAdSource(activity, new AdParam("app", "", listener));
        // Of the five entries only the last has a title, a description and an icon. The null, the
        // empty title, the empty description and the empty icon are all expected to be dropped,
        // and the empty image does not count against an ad on this path.
        VivoAdSdk.putAds("native", null, new NativeResponse(1, 0, "", "desc", "icon", "img"),
                new NativeResponse(1, 0, "no desc", "", "icon", "img"), new NativeResponse(1, 0, "no icon", "desc", "", "img"),
                new NativeResponse(2, 0, "complete", "desc", "icon", ""));
        List<INativeAd> ads = new ArrayList<>();
        agent.loadNativeAdData(activity, new NativeAdParam("native", ads::add), 0);
        // A second load still gives one ad in total, so the complete response is handed on only
        // once.
        agent.loadNativeAdData(activity, new NativeAdParam("native", ads::add), 0);

        assertEquals(1, ads.size());
        assertEquals("complete", ads.get(0).getTitle());
        // The logo url is not a field of the response, so it must come from the agent itself.
        assertEquals("http://assets.example/share/native/native_tag.png", ads.get(0).getLogoUrl());
    }

    @Test
    public void oneRequestServesAnInterstitialAndThenABanner() {
        // The SDK returns both responses to the first load. The banner showing "second" means the
        // interstitial's load took "first" off the shared queue, and the banner's load then found
        // data already queued.
        AdParam adParam = param("shared", ad("first", 1, 0), ad("second", 1, 0));
        agent.loadInterstitial(activity, adParam);
        agent.loadBanner(activity, adParam);
        agent.openBanner(activity, adParam);
        assertNotNull(findShownText(activity, "second"));
        assertEquals(List.of("onLoadSuccess", "onLoadSuccess", "onShowSuccess"), listener.calls);
    }

    @Test
    public void loadsFailWith1001ForAnEmptyAppIdAnd3001ForTheSdksNoAd() {
        AdParam noAppId = new AdParam("", "no-app-id", listener);
        agent.loadSplash(activity, noAppId);
        agent.loadInterstitial(activity, noAppId);
        agent.loadBanner(activity, noAppId);
        // Nothing is queued for this placement, so the SDK reports no ad. The test expects
        // openSplash with no load before it to fail as a load too.
        AdParam noAd = param("no-ad");
        agent.openSplash(activity, noAd);
        agent.loadInterstitial(activity, noAd);
        agent.loadBanner(activity, noAd);

        // AdError's toString joins the code, a space and the message, then the SDK part when an
        // SDK message is set. So 3001 with an empty message gives "3001 " followed by " (sdk 40218
        // no ad)", hence the double space, and 1001 with no SDK part gives just "1001 ".
        String sdkNoAd = "onLoadFail 3001  (sdk 40218 no ad)";
        assertEquals(List.of("onLoadFail 1001 ", "onLoadFail 1001 ", "onLoadFail 1001 ", sdkNoAd, sdkNoAd, sdkNoAd), listener.calls);
    }

    @Test
    public void queuedDataThatTheFormCannotShowFailsWith3000() {
        // The only response has an icon but no image, and both splash and interstitial take only
        // responses with an image url. The load therefore sees a non-empty queue, but nothing fits
        // the form, which gives 3000.
        AdParam adParam = param("no-image", new NativeResponse(1, 0, "title", "desc", "icon", ""));
        agent.openSplash(activity, adParam);
        agent.loadInterstitial(activity, adParam);
        assertEquals(List.of("onLoadFail 3000 ", "onLoadFail 3000 "), listener.calls);
    }

    @Test
    public void openingWithNothingOrAWrongObjectStoredFailsWith3003() {
        // Nothing is queued and nothing is loaded, so opening an interstitial is expected to fail
        // to show with 3003 "no ad".
        AdParam adParam = param("nothing-stored");
        agent.openInterstitial(activity, adParam);
        // A String under the banner's key makes the agent's cast fail. The failure string carries
        // the exception, and the key is expected to be removed afterwards.
        adParam.setUserParam("bannerAd", "not a banner");
        agent.openBanner(activity, adParam);

        assertEquals("onShowFailed 3003 no ad", listener.calls.get(0));
        assertTrue(listener.calls.get(1).startsWith("onShowFailed 3003 java.lang.ClassCastException"));
        assertNull(adParam.getUserParam("bannerAd"));
    }
}
