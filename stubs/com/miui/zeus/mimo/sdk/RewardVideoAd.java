/*
 * posId is ignored and no video plays, so onVideoStart, onVideoComplete, onAdClick and onAdFailed
 * never fire, unlike the real SDK.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Stand-in for the Xiaomi ad SDK's rewarded video: the ad is the plain placeholder in a dialog,
 * and showing it earns the reward.
 */
public class RewardVideoAd {

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        if (!MimoSdk.started) {
            listener.onAdLoadFailed(-1, "MimoSdk.init was not called");
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        AdPlaceholder.dialog(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdPresent();
        listener.onReward();
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
