// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
// on request (no sensor is watched here).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true, landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) { this.activity = activity; }

    public void setEnable(boolean enable) { this.enable = enable; }
    public void setRotateWithSystem(boolean rotateWithSystem) {}
    /**
     * Empty here, where the library stops its sensor orientation listener.
     */
    public void releaseListener() {}

    public void resolveByClick() {
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int backToProtVideo() {
        if (!landscape) return 0;
        resolveByClick();
        return 500;
    }
}
