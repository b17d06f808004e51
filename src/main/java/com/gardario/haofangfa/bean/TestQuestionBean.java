/*
 * Carries a fixed set of text fields and four int status values as plain mutable state. Each
 * getter returns what its setter last stored, or the Java default (null for String, 0 for int),
 * and no method reads one field to compute another.
 */
package com.gardario.haofangfa.bean;

public class TestQuestionBean extends BaseBean {

    private String speakerdesc;
    private String purchaseInstructions;
    private String mindMap;
    private String wxGroupInfo;
    /**
     * tests is a single String, not a collection, so any structure inside it must be parsed by the
     * caller; this class never inspects it.
     */
    private String tests;
    /**
     * The four status ints hold whatever numeric codes are set, with no range check. An unset
     * status reads as 0, the same as an explicitly stored 0.
     */
    private int courseFilePreviewExist;
    private int commentHideStatus;
    private int essayApprovalStatus;
    private int chapterQAStatus;

    public String getSpeakerdesc() {
        return speakerdesc;
    }

    public void setSpeakerdesc(String speakerdesc) {
        this.speakerdesc = speakerdesc;
    }

    public String getPurchaseInstructions() {
        return purchaseInstructions;
    }

    public void setPurchaseInstructions(String purchaseInstructions) {
        this.purchaseInstructions = purchaseInstructions;
    }

    public String getMindMap() {
        return mindMap;
    }

    public void setMindMap(String mindMap) {
        this.mindMap = mindMap;
    }

    public String getWxGroupInfo() {
        return wxGroupInfo;
    }

    public void setWxGroupInfo(String wxGroupInfo) {
        this.wxGroupInfo = wxGroupInfo;
    }

    public String getTests() {
        return tests;
    }

    public void setTests(String tests) {
        this.tests = tests;
    }

    public int getCourseFilePreviewExist() {
        return courseFilePreviewExist;
    }

    public void setCourseFilePreviewExist(int courseFilePreviewExist) {
        this.courseFilePreviewExist = courseFilePreviewExist;
    }

    public int getCommentHideStatus() {
        return commentHideStatus;
    }

    public void setCommentHideStatus(int commentHideStatus) {
        this.commentHideStatus = commentHideStatus;
    }

    public int getEssayApprovalStatus() {
        return essayApprovalStatus;
    }

    public void setEssayApprovalStatus(int essayApprovalStatus) {
        this.essayApprovalStatus = essayApprovalStatus;
    }

    public int getChapterQAStatus() {
        return chapterQAStatus;
    }

    public void setChapterQAStatus(int chapterQAStatus) {
        this.chapterQAStatus = chapterQAStatus;
    }
}
