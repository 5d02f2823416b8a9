package com.zt.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.AdPlaceholder;
import com.qq.e.o.ads.v2.error.AdError;

/**
 * Stand-in for the HX ad network's ad entry (the ad service is not rebuilt): every ad is the
 * plain placeholder.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 g() {
        return INSTANCE;
    }

    /** Banner: fills the layout, replacing the one before, heightDp high. */
    public void p(Activity activity, ViewGroup layout, int heightDp) {
        layout.removeAllViews();
        AdPlaceholder.show(layout, ViewGroup.LayoutParams.MATCH_PARENT, heightDp, null);
    }

    /** Interstitial. */
    public void q(Activity activity) {
        AdPlaceholder.dialog(activity, null);
    }

    /** Rewarded: showing it earns the reward. */
    public void s(Activity activity, Object unused, g_2 listener) {
        AdPlaceholder.dialog(activity, null);
        listener.onAdShow();
        listener.onReward();
    }

    /** Native: widthDp wide. */
    public void l(Activity activity, ViewGroup layout, int widthDp, int unused1, int unused2) {
        AdPlaceholder.show(layout, widthDp, 120, null);
    }

    public interface g_2 {
        void a();

        void onAdShow();

        void onReward();

        void onFailed(int type, AdError error);
    }
}
