/*
 * The two sizes a player view can be shown at: small-window or full-screen playback.
 */
package com.gardario.haofangfa.videowidget.widget;

public enum AliyunScreenMode {
    /**
     * 小屏播放
     */
    Small,
    /**
     * 全屏播放
     */
    Full,
}
