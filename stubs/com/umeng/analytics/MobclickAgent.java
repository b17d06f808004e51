// Stand-in for Umeng analytics' MobclickAgent: events are accepted and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL }

    public static void setScenarioType(Context context, EScenarioType type) {}
    public static void onEvent(Context context, String eventId) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
}
