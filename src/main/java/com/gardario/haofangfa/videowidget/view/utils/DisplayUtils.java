/*
 * Static helpers that read the display width in pixels from the window manager and test whether a
 * raw x coordinate lies left or right of the screen's midpoint.
 */
package com.gardario.haofangfa.videowidget.view.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int getScreenWidth(Context c){
        DisplayMetrics dm=new DisplayMetrics();
        WindowManager wm=(WindowManager)c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static boolean isOnRightHalf(Context c, int raw_x) {
        int w = getScreenWidth(c);
        int d = raw_x;
        // The midpoint is floored by integer division, so on a 1080-pixel-wide screen x = 540 is
        // on neither half and both checks return false.
        return d > (w / 2);
    }


    public static boolean isOnLeftHalf(Context c, int raw_x) {
        int w = getScreenWidth(c);
        int d = raw_x;
        return d < (w / 2);
    }
}
