// Stand-in for the analytics agent (no service here): logs activity resumes and pauses while enabled.
package com.tracker.core;

import android.content.Context;
import android.util.Log;

public class ActivityTracker {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        ActivityTracker.enabled = enabled;
    }

    public static void onResume(Context context) {
        if (enabled) {
            Log.d("ActivityTracker", "resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (enabled) {
            Log.d("ActivityTracker", "pause " + context.getClass().getName());
        }
    }
}
