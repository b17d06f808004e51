// Stand-in for Aliyun CloudPush's MessageReceiver: hands the broadcasts that the (stand-in) push
// service sends to the app's callbacks.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.alibaba.push2.action.NOTIFICATION_OPENED".equals(action)) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    intent.getStringExtra("extraMap"), intent.getIntExtra("openType", 1));
        } else if ("com.alibaba.push2.action.NOTIFICATION_REMOVED".equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if ("com.alibaba.sdk.android.push.RECEIVE".equals(action)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("traceInfo")));
        }
    }

    protected void onMessage(Context context, CPushMessage message) {}

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {}

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap, int openType) {
        onNotificationOpened(context, title, summary, extraMap);
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {}

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl) {}

    protected void onNotificationRemoved(Context context, String messageId) {}
}
