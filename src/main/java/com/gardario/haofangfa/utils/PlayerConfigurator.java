/*
 * Selects GSYVideoPlayer's global player backend, but only when the application reports isHuawei:
 * an empty video URL selects the Exo2 manager, and any other URL selects the Ijk manager.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;

import com.gardario.haofangfa.ECApplication;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerConfigurator {

    public static void configurePlayer(Context context, String video_url) {
        if (ECApplication.getInstance().isHuawei) {
            // On this path video_url must be non-null, because isEmpty is called on it.
            if (video_url.isEmpty()) {
                PlayerFactory.setPlayManager(new Exo2PlayerManager());
            } else {
                PlayerFactory.setPlayManager(new com.shuyu.gsyvideoplayer.player.IjkPlayerManager());
            }
        }
    }
}
