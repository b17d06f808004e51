/*
 * Writes debug, info and error lines to the Android log, under one fixed tag or a given one.
 */
package com.gardario.haofangfa.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "haofangfa";

    public static void logDebug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
