// Stand-in for the Aliyun push SDK's CloudPushService: registration and aliases are accepted and
// answered on the main thread; nothing is sent and no push ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public String getDeviceId() { return deviceId; }

    public void register(Context context, CommonCallback callback) { answer(callback, deviceId); }

    public void addAlias(String alias, CommonCallback callback) { answer(callback, alias); }

    public void setNotificationSmallIcon(int icon) {}

    private static void answer(final CommonCallback callback, final String response) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { callback.onSuccess(response); }
        });
    }
}
