/*
 * posId is ignored and any load after init succeeds; a click only dismisses the banner, so
 * onAdClick and onRenderFail never fire, unlike the real SDK.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Xiaomi ad SDK's banner: the ad is the plain placeholder. */
public class BannerAd {
    private View view;

    public void loadAd(String posId, final BannerLoadListener listener) {
        if (!MimoSdk.started) {
            listener.onAdLoadFailed(-1, "MimoSdk.init was not called");
            return;
        }
        // The answer comes later, as it would from the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoadSuccess();
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
        view = AdPlaceholder.show(container, ViewGroup.LayoutParams.MATCH_PARENT, 60, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        });
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
