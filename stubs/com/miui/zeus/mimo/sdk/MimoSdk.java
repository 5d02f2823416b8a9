package com.miui.zeus.mimo.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi ad SDK's entry point (the ad service is not rebuilt). Until init is
 * called every ad load fails.
 */
public class MimoSdk {
    static boolean started;

    public static void init(Context context) {
        started = true;
    }
}
