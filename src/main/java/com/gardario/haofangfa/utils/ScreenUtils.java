package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.gardario.haofangfa.ECApplication;

import java.util.List;

public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;

    /** Reads the screen size of the current display again (after a rotation, for example). */
    public static void initScreen() {
        DisplayMetrics metrics = ECApplication.getInstance().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            initScreen();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            initScreen();
        }
        return screenHeight;
    }

    public static float getDensity() {
        return ECApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi() {
        return ECApplication.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    /** Keeps the screen of the activity in front on. */
    public static void keepScreenOn() {
        List<Activity> activities = ECApplication.getInstance().activityList;
        if (activities != null && !activities.isEmpty()) {
            activities.get(activities.size() - 1).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The view as drawn on screen, or null where it has no size yet. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
