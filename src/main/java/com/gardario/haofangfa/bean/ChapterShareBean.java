/*
 * Holds the course details shown when a chapter is shared, course image URL, course name, chapter
 * count and speaker name, each behind a plain getter and setter with no checks.
 */
package com.gardario.haofangfa.bean;

public class ChapterShareBean extends BaseBean {

    private String courseimgurl;
    private String coursename;
    /**
     * Stored as an int, so an unset count reads 0 rather than null.
     */
    private int chaptercount;
    private String speakername;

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

    public int getChaptercount() {
        return chaptercount;
    }

    public void setChaptercount(int chaptercount) {
        this.chaptercount = chaptercount;
    }

}
