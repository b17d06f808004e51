// Stand-in for GSYVideoPlayer's GSYVideoType (video scaling type; nothing is drawn here).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    private static int showType;

    public static void setShowType(int type) { showType = type; }
}
