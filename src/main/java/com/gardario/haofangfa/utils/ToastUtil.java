/*
 * Shows short or long toasts using the application context, so no Activity is needed. Callers must
 * be on a thread with a Looper, normally the main thread.
 */
package com.gardario.haofangfa.utils;

import android.widget.Toast;

import com.gardario.haofangfa.ECApplication;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(ECApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(ECApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

}
