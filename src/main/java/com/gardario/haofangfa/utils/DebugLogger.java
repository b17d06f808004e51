package com.gardario.haofangfa.utils;

import android.util.Log;

/**
 * Logs long request/response texts in pieces (logcat cuts lines at about 4000 chars), only
 * while logging is enabled.
 */
public class DebugLogger {

    private static boolean loggingEnabled = true;

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void logFormatted(String msg) {
        if (!loggingEnabled || msg == null) {
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.d("http", msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
