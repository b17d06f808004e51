/*
 * Holds process-wide DLNA settings read by the rest of the SDK. The shared instance is created by
 * class initialisation of SingletonHolder the first time getInstance is called. The player and
 * display class fields and the callback start as null. RenderPlayerService treats a null class as
 * a reason to fall back to the callback. The fields have no modifier, so only code in this package
 * can assign them.
 */
package com.pelnemex.dlnasdk.manager;

import android.os.Build;

import com.pelnemex.dlnasdk.callback.DlnaCallback;
import com.pelnemex.dlnasdk.dmp.GPlayer;
import com.pelnemex.dlnasdk.dmp.ImageDisplay;

public class SettingManager {

    private final String TAG = "SettingManager";

    /**
     * A null value here sends video requests down the callback path in RenderPlayerService instead
     * of launching an activity.
     */
    Class<? extends GPlayer> videoPlayerClass;
    Class<? extends GPlayer> audioPlayerClass;
    Class<? extends ImageDisplay> imageDisplayClass;

    String videoDeviceName;
    String audioDeviceName;
    boolean debugMode;
    boolean enabled;

    private DlnaCallback callback;

    public static SettingManager getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final SettingManager INSTANCE = new SettingManager();
    }

    /**
     * The constructor is public, so further instances are separate from the one getInstance
     * returns. For example, a Build.MODEL of "X1" gives both names the value "Render[X1]".
     */
    public SettingManager() {
        enabled = true;
        debugMode = false;
        audioDeviceName = "Render[" + Build.MODEL + "]";
        videoDeviceName = "Render[" + Build.MODEL + "]";
    }

    public Class<? extends GPlayer> getAudioPlayerClass() {
        return audioPlayerClass;
    }

    public Class<? extends GPlayer> getVideoPlayerClass() {
        return videoPlayerClass;
    }

    public Class<? extends ImageDisplay> getImageDisplayClass() {
        return imageDisplayClass;
    }

    public DlnaCallback getCallback() {
        return callback;
    }
}
