/*
 * Reads system bar heights from the framework's own dimension resources and tells whether the
 * screen keeps room for system decorations.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

public class DeviceUtils {

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the framework defines no dimension of that name, and the
        // height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    /** True where the real screen is taller or wider than the part the app may draw on. */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point real = new Point();
        // getSize leaves out the area of system decorations and getRealSize does not, so a bar of
        // 132 pixels on a 1080 by 2340 screen makes size.y 2208.
        display.getSize(size);
        display.getRealSize(real);
        return real.y != size.y || real.x != size.x;
    }
}
