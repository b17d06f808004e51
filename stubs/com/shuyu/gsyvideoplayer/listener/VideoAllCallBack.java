// Stand-in for GSYVideoPlayer's VideoAllCallBack (objects[0] is the title, objects[1] the player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
    void onPlayError(String url, Object... objects);
    void onEnterFullscreen(String url, Object... objects);
    void onAutoComplete(String url, Object... objects);
    void onComplete(String url, Object... objects);
    void onQuitFullscreen(String url, Object... objects);
    void onClickStartThumb(String url, Object... objects);
}
