/*
 * Watches connectivity broadcasts and keeps the owner's local DLNA service tied to Wi-Fi. With no
 * active network, or a network that is not Wi-Fi, it calls owner.stopService. When Wi-Fi is
 * active, it stops the service and then restarts it through initLocalService on a named thread
 * pool. The owner.initializing flag is set by that worker while initialisation runs, and a Wi-Fi
 * broadcast arriving during that time schedules nothing.
 */
package com.pelnemex.dlnasender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelnemex.dlnasender.manager.ThreadPoolManager;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final DeviceBrowser owner;

    public NetworkChangeReceiver(DeviceBrowser deviceBrowser) {
        owner = deviceBrowser;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        // Other actions, and a null intent, are ignored.
        if (intent != null && TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo activeNetworkInfo = null;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                activeNetworkInfo = cm.getActiveNetworkInfo();
            }

            // When there is no network and no localService, execution falls through to the else
            // branch below, which logs "network not wifi" and calls stopService anyway. The early
            // return only avoids repeating that call.
            if (activeNetworkInfo == null) {
                if (owner.localService != null) {
                    owner.stopService();
                    return;
                }
            }
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // The job has been scheduled to start, no need to start it repeatedly.
                if (!owner.initializing) {
                    WXCastLog.d("e", "start initLocalService");
                    // The old service is stopped on the receiver's thread before the restart is
                    // queued, so initLocalService starts from a stopped state.
                    owner.stopService();
                    // The work runs on the pool named "initLocalService", so onReceive returns
                    // without waiting for initialisation.
                    ThreadPoolManager.getPool("initLocalService").execute(() -> startLocalService());
                }
            } else {
                WXCastLog.e("e", "network not wifi");
                owner.stopService();
            }
        }
    }

    private void startLocalService() {
        // The flag brackets initLocalService on the worker thread, so it is true only while
        // initialisation is actually running.
        owner.initializing = true;
        owner.initLocalService();
        owner.initializing = false;
        WXCastLog.d("e", "start initLocalService end");
    }
}
