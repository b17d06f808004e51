/*
 * Gathers helpers of the screens around one shared click timer: showing and hiding the soft
 * keyboard, reading the saved login to tell guests, debouncing clicks, clipboard, phone number
 * check, path encoding, image download, finding the subtitle segment for a play position, and
 * querying or raising the app's process and task. Many methods read a system service from the
 * context passed in; only isFastClick keeps state between calls.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Small helpers of the screens: keyboard, login state, clicks, clipboard, app state.
 */
public class KeyboardUtils2 {

    /** File name extensions and their MIME types. */
    public static final String[][] MIME_TYPES = {
            {".pdf", "application/pdf"}, {".doc", "application/msword"}, {".xls", "application/vnd.ms-excel"},
            {".ppt", "application/vnd.ms-powerpoint"}, {".txt", "text/plain"}, {".mp3", "audio/x-mpeg"},
            {".mp4", "video/mp4"}, {".jpg", "image/jpeg"}, {".png", "image/png"}, {".apk", "application/vnd.android.package-archive"}};

    /**
     * Milliseconds a second click must wait.
     */
    private static final int FAST_CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller in the process, so a passed click on one screen blocks clicks on any
     * other for the next second.
     */
    private static long lastClickTime;

    public static void hideKeyboard(Context context) {
        // Only an activity with a focused view has a window token to hide the keyboard from; other
        // contexts do nothing.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            hideKeyboard(context, ((Activity) context).getCurrentFocus());
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first because the input method shows only for the view that has focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Shows the keyboard for the focused view of the activity. */
    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            showKeyboard(activity, focus);
        }
    }

    /** True when no user is logged in (no login row saved). */
    public static boolean isGuest() {
        // String.valueOf turns both a number and a null id into text, so an empty id, 0 or null
        // all count as a guest.
        String id = String.valueOf(AppDataDao.getInstance().getLoginInfo().getMemberEntity().getUserid());
        return id.isEmpty() || "0".equals(id) || "null".equals(id);
    }

    /** Asks the user to log in and opens the login screen. */
    public static void showLoginTip(Context context) {
        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        ActivityNavigator.startLogin(context);
    }

    /** True when the last click was less than a second ago; a click that passes is remembered. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Blocked clicks don't move the time: clicks at 10000, 10500 and 11000 ms pass, fail and
        // pass, since 11000 minus 10000 is not below 1000.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showFastClickTip(Context context) {
        Toast.makeText(context, "操作太频繁，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    public static boolean isMobileNumber(String phone) {
        // Eleven digits in all, the first a 1 and the second 3 to 9; null gives false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is not installed, which is caught as false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Start and end of the first mark in the text. */
    public static int[] getSpanRange(String text, String mark) {
        // Where the mark is missing, indexOf gives -1 and start becomes 0, so the range covers the
        // first mark.length() characters: "abc" with mark "x" gives 0 to 1.
        int start = Math.max(text.indexOf(mark), 0);
        return new int[]{start, start + mark.length()};
    }

    /** Percent-encodes the characters of a path that a player can't take (spaces, Chinese). */
    public static String convertPath(String path) {
        StringBuilder sb = new StringBuilder();
        for (char c : path.toCharArray()) {
            // Each non-ASCII char and each space is encoded alone as UTF-8; URLEncoder writes a
            // space as "+", so it is turned into "%20": "a b" gives "a%20b".
            if (c > 127 || c == ' ') {
                try {
                    sb.append(java.net.URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
                } catch (Exception e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Downloads an image; call off the main thread. Null where it fails. */
    public static Bitmap loadBitmap(String url, Context context) {
        // The stream closes with the try block; decodeStream gives null for data that is no image,
        // and any network error gives null as well.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static int findChineseSegmentIndex(List<ChapterPlayBean.TingwuChapterSegmentsBean.ChineseChineseSegmentListBean> segments, long position) {
        for (int i = 0; i < segments.size(); i++) {
            // Gives the first segment ending after the position: ends of 1000, 2500 and 4000 with
            // position 2500 give index 2.
            if (position < segments.get(i).getEndTime()) {
                return i;
            }
        }
        // A position past every end gives the last segment, and an empty list gives 0.
        return Math.max(segments.size() - 1, 0);
    }

    public static int findEnglishSegmentIndex(List<ChapterPlayBean.TingwuChapterSegmentsBean.EnglishChineseSegmentListBean> segments, long position) {
        for (int i = 0; i < segments.size(); i++) {
            // Same search over the English segments, with the same fallbacks.
            if (position < segments.get(i).getEndTime()) {
                return i;
            }
        }
        return Math.max(segments.size() - 1, 0);
    }

    /** 1 while the app is in front, 2 while it runs in the background, 0 otherwise. */
    public static int getAppState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matches the process named like the package; an IMPORTANCE_FOREGROUND process
                // gives 1, any other importance 2.
                if (info.processName.equals(packageName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 0;
    }

    /** True when the given activity of the package is the top one of a task. */
    public static boolean isActivityForeground(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for, so the activity on top of any other task is not seen.
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(1)) {
            if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())
                    && className.equals(task.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK lets a context outside an activity start it, and an existing task of the
            // app is brought to the front instead of a second one being made.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    public static void collapseNotificationPanel(Context context) {
        // The system broadcast asks open system dialogs, the notification panel among them, to
        // close.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
