package com.qq.e.o.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Stand-in for the HX ad SDK's display helper. */
public class DisplayUtil {
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }
}
