/*
 * Holds five strings about one piece of music, each stored by its own setter exactly as given,
 * nulls included, with no checks or conversion.
 */
package com.pelnemex.dlnasdk.model;

/**
 * Music sent to this device, handed to DlnaCallback.onMusicFound.
 */
public class MusicInfo {
    private String musicName, musicUri, albumName, imgUri, singer;

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicUri(String musicUri) {
        this.musicUri = musicUri;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
