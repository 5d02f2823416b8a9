/*
 * posId is ignored; a click only removes the placeholder, as no close action is given, so
 * onAdClick never fires, unlike the real SDK.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Xiaomi ad SDK's native ad: the ad is the plain placeholder. */
public class NativeAd {
    private View view;

    public void load(String posId, final NativeAdLoadListener listener) {
        if (!MimoSdk.started) {
            listener.onAdLoadFailed(-1, "MimoSdk.init was not called");
            return;
        }
        // The answer comes later, as it would from the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadSuccess(new NativeAdData());
            }
        });
    }

    public void registerAdView(ViewGroup container, NativeAdInteractionListener listener) {
        view = AdPlaceholder.show(container, ViewGroup.LayoutParams.MATCH_PARENT, 120, null);
        listener.onAdShow();
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
