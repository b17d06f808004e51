/*
 * Request payload that is only ever written here. Callers fill a course id, a title, an OSS URL,
 * an int upload type and a list of image entries through setters, and nothing in the class reads
 * them back.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class ReadBookUpRequestBean {

    private String courseId;
    private List<ImgListBean> imgList;
    private String ossUrl;
    private String title;
    private int uploadType;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through in
     * this object.
     */
    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * One image entry holding its URL plus pixel width and height, again set-only.
     */
    public static class ImgListBean {

        private int imgHeight;
        private String imgUrl;
        private int imgWidth;

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }
    }
}
