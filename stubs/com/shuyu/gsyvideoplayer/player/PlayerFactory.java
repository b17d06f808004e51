// Stand-in for GSYVideoPlayer's PlayerFactory: keeps the chosen engine (the stand-in player decodes with none).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static IPlayerManager playManager;

    public static void setPlayManager(IPlayerManager manager) { playManager = manager; }
}
