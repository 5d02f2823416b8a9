/*
 * posId is ignored and loading succeeds synchronously, unlike the real SDK's network load; a click
 * only closes the dialog, so no click or video callback fires.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/** Stand-in for the Xiaomi ad SDK's interstitial: the ad is the plain placeholder in a dialog. */
public class InterstitialAd {

    public void loadAd(String posId, InterstitialAdLoadListener listener) {
        if (!MimoSdk.started) {
            listener.onAdLoadFailed(-1, "MimoSdk.init was not called");
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        AdPlaceholder.dialog(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        listener.onAdShow();
    }

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdLoadSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
