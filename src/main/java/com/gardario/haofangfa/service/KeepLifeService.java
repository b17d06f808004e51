/*
 * Checks once, on creation, whether a process named exactly after the app's package is running,
 * and if not, launches the package's launch activity in a fresh task. For the log it also reads
 * this process's command line from /proc. It logs a user name stored in the "fileName"
 * preferences, with a default when that key is absent. isProcessRunning returns false when it is
 * given a null ActivityManager or when the process list is null.
 */
package com.gardario.haofangfa.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class KeepLifeService extends Service {
    private String packageName;
    private ActivityManager activityManager;


    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        String cmdline = readProcessCmdline();
        packageName = getPackageName();
        // The result is false when no listed process has exactly this name; for example, a process
        // named with a ":suffix" after the package does not count.
        boolean result = isProcessRunning(activityManager, packageName);
        Log.i("KeepLifeService", String.format("onCreate: %s %s isRun=%s",
                packageName, cmdline, result));

        SharedPreferences preferences = this.getSharedPreferences("fileName", Context.MODE_PRIVATE);
        Log.i("KeepLifeService",preferences.getString("userName","示例课堂"));

        // Relaunch the app when its main process is not running
        if (!result) {
            PackageManager packageManager = this.getPackageManager();
            Intent startActivity = packageManager
                    .getLaunchIntentForPackage(packageName);
            if (startActivity != null) {
                startActivity
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                KeepLifeService.this.startActivity(startActivity);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String readProcessCmdline() {
        try {
            File cmdline = new File("/proc/" + android.os.Process.myPid()
                    + "/cmdline");
            BufferedReader bw = new BufferedReader(new FileReader(cmdline));
            // The cmdline file holds the process name padded with NUL bytes, which trim removes.
            // An empty file makes readLine return null, and the resulting exception is caught so
            // that the method returns null.
            String result = bw.readLine().trim();
            bw.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isProcessRunning(ActivityManager am,
                                           String packageName) {
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> list = am
                .getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo proc : list) {
                // TextUtils.equals compares the names exactly and tolerates a null process name.
                if (TextUtils.equals(proc.processName, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
