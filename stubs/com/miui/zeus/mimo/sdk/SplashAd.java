package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Xiaomi ad SDK's splash ad: the ad is the plain placeholder filling the
 * container; a click on it dismisses it.
 */
public class SplashAd {
    private View view;

    public void loadAndShow(ViewGroup container, String posId, final SplashAdListener listener) {
        if (!MimoSdk.started) {
            listener.onAdLoadFailed(-1, "MimoSdk.init was not called");
            return;
        }
        view = AdPlaceholder.show(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                });
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
