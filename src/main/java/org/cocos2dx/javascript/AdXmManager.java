/*
 * Keeps one shared manager for banner, interstitial, rewarded-video and native ads. Each show call
 * goes to a_2.g() when HXADConfig.isAdOpen() returns true, and to the MimoSdk ad classes
 * otherwise. Banner and native ads go into FrameLayouts that are created once and attached at the
 * bottom of AppActivity.appActivity; the hide calls destroy the current ad and set the layout to
 * GONE rather than removing it. Load callbacks compare their captured ad object with the current
 * field, so a replaced load does nothing. Rewards reach JavaScript by evaluating
 * window.<rewardCallBack>(3) on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.qq.e.o.HXADConfig;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.utils.DisplayUtil;
import com.zt.ad.a_2;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdXmManager {
    /**
     * Created lazily by getInstance. The show methods read AppActivity.appActivity, so it must be
     * set before they run.
     */
    private static AdXmManager INSTANCE;
    private InterstitialAd mInterstitialAd;//插屏
    private RewardVideoAd mRewardVideoAd;//激励
    private NativeAd mNativeAd;//原生
    //banner
    private static final String BANNER_POS_ID = "64ec5fd70f1468803da5d1a6d5726cdb";
    /**
     * The current banner. showBanner replaces it on each call and hideBanner clears it, which is
     * how the success callback detects a stale load.
     */
    BannerAd mBannerAd;
    private static final String TAG = "AdManager";

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AdXmManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AdXmManager();
        return INSTANCE;
    }

    public void initSDK(Context context) {
        MimoSdk.init(context);
    }

    /**
     * Created on the first showBanner call and kept from then on; later calls only toggle its
     * visibility.
     */
    FrameLayout bannerLayout = null;
    public void showBanner() {
        // Cooldown after the user dismissed a banner. Example: dismissed at t=100000 ms and called
        // at t=120000 ms gives 20000 < 30000, so the call returns; the zero check lets the very
        // first call through.
        if (lastCloseBannerTime != 0 && (System.currentTimeMillis() - lastCloseBannerTime) < 30 * 1000L)
            return;

        if (bannerLayout == null) {
            bannerLayout = new FrameLayout(AppActivity.appActivity);
            FrameLayout.LayoutParams layoutParamsbanner =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width, WRAP_CONTENT height and bottom gravity pin the banner strip to
            // the bottom edge, over the game view.
            layoutParamsbanner.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            AppActivity.appActivity.addContentView(bannerLayout, layoutParamsbanner);
        }
        bannerLayout.setVisibility(View.VISIBLE);

        // The old banner is destroyed before a new one is created, so only the newest load can
        // reach the layout.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new BannerAd();
        // This captured copy lets the load callback tell whether its request is still the current
        // one.
        final BannerAd bannerAd = mBannerAd;
        Log.i("adm-","loadAd");

        // When HXADConfig.isAdOpen() is true, the banner goes through a_2.g() with the same layout
        // and the value 60, and the BannerAd just created is never loaded.
        if (HXADConfig.isAdOpen()){
            Log.i("hxsdk--", "banner");
            a_2.g().p(AppActivity.appActivity,bannerLayout,60);
        }else {
            mBannerAd.loadAd(BANNER_POS_ID, new BannerAd.BannerLoadListener() {
                @Override
                public void onAdLoadFailed(int i, String s) {
                    Log.e(TAG, "adm-" + "errorCode " + i + " errorMsg " + s);
                }

                @Override
                public void onBannerAdLoadSuccess() {
                    Log.i("adm-","onBannerAdLoadSuccess");
                    // The banner is shown only from the load callback, into the same bannerLayout, and
                    // only if it was not hidden or replaced while it loaded.
                    if (bannerAd == mBannerAd)
                        bannerAd.showAd(AppActivity.appActivity, bannerLayout, mBannerInteractionListener);
                }
            });
        }
    }

    /**
     * Set in onAdDismiss and read by showBanner for the 30 s cooldown; it stays 0 until the first
     * dismissal.
     */
    long lastCloseBannerTime = 0;
    /**
     * Shared by every banner this class shows; only onAdDismiss changes any state.
     */
    private BannerAd.BannerInteractionListener mBannerInteractionListener = new BannerAd.BannerInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            lastCloseBannerTime = System.currentTimeMillis();
        }

        @Override
        public void onRenderSuccess() {
            Log.d(TAG, "onRenderSuccess");
        }

        @Override
        public void onRenderFail(int i, String s) {
            Log.e(TAG, "onRenderFail errorCode " + i + " errorMsg " + s);
        }
    };

    /**
     * Nulling mBannerAd makes a pending load callback see bannerAd != mBannerAd, so it skips
     * showAd. The layout is hidden rather than removed, so showBanner can reuse it.
     */
    public void hideBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last interstitial close, taken from onAdClosed; it is 0 until the first close.
     */
    long lastCloseInnerTime = 0;
    public void showInner() {
        // The same 30 s cooldown as showBanner, counted from the last onAdClosed.
        if (lastCloseInnerTime != 0 && (System.currentTimeMillis() - lastCloseInnerTime) < 30 * 1000L)
            return;

        if (HXADConfig.isAdOpen()){
            a_2.g().q(AppActivity.appActivity);
        }else {
            // Each call builds a new InterstitialAd and shows it as soon as its load succeeds, so
            // the ad appears only after the load completes.
            mInterstitialAd = new InterstitialAd();
            final InterstitialAd interstitialAd = mInterstitialAd;
            mInterstitialAd.loadAd("f31d8212d872cadc17e69a9bd733c4d6", new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.e(TAG, "onAdLoadFailed errorMsg=" + s);
            }

            @Override
            public void onAdLoadSuccess() {
                Log.e(TAG, "onAdLoadSuccess");
                interstitialAd.show(AppActivity.appActivity, mInterstitialAdInteractionListener);
            }
        });
        }
    }

    /**
     * onAdClosed starts the showInner cooldown; the other events are only logged.
     */
    private InterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener = new InterstitialAd.InterstitialAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onRenderFail(final int code, final String errorMsg) {
            Log.e(TAG, "onRenderFail");
        }

        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoEnd() {
            Log.e(TAG, "onVideoEnd");
        }

        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Log.e(TAG, "onVideoResume");
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "onAdClosed");
            lastCloseInnerTime = System.currentTimeMillis();
        }
    };

    /**
     * Loads a rewarded video into a new RewardVideoAd and signals readiness only through
     * isPreloadRewarded. It is called again when a video is dismissed and when showReward finds
     * nothing ready.
     */
    public void preloadReward() {
        mRewardVideoAd = new RewardVideoAd();
        final RewardVideoAd rewardVideoAd = mRewardVideoAd;
        mRewardVideoAd.loadAd("30dc68659a8090483c52de0ed6120ad0", new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                //广告加载异常回调
                Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
            }

            @Override
            public void onAdLoadSuccess() {
                //预加载成功回调
                Log.i(TAG, "onAdLoadSuccess");
                // A load that a newer one replaced marks nothing ready.
                if (rewardVideoAd == mRewardVideoAd)
                    isPreloadRewarded = true;
            }
        });
    }

    /**
     * The JS function name passed to showReward. The reward listeners build window.<name>(3) from
     * it, so it must name a global function.
     */
    String rewardCallBack = "";
    /**
     * True from a successful load of the current RewardVideoAd until the next show; showReward
     * clears it so each loaded video is shown once.
     */
    boolean isPreloadRewarded = false;
    /**
     * If HXADConfig.isAdOpen() is true, the reward goes through a_2.g(). Otherwise a preloaded
     * video is shown if one is ready; if not, a toast says the ad is not loaded yet and a new
     * preload starts, so the player must tap again later.
     */
    public void showReward(String rewardCallBack) {
        this.rewardCallBack = rewardCallBack;
        if (HXADConfig.isAdOpen()){
            a_2.g().s(AppActivity.appActivity,null,new a_2.g_2(){
                @Override
                public void a() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onReward() {
                    // evalString runs JavaScript in the Cocos engine, so the call is posted to the
                    // GL thread instead of running on the thread that delivered onReward.
                    AppActivity.appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the reward arrives, so a later showReward
                            // call changes which function gets it. Example:
                            // showReward("onRewardA") leads to window.onRewardA(3).
                            Cocos2dxJavascriptJavaBridge.evalString("window." + AdXmManager.this.rewardCallBack + "(3)");
                        }
                    });
                }

                @Override
                public void onFailed(int type, AdError error) {

                }
            });
        }else {
            if (isPreloadRewarded) {
                mRewardVideoAd.showAd(AppActivity.appActivity, mRewardVideoInteractionListener);
                // Cleared right after showing, so a second showReward before the next preload
                // finishes falls into the toast branch.
                isPreloadRewarded = false;
            } else {
                Toast.makeText(AppActivity.appActivity, "广告还没加载好", Toast.LENGTH_LONG).show();
                preloadReward();
            }
        }

    }

    /**
     * Shared by every rewarded video. onReward calls into JS, and onAdDismissed starts loading the
     * next video.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onReward() {
            Log.i(TAG, "onReward");
            AppActivity.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window." + rewardCallBack + "(3)");
                }
            });
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            // Reloading on dismissal gets a video ready for the next showReward.
            preloadReward();
        }

        @Override
        public void onAdFailed(String s) {
            Log.i(TAG, "onAdFailed");
        }
    };

    /**
     * Maps native style codes 211 to 215 to labels for the debug log; any other value gives the
     * unknown label.
     */
    private String getAdStyleName(int adStyle) {
        String adStyleName = "未知";
        if (adStyle == 211) {
            adStyleName = "大图";
        } else if (adStyle == 212) {
            adStyleName = "小图";
        } else if (adStyle == 213) {
            adStyleName = "组图";
        } else if (adStyle == 214) {
            adStyleName = "视频";
        } else if (adStyle == 215) {
            adStyleName = "图片和视频";
        }
        return adStyleName;
    }

    /**
     * Maps native ad types 1 and 2 to labels for the debug log; other values give the unknown
     * label.
     */
    private String getAdTypeName(int adType) {
        String adTypeName = "未知";
        if (adType == 1) {
            adTypeName = "外链";
        } else if (adType == 2) {
            adTypeName = "下载";
        }
        return adTypeName;
    }

    /**
     * The native-ad container. Like bannerLayout, it is created once, and showNative and
     * hideNative only toggle it.
     */
    FrameLayout nativeLayout = null;
    public void showNative() {
        if (nativeLayout == null) {
            nativeLayout = new FrameLayout(AppActivity.appActivity);
            FrameLayout.LayoutParams layoutParamsNative =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsNative.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            AppActivity.appActivity.addContentView(nativeLayout, layoutParamsNative);
        }
        nativeLayout.setVisibility(View.VISIBLE);
        if (HXADConfig.isAdOpen()) {
            // Old child views are removed only on this branch, before a_2.g() fills the layout.
            nativeLayout.removeAllViews();
            // The width passed is 80% of the screen width in dp. Example: a 360 dp screen gives
            // (int)(360 * 8 / 10) = 288.
            a_2.g().l(AppActivity.appActivity, nativeLayout, (int) (DisplayUtil.getScreenWidthDp(AppActivity.appActivity) * 8.0f / 10.0f),0 ,0);
        }else {
            // The load result arrives at the shared mNativeAdLoadListener.
            mNativeAd = new NativeAd();
            mNativeAd.load("cf9f71821f3f1564704039e5793501f5", mNativeAdLoadListener);
        }
    }

    private NativeAd.NativeAdLoadListener mNativeAdLoadListener = new NativeAd.NativeAdLoadListener() {
        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            Log.d(TAG, "onAdLoadFailed" + errorCode + " " + errorMsg);
        }

        @Override
        public void onAdLoadSuccess(final NativeAdData nativeAdData) {
            Log.d(TAG, "onAdLoadSuccess");
            // A null payload is logged and dropped, which leaves the layout visible but empty.
            if (nativeAdData == null) {
                Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
                return;
            }

            // Registering the ad touches views, so the work is moved onto the UI thread.
            AppActivity.appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds a multi-line dump of the ad's fields for the log only; none of it is
                    // displayed.
                    StringBuilder builder = new StringBuilder();

                    builder.append("广告标题:" + nativeAdData.getTitle());
                    builder.append("\n广告描述:" + nativeAdData.getDesc());
                    builder.append("\n广告主图:" + nativeAdData.getImageList());
                    builder.append("\n广告标识:" + nativeAdData.getAdMark());
                    builder.append("\n操作按钮文案:" + nativeAdData.getButtonText());
                    builder.append("\n广告图标:" + nativeAdData.getIconUrl());
                    builder.append("\n视频地址:" + nativeAdData.getVideoUrl());
                    builder.append("\n广告类别:" + nativeAdData.getAdStyle() + getAdStyleName(nativeAdData.getAdStyle()));
                    builder.append("\n广告类型:" + nativeAdData.getAdType() + getAdTypeName(nativeAdData.getAdType()));
                    builder.append("\n");

                    Log.d(TAG, builder.toString());

                    //注册展示回调 (not if hideNative came first)
                    if (mNativeAd != null)
                        mNativeAd.registerAdView(nativeLayout, mNativeAdInteractionListener);
                }
            });
        }
    };

    /**
     * Only the show event is logged; clicks do nothing.
     */
    private NativeAd.NativeAdInteractionListener mNativeAdInteractionListener = new NativeAd.NativeAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {

        }
    };

    /**
     * Destroying and nulling mNativeAd makes a load that finishes later skip registerAdView.
     */
    public void hideNative() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (nativeLayout != null) {
            nativeLayout.setVisibility(View.GONE);
        }
    }
}
