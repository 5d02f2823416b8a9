package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Xiaomi game centre SDK (the sign-in service is not rebuilt): it logs that it
 * was asked for the game's permissions.
 */
public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity) {
        Log.i("MiCommplatform", "requestPermission " + activity.getClass().getSimpleName());
    }
}
