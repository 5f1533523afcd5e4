/*
 * Adapts native (feed-style) ads from the vivo SDK to the framework's splash, interstitial, banner
 * and native-data ad types by wrapping each SDK response in an INativeAd and handing it to the
 * framework's native view classes. Splash, interstitial and banner all take their data from
 * NativeLoadData, keyed by the placement ID, while native data is loaded directly through
 * VivoNativeAd. Interstitial and banner objects are built during load and stored on the ad
 * parameter under "interstitialAd" and "bannerAd", so the open, close and remove methods depend on
 * a prior successful load with the same parameter object. SDK setup is delegated to VivoAdsAgent,
 * and each load path except native data checks it first.
 */
package com.brirator.plugins.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.brirator.framework.ads.AdError;
import com.brirator.framework.ads.BaseAdAgent;
import com.brirator.framework.ads.INativeAd;
import com.brirator.framework.ads.NativeAdFactory;
import com.brirator.framework.ads.NativeAdParam;
import com.brirator.framework.ads.internal.IAdParamInternal;
import com.brirator.framework.ads.internal.IAdSourceParamInternal;
import com.brirator.framework.ads.internal.NativeBanner;
import com.brirator.framework.ads.internal.NativeBannerListener;
import com.brirator.framework.ads.internal.NativeInterstitial;
import com.brirator.framework.ads.internal.NativeInterstitialListener;
import com.brirator.framework.ads.internal.NativeSplash;
import com.brirator.framework.ads.internal.NativeSplashListener;
import com.brirator.plugins.ads.vivo.NativeLoadData;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

/**
 * Registered with the framework under AGENTNAME; every listener callback is relayed to
 * adParam.getAdListener(), so callers observe results only through that listener.
 */
public class VivoNativeAdsAgent extends BaseAdAgent {
    /**
     * Log tag used by every Log.i call in this class.
     */
    public static final String TAG = "VivoAdsAgent";
    /**
     * Returned by getAdAgentName to identify this agent to the framework.
     */
    public static final String AGENTNAME = "VivoNative";

    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    private static VivoNativeAdsAgent mInstance = null;

    /**
     * Creates the single instance on first use; later calls return the same object.
     */
    public static VivoNativeAdsAgent getInstance() {
        if (mInstance == null){
            mInstance = new VivoNativeAdsAgent();
        }

        return mInstance;
    }

    /**
     * SDK setup happens per request via initSdk, so this only reports completion and always
     * returns true.
     */
    @Override
    public boolean init(Activity activity) {
        // 不需要初始化，统一到AdSource初始化中
        onInitFinish();
        return true;
    }

    /**
     * The boolean result of initSdk is ignored here; each load method calls initSdk again and
     * fails on its own if setup did not succeed.
     */
    @Override
    protected void loadAdSource(Activity activity, IAdSourceParamInternal adParam) {
        initSdk(activity, adParam.getAppId());
    }

    /**
     * Delegates to the shared VivoAdsAgent singleton with the given app ID; a false result makes
     * loadSplash, loadInterstitial and loadBanner report AdError 1001 and stop.
     */
    protected boolean initSdk(Activity activity, String appId) {
        return VivoAdsAgent.getInstance().initSdk(activity, appId);
    }

    /**
     * Only checks SDK setup; no ad data is fetched here, so a success reported by this method does
     * not guarantee that openSplash will find data.
     */
    @Override
    protected void loadSplash(final Activity activity, final IAdParamInternal adParam) {
        if (!initSdk(activity, adParam.getAppId())) {
            adParam.getAdListener().onLoadFail(new AdError(1001));
            return;
        }

        // 开屏数据在展示时才加载
        adParam.getAdListener().onLoadSuccess();
    }

    /**
     * Fetches and shows in a single step: NativeLoadData is queried for this placement, and on
     * success one response is built into a NativeSplash and shown at once. Unlike the other load
     * paths, initSdk is not called here.
     */
    @Override
    protected void openSplash(final Activity activity, final IAdParamInternal adParam) {
        // 获取预加载的信息流数据并转换给开屏使用
        NativeLoadData.load(activity, adParam.getAdPlacementId(), new NativeLoadData.AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                Log.i(TAG, "Native Splash onLoadSuccess");

                // The count is checked before taking data; a count of 0 skips straight to AdError
                // 3000 in the else branch.
                if (NativeLoadData.getLoadedDataSize(adParam.getAdPlacementId()) > 0) {
                    // Can still yield null even when the count is above zero, so the result is
                    // checked separately before use.
                    final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForSplash(adParam.getAdPlacementId());
                    if (nativeResponse == null) {
                        adParam.getAdListener().onLoadFail(new AdError(3000));
                        return;
                    }

                    // Load success is reported here, during openSplash, after the success already
                    // reported by loadSplash, so the listener can receive onLoadSuccess a second
                    // time in this flow.
                    adParam.getAdListener().onLoadSuccess();

                    // Forwards exposure and click events with the shown view to the SDK response.
                    // isApp is true only when the SDK ad type equals 2, and isAppInstalled only
                    // when the app status equals 1.
                    INativeAd nativeAd = new INativeAd() {
                        @Override
                        public boolean isApp() {
                            return nativeResponse.getAdType() == 2;
                        }

                        @Override
                        public boolean isAppInstalled() {
                            return nativeResponse.getAPPStatus() == 1;
                        }

                        @Override
                        public String getTitle() {
                            return nativeResponse.getTitle();
                        }

                        @Override
                        public String getDesc() {
                            return nativeResponse.getDesc();
                        }

                        @Override
                        public String getLogoUrl() {
                            return "";
                        }

                        @Override
                        public String getIconUrl() {
                            return nativeResponse.getIconUrl();
                        }

                        @Override
                        public String getImgUrl() {
                            return nativeResponse.getImgUrl();
                        }

                        @Override
                        public void onExposured(View view) {
                            nativeResponse.onExposured(view);
                        }

                        @Override
                        public void onClicked(View view) {
                            nativeResponse.onClicked(view);
                        }

                        @Override
                        public void destroy() {

                        }
                    };
                    // Relays show, fail, close and click events from the splash view to the
                    // request's listener, one for one.
                    NativeSplash nativeSplash = new NativeSplash(activity, nativeAd, new NativeSplashListener() {
                        @Override
                        public void onShowSuccess() {
                            adParam.getAdListener().onShowSuccess();
                        }

                        @Override
                        public void onShowFailed(AdError error) {
                            adParam.getAdListener().onShowFailed(error);
                        }

                        @Override
                        public void onClose() {
                            adParam.getAdListener().onClose();
                        }

                        @Override
                        public void onClicked() {
                            adParam.getAdListener().onClicked();
                        }
                    });
                    // Shown immediately with the same activity, with no stored reference, so there
                    // is nothing for a later close call to look up.
                    nativeSplash.show(activity);
                } else {
                    // Reached when NativeLoadData reports success but holds no data for this
                    // placement.
                    adParam.getAdListener().onLoadFail(new AdError(3000));
                }
            }

            // SDK failures are mapped to AdError 3001, with the SDK's own code and message kept
            // through setSdkCode and setSdkMsg so callers can tell them apart from the 3000 "no
            // data" case.
            @Override
            public void onLoadFail(com.vivo.ad.model.AdError adError) {
                Log.i(TAG, "Native Splash onLoadFail: " + adError.toString());
                AdError error = new AdError(3001);
                error.setSdkCode(adError.getErrorCode());
                error.setSdkMsg(adError.getErrorMsg());
                adParam.getAdListener().onLoadFail(error);
            }
        });
    }

    /**
     * Unlike splash, data is fetched at load time: one response becomes a NativeInterstitial that
     * is stored on adParam, and openInterstitial shows it later.
     */
    @Override
    protected void loadInterstitial(final Activity activity, final IAdParamInternal adParam) {
        if (!initSdk(activity, adParam.getAppId())) {
            adParam.getAdListener().onLoadFail(new AdError(1001));
            return;
        }

        // 获取预加载的信息流数据并转换给插屏使用
        NativeLoadData.load(activity, adParam.getAdPlacementId(), new NativeLoadData.AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                Log.i(TAG, "Native Interstitial onLoadSuccess");

                if (NativeLoadData.getLoadedDataSize(adParam.getAdPlacementId()) > 0) {
                    // Takes one response for interstitial use; a null result is treated the same
                    // as an empty store, with AdError 3000.
                    final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForInterstitial(adParam.getAdPlacementId());
                    if (nativeResponse == null) {
                        adParam.getAdListener().onLoadFail(new AdError(3000));
                        return;
                    }

                    adParam.getAdListener().onLoadSuccess();

                    INativeAd nativeAd = new INativeAd() {
                        @Override
                        public boolean isApp() {
                            return nativeResponse.getAdType() == 2;
                        }

                        @Override
                        public boolean isAppInstalled() {
                            return nativeResponse.getAPPStatus() == 1;
                        }

                        @Override
                        public String getTitle() {
                            return nativeResponse.getTitle();
                        }

                        @Override
                        public String getDesc() {
                            return nativeResponse.getDesc();
                        }

                        @Override
                        public String getLogoUrl() {
                            return "";
                        }

                        @Override
                        public String getIconUrl() {
                            return nativeResponse.getIconUrl();
                        }

                        @Override
                        public String getImgUrl() {
                            return nativeResponse.getImgUrl();
                        }

                        @Override
                        public void onExposured(View view) {
                            nativeResponse.onExposured(view);
                        }

                        @Override
                        public void onClicked(View view) {
                            nativeResponse.onClicked(view);
                        }

                        @Override
                        public void destroy() {

                        }
                    };
                    NativeInterstitial nativeInterstitial = new NativeInterstitial(activity, nativeAd, new NativeInterstitialListener() {
                        @Override
                        public void onShowSuccess() {
                            adParam.getAdListener().onShowSuccess();
                        }

                        @Override
                        public void onShowFailed(AdError error) {
                            adParam.getAdListener().onShowFailed(error);
                        }

                        @Override
                        public void onClose() {
                            adParam.getAdListener().onClose();
                        }

                        @Override
                        public void onClicked() {
                            adParam.getAdListener().onClicked();
                        }
                    });

                    // App-download ads whose app is not yet installed get a visible tip with
                    // install text, for example ad type 2 with an app status other than 1. Other
                    // ads keep the view's default tip state.
                    if (nativeAd.isApp() && !nativeAd.isAppInstalled()) {
                        nativeInterstitial.setTipsViewVisible(true);
                        nativeInterstitial.setTipsViewText("点击安装");
                    }

                    // Stored under the key that openInterstitial and removeInterstitial read;
                    // renaming it in one place alone would make opening always fail with "no ad".
                    adParam.setUserParam("interstitialAd", nativeInterstitial);
                } else {
                    adParam.getAdListener().onLoadFail(new AdError(3000));
                }
            }

            @Override
            public void onLoadFail(com.vivo.ad.model.AdError adError) {
                Log.i(TAG, "Native Interstitial onLoadFail: " + adError.toString());
                AdError error = new AdError(3001);
                error.setSdkCode(adError.getErrorCode());
                error.setSdkMsg(adError.getErrorMsg());
                adParam.getAdListener().onLoadFail(error);
            }
        });
    }

    /**
     * Shows the interstitial stored by loadInterstitial and returns without removing it, so it
     * stays stored until closeInterstitial or a failed open removes it.
     */
    @Override
    protected void openInterstitial(Activity activity, IAdParamInternal adParam) {
        NativeInterstitial nativeInterstitial = null;
        try {
            nativeInterstitial = (NativeInterstitial) adParam.getUserParam("interstitialAd");
            if (nativeInterstitial != null) {
                nativeInterstitial.show();
                return;
            }
            // No stored interstitial, for example when open is called before a load succeeded:
            // clear the key and report AdError 3003.
            removeInterstitial(adParam);
            adParam.getAdListener().onShowFailed(new AdError(3003, "no ad"));
        } catch (Throwable e) {
            removeInterstitial(adParam);
            adParam.getAdListener().onShowFailed(new AdError(3003, e.toString()));
        }
    }

    /**
     * Destroys and forgets the stored interstitial, then reports onClose even if nothing was
     * stored.
     */
    @Override
    protected void closeInterstitial(Activity activity, IAdParamInternal adParam) {
        removeInterstitial(adParam);
        adParam.getAdListener().onClose();
    }

    /**
     * Exceptions from the cast or from destroy are only printed, so the key removal below still
     * runs and the next load starts without a stale entry.
     */
    private void removeInterstitial(IAdParamInternal adParam) {
        NativeInterstitial nativeInterstitial = null;
        try {
            nativeInterstitial = (NativeInterstitial) adParam.getUserParam("interstitialAd");
            if (nativeInterstitial != null) {
                nativeInterstitial.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adParam.removeUserParam("interstitialAd");
    }

    /**
     * Same flow as loadInterstitial, storing a NativeBanner under "bannerAd" instead; no install
     * tip is set for banners.
     */
    @Override
    protected void loadBanner(final Activity activity, final IAdParamInternal adParam) {
        // 获取预加载的信息流数据并转换给Banner使用
        if (!initSdk(activity, adParam.getAppId())) {
            adParam.getAdListener().onLoadFail(new AdError(1001));
            return;
        }

        NativeLoadData.load(activity, adParam.getAdPlacementId(), new NativeLoadData.AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                Log.i(TAG, "Native Banner onLoadSuccess");

                if (NativeLoadData.getLoadedDataSize(adParam.getAdPlacementId()) > 0) {
                    // Takes one response for banner use; a null result is reported as AdError
                    // 3000, just as when the count is zero.
                    final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForBanner(adParam.getAdPlacementId());
                    if (nativeResponse == null) {
                        adParam.getAdListener().onLoadFail(new AdError(3000));
                        return;
                    }

                    adParam.getAdListener().onLoadSuccess();

                    INativeAd nativeAd = new INativeAd() {
                        @Override
                        public boolean isApp() {
                            return nativeResponse.getAdType() == 2;
                        }

                        @Override
                        public boolean isAppInstalled() {
                            return nativeResponse.getAPPStatus() == 1;
                        }

                        @Override
                        public String getTitle() {
                            return nativeResponse.getTitle();
                        }

                        @Override
                        public String getDesc() {
                            return nativeResponse.getDesc();
                        }

                        @Override
                        public String getLogoUrl() {
                            return "";
                        }

                        @Override
                        public String getIconUrl() {
                            return nativeResponse.getIconUrl();
                        }

                        @Override
                        public String getImgUrl() {
                            return nativeResponse.getImgUrl();
                        }

                        @Override
                        public void onExposured(View view) {
                            nativeResponse.onExposured(view);
                        }

                        @Override
                        public void onClicked(View view) {
                            nativeResponse.onClicked(view);
                        }

                        @Override
                        public void destroy() {

                        }
                    };
                    // Relays the banner view's show, fail, close and click events to the request's
                    // listener.
                    NativeBanner nativeBanner = new NativeBanner(activity, nativeAd, new NativeBannerListener() {
                        @Override
                        public void onShowSuccess() {
                            adParam.getAdListener().onShowSuccess();
                        }

                        @Override
                        public void onShowFailed(AdError error) {
                            adParam.getAdListener().onShowFailed(error);
                        }

                        @Override
                        public void onClose() {
                            adParam.getAdListener().onClose();
                        }

                        @Override
                        public void onClicked() {
                            adParam.getAdListener().onClicked();
                        }
                    });

                    // Read later by openBanner and removeBanner through the same key.
                    adParam.setUserParam("bannerAd", nativeBanner);
                } else {
                    adParam.getAdListener().onLoadFail(new AdError(3000));
                }
            }

            @Override
            public void onLoadFail(com.vivo.ad.model.AdError adError) {
                Log.i(TAG, "Native Banner onLoadFail: " + adError.toString());
                AdError error = new AdError(3001);
                error.setSdkCode(adError.getErrorCode());
                error.setSdkMsg(adError.getErrorMsg());
                adParam.getAdListener().onLoadFail(error);
            }
        });
    }

    /**
     * showAdView places the banner view for this adParam before show is called on it; the banner
     * stays stored after showing until closeBanner or a failed open removes it.
     */
    @Override
    protected void openBanner(Activity activity, IAdParamInternal adParam) {
        NativeBanner nativeBanner = null;
        try {
            nativeBanner = (NativeBanner) adParam.getUserParam("bannerAd");
            if (nativeBanner != null) {
                showAdView(adParam, nativeBanner);
                nativeBanner.show();
                return;
            }
            // Nothing stored under "bannerAd": clear the key and report AdError 3003 with "no ad".
            removeBanner(adParam);
            adParam.getAdListener().onShowFailed(new AdError(3003, "no ad"));
        } catch (Throwable e) {
            removeBanner(adParam);
            adParam.getAdListener().onShowFailed(new AdError(3003, e.toString()));
        }
    }

    /**
     * Detaches and destroys the stored banner, then reports onClose whether or not a banner was
     * stored.
     */
    @Override
    protected void closeBanner(Activity activity, IAdParamInternal adParam) {
        removeBanner(adParam);
        adParam.getAdListener().onClose();
    }

    /**
     * The view is detached with removeAdView before destroy, mirroring the order in openBanner;
     * failures are only printed, and the key is removed in every case.
     */
    private void removeBanner(IAdParamInternal adParam) {
        NativeBanner nativeBanner = null;
        try {
            nativeBanner = (NativeBanner) adParam.getUserParam("bannerAd");
            if (nativeBanner != null) {
                removeAdView(adParam, nativeBanner);
                nativeBanner.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adParam.removeUserParam("bannerAd");
    }

    /**
     * Loads directly through VivoNativeAd with the native param's ad ID rather than through
     * NativeLoadData; results are passed on only as native ad data objects created through
     * NativeAdFactory.
     */
    @Override
    protected void loadNativeAdData(Activity activity, final NativeAdParam adParam, final int width) {
        String codeId = adParam.getAdId();
        //初始化广告位ID
        NativeAdParams adParams = new NativeAdParams.Builder(codeId).build();
        VivoNativeAd vivoNativeAd = new VivoNativeAd(activity, adParams, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                Log.i(TAG, "loadNativeAdData onADLoaded");
                // Only responses with a non-empty title, description and icon URL are kept; for a
                // list holding one response with an empty title and one complete response, only
                // the second is registered.
                for (final NativeResponse nativeResponse: list) {
                    if (nativeResponse != null && !TextUtils.isEmpty(nativeResponse.getTitle())
                            && !TextUtils.isEmpty(nativeResponse.getDesc()) && !TextUtils.isEmpty(nativeResponse.getIconUrl())){
                        // Each qualifying response is registered separately, so one load can
                        // create several native ad data entries for the same adParam.
                        NativeAdFactory.createNativeAdData(adParam, new INativeAd() {
                            @Override
                            public boolean isApp() {
                                return nativeResponse.getAdType() == 2;
                            }

                            @Override
                            public boolean isAppInstalled() {
                                return nativeResponse.getAPPStatus() == 1;
                            }

                            @Override
                            public String getTitle() {
                                return nativeResponse.getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return nativeResponse.getDesc();
                            }

                            @Override
                            public String getLogoUrl() {
                                // A fixed logo URL is returned here, while the splash,
                                // interstitial and banner wrappers return an empty string for the
                                // logo.
                                return "http://assets.example/share/native/native_tag.png";
                            }

                            @Override
                            public String getIconUrl() {
                                return nativeResponse.getIconUrl();
                            }

                            @Override
                            public String getImgUrl() {
                                return nativeResponse.getImgUrl();
                            }

                            @Override
                            public void onExposured(View view) {
                                nativeResponse.onExposured(view);
                            }

                            @Override
                            public void onClicked(View view) {
                                nativeResponse.onClicked(view);
                            }

                            @Override
                            public void destroy() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onNoAD(com.vivo.ad.model.AdError adError) {
                Log.i(TAG, "loadNativeAdData onNoAD: " + adError.toString());
            }
        });
        // The request starts here, after the listener is attached; results come back only through
        // onADLoaded or onNoAD.
        vivoNativeAd.loadAd();
    }

    /**
     * Returns the AGENTNAME constant.
     */
    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }
}
