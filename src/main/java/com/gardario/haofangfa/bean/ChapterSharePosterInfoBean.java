/*
 * Holds the same course share details as ChapterShareBean plus poster data and a physical card
 * image, each behind a plain getter and setter with no checks or derived values.
 */
package com.gardario.haofangfa.bean;

public class ChapterSharePosterInfoBean extends BaseBean {

    private String courseimgurl;
    private String coursename;
    private String speakername;
    private int chaptercount;
    /**
     * A single string; any list or split form of the posters must be worked out by the reader.
     */
    private String posters;
    /**
     * Typed as Object, so callers must test its runtime type before casting it.
     */
    private Object physicalCardImg;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getSpeakername() {
        return speakername;
    }

    public void setSpeakername(String speakername) {
        this.speakername = speakername;
    }

    public String getCourseimgurl() {
        return courseimgurl;
    }

    public void setCourseimgurl(String courseimgurl) {
        this.courseimgurl = courseimgurl;
    }

    public String getPosters() {
        return posters;
    }

    public void setPosters(String posters) {
        this.posters = posters;
    }

    public Object getPhysicalCardImg() {
        return physicalCardImg;
    }

    public void setPhysicalCardImg(Object physicalCardImg) {
        this.physicalCardImg = physicalCardImg;
    }

    public int getChaptercount() {
        return chaptercount;
    }

    public void setChaptercount(int chaptercount) {
        this.chaptercount = chaptercount;
    }

}
