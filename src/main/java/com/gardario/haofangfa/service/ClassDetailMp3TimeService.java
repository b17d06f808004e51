/*
 * Logs lifecycle events and, while the service exists, listens for ACTION_CLOSE_SYSTEM_DIALOGS
 * broadcasts. It logs when the reason extra names the Home key or the recent-apps key. The
 * receiver is registered in onCreate and unregistered in onDestroy, and that pairing must be kept,
 * because unregistering a receiver that was never registered throws IllegalArgumentException.
 */
package com.gardario.haofangfa.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.gardario.haofangfa.utils.LogUtils;

public class ClassDetailMp3TimeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logDebug("ClassDetailMp3TimeService onBind");
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("ClassDetailMp3TimeService onCreate");
        //监听广播
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent
                .ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        LogUtils.logDebug("ClassDetailMp3TimeService onDestroy");
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }

    /**
     * 监听 Home 和 最近任务按键 的广播
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // The system puts the reason for closing dialogs under this extra key; any reason other
        // than the two values below is ignored.
        String reasonExtraKey = "reason";
        String homeKeyValue = "homekey";
        String recentAppsValue = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                final String reason = intent.getStringExtra(reasonExtraKey);
                // TextUtils.equals accepts a missing extra (null) without throwing, and that case
                // simply logs nothing.
                if (TextUtils.equals(reason, homeKeyValue)) {
                    LogUtils.logDebug("ClassDetailMp3TimeService home");
                } else if (TextUtils.equals(reason, recentAppsValue)) {
                    LogUtils.logDebug("ClassDetailMp3TimeService 程序列表");
                }
            }
        }
    };
}
