/*
 * Runs a repeating background check: a Timer fires first after 15 seconds and then every 5
 * seconds, and each tick posts a message to a Handler. The Handler's callback asks the
 * ActivityManager whether any running task has a base activity whose package starts with a fixed
 * prefix, and calls logout when none does. The Handler is built when the service is constructed
 * and delivers on that thread's looper, so the check runs there rather than on the Timer's own
 * thread. onDestroy cancels the timer so that no further ticks are posted.
 */
package com.gardario.haofangfa.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.gardario.haofangfa.utils.LogUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CheckService extends Service {
    private final Timer checkTimer = new Timer();

    private ActivityManager activityManager = null;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The exception is caught so that a failing task query does not crash the thread the
            // handler delivers on.
            try {
                if (!isAppRunning()) {
                    LogUtils.logDebug("CheckService== 退出操作");
                    logout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    public void onCreate() {
        LogUtils.logDebug("CheckService== 开启检查服务");
        // The first argument is the delay and the second the period, so ticks come at 15 s, 20 s,
        // 25 s and so on.
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.logDebug("CheckService== 发送消息");
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 15000, 5000);
        super.onCreate();
    }

    private boolean isAppRunning() {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return false;
        // Only the first 100 tasks returned are examined.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            // This is a prefix match, so a package that extends the prefix with more characters
            // also counts as running.
            if (taskInfo.baseActivity.getPackageName().startsWith("com" +
                    ".akax.haofangfa")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (checkTimer != null) {
            // Cancelling stops future ticks, but a message that is already queued may still be
            // handled.
            checkTimer.cancel();
        }
        LogUtils.logDebug("CheckService== 销毁服务");
        super.onDestroy();
    }

    public void logout() {
        // Only writes a debug log.
        LogUtils.logDebug("CheckService== logout=====");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
