/*
 * Holds a list of chapter entries, each paired with a speaker record, on top of whatever BaseBean
 * carries. The nested DataBean and SpeakerEntity are plain field holders with getters and setters
 * and no logic, so data goes in only through the setters and comes out through the getters.
 * DataBean gives two fields, select and downing, explicit starting values; its other fields start
 * at Java defaults.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;
import java.util.List;

public class PlayChapterPageListBean extends BaseBean {


    /**
     * The list is stored and returned as the same instance with no copy, so edits made through
     * getData() change this bean. It starts null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because this class is Serializable, every field type must stay serializable: speakerEntity
     * is a SpeakerEntity, which implements Serializable, and the rest are Strings and primitives.
     * Java derives the serialVersionUID from the class shape, so adding, removing or retyping
     * fields makes copies serialized before the change unreadable.
     */
    public static class DataBean implements Serializable {
        /**
         * Explicitly false and 0, which match Java's defaults, so entries made by the constructor
         * start unselected with downing 0.
         */
        private boolean select = false;
        private int downing = 0;

        /**
         * chapterDuration and convertFileSize are Strings and are not parsed here, so callers who
         * need numbers must parse them first.
         */
        private String chapterDuration;
        private String courseName;
        private int id;
        private int courseId;
        /**
         * currentPlan and playPlan are separate ints with separate accessors, and nothing here
         * ties one to the other.
         */
        private int currentPlan;
        private String videopath;
        private int playPlan;
        private String chapterName;
        /**
         * Each entry holds its own speaker object. The getter returns that same instance, so
         * changes made to it show through every holder of the reference.
         */
        private SpeakerEntity speakerEntity;
        private String courseImgUrl;

        private String courseImgUrlHorizontal;
        private String courseDesc;
        private int orderNum;
        private String imgPath;
        private int playTotal;
        private String convertFileSize;

        public String getCourseImgUrlHorizontal() {
            return courseImgUrlHorizontal;
        }

        public void setCourseImgUrlHorizontal(String courseImgUrlHorizontal) {
            this.courseImgUrlHorizontal = courseImgUrlHorizontal;
        }

        public String getConvertFileSize() {
            return convertFileSize;
        }

        public void setConvertFileSize(String convertFileSize) {
            this.convertFileSize = convertFileSize;
        }

        public int getDowning() {
            return downing;
        }

        public void setDowning(int downing) {
            this.downing = downing;
        }

        public SpeakerEntity getSpeakerEntity() {
            return speakerEntity;
        }

        public void setSpeakerEntity(SpeakerEntity speakerEntity) {
            this.speakerEntity = speakerEntity;
        }

        public String getChapterDuration() {
            return chapterDuration;
        }

        public void setChapterDuration(String chapterDuration) {
            this.chapterDuration = chapterDuration;
        }

        public int getPlayTotal() {
            return playTotal;
        }

        public void setPlayTotal(int playTotal) {
            this.playTotal = playTotal;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCurrentPlan() {
            return currentPlan;
        }

        public void setCurrentPlan(int currentPlan) {
            this.currentPlan = currentPlan;
        }

        public int getPlayPlan() {
            return playPlan;
        }

        public void setPlayPlan(int playPlan) {
            this.playPlan = playPlan;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public void setCourseImgUrl(String courseImgUrl) {
            this.courseImgUrl = courseImgUrl;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getVideopath() {
            return videopath;
        }

        public void setVideopath(String videopath) {
            this.videopath = videopath;
        }
    }

    /**
     * Also serializable, which lets a DataBean that holds it be serialized. Giving any field a
     * non-serializable type would make serializing a DataBean throw NotSerializableException.
     */
    public static class SpeakerEntity implements Serializable {

        private String speakername;
        private int status;
        private String speakertitle;
        private String createtime;
        private int id;
        private String speakerphone;
        private String speakerdesc;
        /**
         * speakerimage and speakerimages are separate fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private String speakerimage ;
        private String speakerimages ;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public String getSpeakername() {
            return speakername;
        }

        public void setSpeakername(String speakername) {
            this.speakername = speakername;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public String getSpeakerphone() {
            return speakerphone;
        }

        public void setSpeakerphone(String speakerphone) {
            this.speakerphone = speakerphone;
        }

        public String getSpeakerdesc() {
            return speakerdesc;
        }

        public void setSpeakerdesc(String speakerdesc) {
            this.speakerdesc = speakerdesc;
        }

        public String getSpeakertitle() {
            return speakertitle;
        }

        public void setSpeakertitle(String speakertitle) {
            this.speakertitle = speakertitle;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSpeakerimage() {
            return speakerimage;
        }

        public void setSpeakerimage(String speakerimage) {
            this.speakerimage = speakerimage;
        }

        public String getSpeakerimages() {
            return speakerimages;
        }

        public void setSpeakerimages(String speakerimages) {
            this.speakerimages = speakerimages;
        }

    }
}
