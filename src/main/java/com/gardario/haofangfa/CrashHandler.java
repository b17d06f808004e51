/*
 * Installed as a thread's uncaught-exception handler, it turns a crash into a toast showing the
 * report, appends the same report to a log file, and then shuts the app down. uncaughtException
 * calls handleException, which starts a Looper thread to build and show the toast and writes the
 * file on the crashing thread. It then sleeps three seconds, finishes every Activity in
 * ECApplication's activityList and clears that list. When handleException reports the crash as
 * handled, the process is killed; only a null throwable with a non-null saved default handler is
 * passed on instead. The toast thread and the file writer share both date formats.
 */
package com.gardario.haofangfa;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Consulted only when handleException returns false, which happens only for a null throwable;
     * if this field is null as well, the app is killed anyway.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    // CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    /**
     * Timestamp for the first line of each report; HH gives a 24-hour clock, so a crash at 9:05:07
     * pm prints as 21:05:07 after the date.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 用于格式化日期,作为日志文件名的一部分
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Entry point the runtime calls on the crashing thread; System.exit(0) after killProcess runs
     * only if killProcess has not already ended the process.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.logDebugWithTag("CrashHandler"," if CrashHandler = "+throwable);
        //有异常,给出提示,并收集,保存设备信息,写入日志文件
        boolean isHandle = handleException(throwable);

        // handleException returns false only for a null throwable, so a real crash always takes
        // the else branch, even when a default handler is saved.
        if (!isHandle && defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        } else {
            try {
                //遍历当前应用打开的所有Activity并结束当前应用的所有Activity
                for(Activity activity:ECApplication.getInstance().activityList){
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                // Catching here keeps a failure while finishing Activities from stopping the kill
                // steps that follow.
                LogUtils.logError("Error finishing activities: " + e.getMessage());
            }
            //结束当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
            //结束虚拟机
            System.exit(0);
        }
    }
    // 处理异常并进行异常日志记录
    private boolean handleException(final Throwable throwable){
        if (throwable==null){
            return false;
        }
        LogUtils.logDebug("handleException");
        throwable.printStackTrace();
        //提示用户异常信息
        new Thread(){
            @Override
            public void run() {
                // The toast is shown from a new thread because a toast needs a thread with a
                // Looper; prepare() gives it one, and loop() blocks to keep that thread delivering
                // the toast until the process is killed.
                Looper.prepare();//去消息队列循环
                writeCrashReport(throwable);
                Looper.loop();//取完清除队列(阻塞)
            }
        }.start();

        // 写入日志文件
        saveCrashLogFile(throwable);
        // The file has already been written synchronously on the crashing thread; this 3000 ms
        // pause gives the toast thread time to build and show its report before Activities are
        // finished and the process dies.
        try {
            Thread.sleep(3000); //异常时等待3秒再关闭程序，因为需要处理崩溃日志
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            //遍历当前应用打开的所有Activity并结束当前应用的所有Activity,清空存储的Activity
            for(int i=0; i<ECApplication.getInstance().activityList.size(); i++) {
                //方法中的日志API输出
                LogUtils.logDebugWithTag("CrashHandler","ECApplication.i().activityList.get(i) = "+ECApplication.getInstance().activityList.get(i));
                // Null slots are skipped; after the loop the list is emptied, so the loop in
                // uncaughtException finds nothing left to finish.
                if (ECApplication.getInstance().activityList.get(i) != null) {
                    ECApplication.getInstance().activityList.get(i).finish();
                }
            }
            //清空集合
            ECApplication.getInstance().activityList.clear();
        } catch (Exception e) {
            LogUtils.logError("Error clearing activity list: " + e.getMessage());
        }
        // Any non-null throwable counts as handled, which sends uncaughtException down the kill
        // path.
        return true;
    }

    /**
     * Builds a report from the timestamp, a blank line, the device block, another blank line and
     * the full stack trace, then shows it as a short toast. The device block lists the app version
     * as versionName_versionCode (e.g. 1.2 and 12 give 1.2_12), the OS as release_SDK level, then
     * vendor and model. It is left out when getLocalPackageInfo returns null.
     */
    private void writeCrashReport(Throwable throwable) {
        // 1.初始化时间
        String time = dateTimeFormat.format(new Date());
        // 2.初始化信息附加部分
        StringBuilder stringBuilder = new StringBuilder();
        // The stack trace is printed into a StringWriter so it can be appended as text instead of
        // going to standard error.
        StringWriter sWriter = new StringWriter();
        PrintWriter pWriter = new PrintWriter(sWriter);
        throwable.printStackTrace(pWriter);
        String errorInfos = sWriter.toString();
        // 3.附加上当前时间
        stringBuilder.append(time).append("\n");
        stringBuilder.append("\n");
        // 4.附加上当前应用版本,OS系统版本,Vendor,Model
        PackageInfo info = ECApplication.getInstance().getLocalPackageInfo();
        if (null != info && null != throwable) {
            stringBuilder.append("App Version：");
            stringBuilder.append(info.versionName + "_");
            stringBuilder.append(info.versionCode + "\n");
            stringBuilder.append("OS Version：");
            stringBuilder.append(Build.VERSION.RELEASE + "_");
            stringBuilder.append(Build.VERSION.SDK_INT + "\n");
            stringBuilder.append("Vendor: ");
            stringBuilder.append(Build.MANUFACTURER + "\n");
            stringBuilder.append("Model: ");
            stringBuilder.append(Build.MODEL + "\n");
        }
        // 5.附加上当前时间,手机设备信息附加部分信息和caused by
        stringBuilder.append("\n");
        stringBuilder.append(errorInfos).append("\n");
        String crashReport = stringBuilder.toString();
        //显示崩溃信息
        ToastUtil.showShortToast(crashReport);
    }
    /**
     * Appends the same report layout as the toast to a file in CACHE_DIR, and does nothing when
     * the SD card is not mounted. Any exception while writing is caught and ignored, so the
     * shutdown sequence still continues.
     */
    private void saveCrashLogFile(Throwable throwable) {
        if (!FileUtil.isSdCardMounted()) {//如果SDCard不存在或无法使用则无法把异常信息写入SDCard
            return;
        }
        try {
            // 1.初始化时间
            String time = dateTimeFormat.format(new Date());
            String fileTime = dateFormat.format(new Date());
            // 2.初始化信息附加部分
            StringBuilder stringBuilder = new StringBuilder();
            StringWriter sWriter = new StringWriter();
            PrintWriter pWriter = new PrintWriter(sWriter);
            throwable.printStackTrace(pWriter);
            String errorInfos = sWriter.toString();
            // 3.附加上当前时间
            stringBuilder.append(time).append("\n");
            stringBuilder.append("\n");
            // 4.附加上当前应用版本,OS系统版本,Vendor,Model
            PackageInfo info = ECApplication.getInstance().getLocalPackageInfo();
            if (null != info && null != throwable) {
                stringBuilder.append("App Version：");
                stringBuilder.append(info.versionName + "_");
                stringBuilder.append(info.versionCode + "\n");
                stringBuilder.append("OS Version：");
                stringBuilder.append(Build.VERSION.RELEASE + "_");
                stringBuilder.append(Build.VERSION.SDK_INT + "\n");
                stringBuilder.append("Vendor: ");
                stringBuilder.append(Build.MANUFACTURER + "\n");
                stringBuilder.append("Model: ");
                stringBuilder.append(Build.MODEL + "\n");
            }
            // 5.附加上当前时间,手机设备信息附加部分信息和caused by
            stringBuilder.append("\n");
            stringBuilder.append(errorInfos).append("\n");
            String crashReport = stringBuilder.toString();
            // For a stored telephone value T and a crash day D in yyyy-MM-dd form, the file is
            // T-D-bug.log, so repeated crashes for one user on one day land in the same file.
            File crashLogFile = new File(FileUtil.CACHE_DIR, AppDataDao.getInstance().getTelephone()+"-" + fileTime + "-bug.log");

            if (!crashLogFile.exists()) {
                crashLogFile.createNewFile();
            }

            // Opened in append mode (true), so each crash adds its report after earlier ones
            // instead of overwriting the file.
            FileWriter fileWriter = new FileWriter(crashLogFile, true);
            fileWriter.write(crashReport);
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
        }
    }
}
