/*
 * Holds the recording settings for the video SDK, such as codec, quality, frame rate and duration
 * limits, on one lazily created shared instance. It also holds recording and paused flags that
 * callers can only read. maxDurationMs and aspectRatio are var, so a change made through the
 * shared instance is seen by every other reader.
 */
package com.gardario.haofangfa.record.utils

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs

/**
 * 录制相关配置项
 */
class RecordConfig {

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first calls still build exactly one
         * RecordConfig.
         */
        private val lazyInstance: Lazy<RecordConfig> = lazy {
            RecordConfig()
        }

        fun getInstance(): RecordConfig {
            return lazyInstance.value
        }
    }

    /**
     * 可配置属性
     * */

    val tickIntervalMs: Int = 250

    // 视频参数配置
    /** 视频编码器（软编码，硬编码）  */
    val codecs: VideoCodecs = VideoCodecs.H264_HARDWARE
    /** 视频分辨率  */
    val quality: VideoQuality = VideoQuality.HD
    /** 视频显示比例  */
    private val displayMode: VideoDisplayMode = VideoDisplayMode.FILL
    /** 视频高  */
    val videoHeight: Int = 720
    /** 视频比例 */
    var aspectRatio: Float = 0.5625f
    /** 视频码率，默认-1   */
    val bitrate: Int = -1
    /** 美颜类型   */
    private val beautySdk: BeautySDKType = BeautySDKType.QUEEN
    /** 视频帧率 */
    val frameRate: Int = 30

    // 视频配置
    /** 录制时最小时长  */
    val minDurationMs: Int = 3 * 1000
    /** 录制时最大时长限制（单位ms）  */
    var maxDurationMs: Int = 60 * 1000

    // 音频配置
    /** 是否开启音频 enableAudio  */
    private val enableAudio: Boolean = true

    /**
     * 状态属性
     * */

    // 当前是否正在录
    private var recording: Boolean = false
    /**
     * This is a read-only view of the private flag, which only code inside this class can assign.
     */
    val isRecording: Boolean
        get() = recording

    // 当前是否为暂停状态
    private var paused: Boolean = false
    /**
     * paused starts false and, like recording, can change only from within this class.
     */
    val isPaused: Boolean
        get() = paused

}
