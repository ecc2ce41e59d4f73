/*
 * Static wrappers send every level from verbose to error under one shared tag, so the app's log
 * lines can be filtered together.
 */
package net.mitalix.babykon.utils;

import android.util.Log;

/**
 * Logging over android.util.Log under one fixed tag.
 */
public class L {
    private static final String TAG = "babykon";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The only overload that lets the caller choose the tag.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
