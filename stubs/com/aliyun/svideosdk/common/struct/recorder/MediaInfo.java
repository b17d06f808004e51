// Stand-in for the Aliyun short-video SDK's recorder MediaInfo (the output video's settings).
package com.aliyun.svideosdk.common.struct.recorder;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * The setters only store values; this stub has no getters and encodes nothing.
 */
public class MediaInfo {
    private int fps, gop, videoWidth, videoHeight, videoBitrate;
    private VideoCodecs videoCodec;
    private VideoQuality videoQuality;

    public void setFps(int fps) { this.fps = fps; }
    public void setGop(int gop) { this.gop = gop; }
    public void setVideoCodec(VideoCodecs codec) { videoCodec = codec; }
    public void setVideoQuality(VideoQuality quality) { videoQuality = quality; }
    public void setVideoWidth(int width) { videoWidth = width; }
    public void setVideoHeight(int height) { videoHeight = height; }
    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }
}
