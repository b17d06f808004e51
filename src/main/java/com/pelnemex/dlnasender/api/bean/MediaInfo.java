/*
 * Describes one castable item: a name and a list of MediaUrl entries, each a URL with its id,
 * media type, resolution, optional decryption key and IV, request headers, and head and tail
 * lengths. AvTransportHandler picks an entry by id in setMedia or by resolution in buildMediaUrl,
 * and both fall back to the first entry, so list order matters.
 */
package com.pelnemex.dlnasender.api.bean;

import com.pelnemex.dlnasender.api.Constant;

import java.util.List;
import java.util.Map;

/**
 * A media item to cast, with its URLs (one per resolution).
 */
public class MediaInfo {
    private String mediaName;
    /**
     * May be null or empty; setMedia and buildMediaUrl check both before taking the first entry.
     * The setter keeps the caller's list itself, so later changes to that list show through here.
     */
    private List<MediaUrl> mediaUrls;

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public List<MediaUrl> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<MediaUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    /**
     * One URL of a media item. Head and tail durations (seconds) are skipped when casting.
     */
    public static class MediaUrl {
        private String mediaID;
        private String uri;
        /**
         * Defaults hold until set: type UNKNOWN and resolution STD, so a search for STD matches
         * the first URL left at its default.
         */
        private Constant.MediaType mediaType = Constant.MediaType.UNKNOWN;
        private Constant.Resolution resolution = Constant.Resolution.STD;
        private String decryptIV;
        private String decryptKey;
        private Map<String, String> headers;
        /**
         * Both default to 0, meaning nothing is skipped at the start or the end.
         */
        private long headDuration;
        private long tailDuration;

        public String getMediaID() {
            return mediaID;
        }

        public void setMediaID(String mediaID) {
            this.mediaID = mediaID;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public Constant.MediaType getMediaType() {
            return mediaType;
        }

        public void setMediaType(Constant.MediaType mediaType) {
            this.mediaType = mediaType;
        }

        public Constant.Resolution getResolution() {
            return resolution;
        }

        public String getDecryptIV() {
            return decryptIV;
        }

        public void setDecryptIV(String decryptIV) {
            this.decryptIV = decryptIV;
        }

        public String getDecryptKey() {
            return decryptKey;
        }

        public void setDecryptKey(String decryptKey) {
            this.decryptKey = decryptKey;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public long getHeadDuration() {
            return headDuration;
        }

        public long getTailDuration() {
            return tailDuration;
        }
    }
}
