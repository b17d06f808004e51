package com.gardario.haofangfa.videowidget.view.listener;

/** Results of a change of the video quality. */
public interface PlayerEventListener {

    void onQualityChanged(String quality);

    void onQualityFailed(int code, String message);
}
