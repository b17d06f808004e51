// Stand-in for the Aliyun short-video SDK's recorder (AliyunIRecorder); no camera or encoder runs here.
package com.aliyun.svideosdk.recorder;

import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

public class AliyunIRecorder {
    private MediaInfo mediaInfo;
    private boolean autoClearClipVideos;

    public void setMediaInfo(MediaInfo info) { mediaInfo = info; }
    public void setIsAutoClearClipVideos(boolean autoClear) { autoClearClipVideos = autoClear; }
}
