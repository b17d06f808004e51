// Stand-in for the Qiniu PLDroid streaming SDK's StreamingProfile (encoding settings and the publish URL).
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

public class StreamingProfile {
    public enum EncoderRCModes { QUALITY_PRIORITY }
    public enum H264Profile { HIGH }

    public static class StreamStatus {}

    public static class AudioProfile {
        public AudioProfile(int sampleRate, int bitrate) {}
    }

    public static class VideoProfile {
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile profile) {}
    }

    public static class AVProfile {
        public AVProfile(VideoProfile video, AudioProfile audio) {}
    }

    private URI publishUrl;

    /**
     * These setters keep nothing in this stub and only return this, unlike PLDroid, whose profile
     * stores each encoding setting.
     */
    public StreamingProfile setVideoQuality(int quality) { return this; }
    public StreamingProfile setAudioQuality(int quality) { return this; }
    public StreamingProfile setEncodingSizeLevel(int level) { return this; }
    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) { return this; }
    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) { return this; }
    public StreamingProfile setAVProfile(AVProfile profile) { return this; }

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        publishUrl = new URI(url);
        return this;
    }
}
