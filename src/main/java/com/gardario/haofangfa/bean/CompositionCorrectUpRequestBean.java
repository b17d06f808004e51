/*
 * Collects a course id and a list of image strings through setters only, with no getters and no
 * BaseBean parent.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class CompositionCorrectUpRequestBean {

    private String courseId;
    /**
     * The setter keeps the passed list itself, not a copy, so later changes to that list still
     * show here.
     */
    private List<String> imgList;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
