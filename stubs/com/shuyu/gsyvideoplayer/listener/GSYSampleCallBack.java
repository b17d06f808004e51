// Stand-in for GSYVideoPlayer's GSYSampleCallBack (a VideoAllCallBack that does nothing).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    public void onPrepared(String url, Object... objects) {}
    public void onPlayError(String url, Object... objects) {}
    public void onEnterFullscreen(String url, Object... objects) {}
    public void onAutoComplete(String url, Object... objects) {}
    public void onComplete(String url, Object... objects) {}
    public void onQuitFullscreen(String url, Object... objects) {}
    public void onClickStartThumb(String url, Object... objects) {}
}
