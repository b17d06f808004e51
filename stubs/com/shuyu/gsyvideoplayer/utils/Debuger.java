// Stand-in for GSYVideoPlayer's Debuger (log switch).
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean debug = true;

    public static void disable() { debug = false; }
    public static void printfLog(String log) { if (debug) Log.i("GSYVideoPlayer", log); }
    public static void printfError(String log) { if (debug) Log.e("GSYVideoPlayer", log); }
}
