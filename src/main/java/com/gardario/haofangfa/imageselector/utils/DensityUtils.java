/*
 * Screen helpers based on display metrics. dp2px scales by density and rounds half up, so 10 dp at
 * density 2.75 gives 28 px. The other two return the screen size in pixels.
 */
package com.gardario.haofangfa.imageselector.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
