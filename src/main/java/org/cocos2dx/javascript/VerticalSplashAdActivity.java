/*
 * Loads and shows a splash ad into a container view, blocks the back key while that container is
 * visible, and hands control back to the game when the activity is destroyed.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.SplashAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hosts a splash ad. It finishes when loading or rendering fails, when the shown ad is dismissed,
 * or after 2 s if nothing has been shown. onDestroy tells the JS side 'splashFinish' on every exit path.
 */
public class VerticalSplashAdActivity extends Activity {
    private ViewGroup mContainer;
    private static final String POSITION_ID = "c9e4d0bd43e2e5bb64150125e6b78df0";
    private SplashAd mSplashAd;
    private static final String TAG = "VerticalSplash";

    /**
     * Posted to the UI thread because it changes a view and finishes the activity from listener
     * callbacks. Hiding the container first also lifts the back-key block.
     */
    private void dismissContainer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.GONE);
                finish();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //广告显示的时候拦截返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while the container is VISIBLE; once dismissContainer sets it to
            // GONE, back passes through.
            if (mContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Set by onAdShow. The 2 s timer finishes the activity only while this is still false, so a
     * shown ad runs until it is dismissed or fails.
     */
    boolean isShowAd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_splash_ad);
        mContainer = findViewById(R.id.splash_ad_level_vertical_container_id);
        mSplashAd = new SplashAd();
        mSplashAd.loadAndShow(mContainer, POSITION_ID, mSplashAdListener);

        // 2000ms内广告未展示则直接结束开屏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: an ad shown at 1500 ms sets isShowAd, so this check at 2000 ms does
                // nothing. With no show by 2000 ms, the activity finishes here.
                if (!isShowAd) {
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Any exception from the teardown below is logged rather than thrown out of onDestroy.
        try {
            super.onDestroy();
            if (mSplashAd != null) {
                mSplashAd.destroy();
            }
            // The JS bridge call is posted to the game's GL thread.
            AppActivity.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.nativeToJs('splashFinish')");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onDestroy Exception:" + e.getMessage());
        }
    }

    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            Log.e(TAG, "onAdLoadFailed" + " errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            dismissContainer();
        }

        @Override
        public void onAdLoaded() {
            // Loading alone changes nothing; only onAdShow sets isShowAd.
            Log.e(TAG, "onAdLoaded");
        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
            isShowAd = true;
        }

        @Override
        public void onAdDismissed() {
            Log.e(TAG, "onAdDismissed");
            dismissContainer();
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(TAG, "onAdRenderFailed");
            dismissContainer();
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }
    };
}
