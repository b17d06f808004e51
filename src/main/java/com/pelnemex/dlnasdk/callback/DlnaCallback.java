/*
 * Listener the SDK calls with found music or video, and with a loaded list of item URLs together
 * with the index of the selected one.
 */
package com.pelnemex.dlnasdk.callback;

import com.pelnemex.dlnasdk.model.MusicInfo;
import com.pelnemex.dlnasdk.model.VideoInfo;

import java.util.List;

/**
 * 用于回调调用者设置的回调
 *
 */
public interface DlnaCallback {
    void onMusicFound(MusicInfo musicInfo);

    void onVideoFound(VideoInfo videoInfo);

    void onItemsLoaded(String url, List<String> urls, int selectedIndex);
}
