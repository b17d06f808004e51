package com.gardario.haofangfa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardario.haofangfa.ECApplication;

public class LaunchUtils {

    /** True on the first start of the app only; the start is remembered. */
    public static boolean isFirstLaunch() {
        SharedPreferences prefs = ECApplication.getInstance().getSharedPreferences("launch", Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean("first_launch", true);
        if (first) {
            prefs.edit().putBoolean("first_launch", false).apply();
        }
        return first;
    }
}
