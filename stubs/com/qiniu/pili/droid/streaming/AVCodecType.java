// Stand-in for the Qiniu PLDroid streaming SDK's AVCodecType.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType { HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC }
