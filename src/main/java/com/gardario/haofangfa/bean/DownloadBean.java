/*
 * Holds per-item state for a downloaded or listened-to course file as one flat set of getters and
 * setters with no logic. Fields default to empty strings or to -1 markers, so a fresh instance has
 * non-null text for almost every String and a recognisable "not set" value for most of its
 * numbers. The two exceptions are srcCourseId and srcCourseDesc, which start as null, and
 * enDecryptType, which starts at 0.
 */
package com.gardario.haofangfa.bean;

public class DownloadBean {
    /**
     * These String fields start as "", so calls such as getUrl().length() or equals work on a
     * fresh instance without a null check, unless a setter later stores null.
     */
    private String classTitle = "";
    private String classId = "";
    private String classImageUrl = "";
    private String completetime = "";
    private String convertFileSize = "";
    private String fileSize = "";
    private String url = "";
    private String downloadPath = "";
    private String fileName = "";
    /**
     * Unlike its neighbours, this field has no initialiser and starts as null; treat it
     * differently from the empty-string fields when testing whether it is "unset".
     */
    private String srcCourseId;
    private String srcCourseImageurl = "";
    private String srcCourseTitle = "";
    private String srcCourseDesc;
    private String duringTime = "";
    /**
     * A boxed Integer starting at -1; setOrderNum(null) is allowed, and unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer orderNum = -1;
    /**
     * No initialiser, so a new instance reads 0 here rather than -1.
     */
    private int enDecryptType;
    /**
     * historyTime, settingSort, settingSortlisten and playType all start at -1, so a value of -1
     * separates "never set" from a real 0.
     */
    private int historyTime = -1;
    /**
     * Exposed as the property "check": isCheck() reads it and setCheck(boolean) writes it; it
     * starts false.
     */
    private boolean isCheck = false;
    private int settingSort = -1;
    private int settingSortlisten = -1;
    private String speakerimage = "";
    private String speakerName = "";
    private int playType = -1;

    private String listenChapterId = "";
    private String listenCourseId = "";
    private String listenCourseImage = "";

    public int getSettingSortlisten() {
        return settingSortlisten;
    }

    public void setSettingSortlisten(int settingSortlisten) {
        this.settingSortlisten = settingSortlisten;
    }

    public String getListenCourseImage() {
        return listenCourseImage;
    }

    public void setListenCourseImage(String listenCourseImage) {
        this.listenCourseImage = listenCourseImage;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getListenChapterId() {
        return listenChapterId;
    }

    public void setListenChapterId(String listenChapterId) {
        this.listenChapterId = listenChapterId;
    }

    public String getListenCourseId() {
        return listenCourseId;
    }

    public void setListenCourseId(String listenCourseId) {
        this.listenCourseId = listenCourseId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getSpeakerimage() {
        return speakerimage;
    }

    public void setSpeakerimage(String speakerimage) {
        this.speakerimage = speakerimage;
    }

    public int getSettingSort() {
        return settingSort;
    }

    public void setSettingSort(int settingSort) {
        this.settingSort = settingSort;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(int historyTime) {
        this.historyTime = historyTime;
    }

    public String getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }

    public String getSrcCourseTitle() {
        return srcCourseTitle;
    }

    public void setSrcCourseTitle(String srcCourseTitle) {
        this.srcCourseTitle = srcCourseTitle;
    }

    public String getSrcCourseDesc() {
        return srcCourseDesc;
    }

    /**
     * Returns the boxed value; assigning it to an int fails if null was stored.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getSrcCourseImageurl() {
        return srcCourseImageurl;
    }

    public void setSrcCourseImageurl(String srcCourseImageurl) {
        this.srcCourseImageurl = srcCourseImageurl;
    }

    public int getEnDecryptType() {
        return enDecryptType;
    }

    public void setEnDecryptType(int enDecryptType) {
        this.enDecryptType = enDecryptType;
    }

    public String getSrcCourseId() {
        return srcCourseId;
    }

    public void setSrcCourseId(String srcCourseId) {
        this.srcCourseId = srcCourseId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getConvertFileSize() {
        return convertFileSize;
    }

    public void setConvertFileSize(String convertFileSize) {
        this.convertFileSize = convertFileSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public String getClassImageUrl() {
        return classImageUrl;
    }

    public void setClassImageUrl(String classImageUrl) {
        this.classImageUrl = classImageUrl;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
