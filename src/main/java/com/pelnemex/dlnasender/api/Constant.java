/*
 * Groups the enums the sender API exposes: media kinds, playback states, picture resolution sizes
 * and list loop modes.
 */
package com.pelnemex.dlnasender.api;

public class Constant {
    /**
     * 媒体类型
     */
    public enum MediaType {
        /**
         * 图片
         */
        PIC,
        /**
         * 音频
         */
        AUDIO,
        /**
         * 视频
         */
        VIDEO,
        /**
         * 未知，无法判定，请勿使用
         */
        UNKNOWN
    }

    /**
     * The controller stores these values in its state field and passes them with GetState
     * notifications. The callbacks compare against them, so listeners hear only about transitions.
     */
    public enum State {
        /**
         * 加载状态，一般在音视频初始化时
         */
        Loading,
        /**
         * 播放状态
         */
        Play,
        /**
         * 暂停状态
         */
        Pause,
        /**
         * 停止状态
         */
        Stop,
        /**
         * 完成状态
         */
        Complete
    }

    /**
     * 图片分辨率
     */
    public enum Resolution {
        /**
         * 超小
         */
        LOW_HIGH,
        /**
         * 小
         */
        STD,
        /**
         * 中
         */
        HIGH,
        /**
         * 大
         */
        HD,
        /**
         * 超大
         */
        S_HD
    }


    /**
     * 列表循环模式
     */
    public enum ListLoopMode{
        /**
         * 单一播放
         */
        NO_LOOP,
        /**
         * 列表循环
         */
        LIST_LOOP,
    }
}
