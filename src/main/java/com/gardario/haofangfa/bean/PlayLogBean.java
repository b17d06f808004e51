/*
 * Holds one play record as four read-only fields: a chapter id, a chapter name, a speaker image
 * and a video path.
 */
package com.gardario.haofangfa.bean;

public class PlayLogBean extends BaseBean {

    private int chapterId;
    private String chapterName;
    private String speakerImage;
    private String videoPath;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSpeakerImage() {
        return speakerImage;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
