// Stand-in for MPAndroidChart 2.2.x Utils: dp to pixel conversion.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Utils {
    private static DisplayMetrics metrics;

    public static void init(Context context) { metrics = context.getResources().getDisplayMetrics(); }

    public static float convertDpToPixel(float dp) {
        // Before init, the library returns dp unchanged.
        return dp * (metrics != null ? metrics : Resources.getSystem().getDisplayMetrics()).density;
    }
}
