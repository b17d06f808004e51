// Stand-in for JPush's JPushInterface: JPush shows no notifications here, so there is none to clear.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void clearNotificationById(Context context, int notificationId) {}
}
