package com.gardario.haofangfa.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a video or audio plays; one lock for the app.
 */
public class WakeLockUtils {

    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "haofangfa:play");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
