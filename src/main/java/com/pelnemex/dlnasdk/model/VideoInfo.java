/*
 * Holds five strings for one video: its name and URI, a decryption key and IV, and request headers
 * kept as one JSON string rather than a map; each setter stores its value unchanged.
 */
package com.pelnemex.dlnasdk.model;

/**
 * A video sent to this device, handed to DlnaCallback.onVideoFound.
 */
public class VideoInfo {
    private String videoName, videoUri, decryptKey, decryptIV, headersJson;

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public void setDecryptIV(String decryptIV) {
        this.decryptIV = decryptIV;
    }

    public void setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
    }
}
