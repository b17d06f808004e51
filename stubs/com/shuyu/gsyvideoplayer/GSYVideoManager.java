// Stand-in for GSYVideoPlayer's GSYVideoManager: knows the open fullscreen player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    public static GSYBaseVideoPlayer fullPlayer;

    /** Leaves fullscreen if a fullscreen player is open in this activity; true if it was. */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null || fullPlayer.getActivityContext() != context) return false;
        fullPlayer.clearFullscreen();
        return true;
    }
}
