// Stand-in for GSYVideoPlayer's IjkPlayerManager (the ijk engine choice).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
    public static void setLogLevel(int level) {}
}
