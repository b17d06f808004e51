/*
 * Tells whether a service of the given class is running by scanning every service ActivityManager
 * lists.
 */
package com.gardario.haofangfa.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // This is an exact, case-sensitive match, so the fully qualified class name is needed.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
