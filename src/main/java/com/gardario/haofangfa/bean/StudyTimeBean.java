/*
 * Holds a set of study-time figures as plain fields: eleven ints, one date string and two lists,
 * each with a getter that returns the field and a setter that replaces it. Nothing is computed
 * here. Totals such as totalTime and totalWeekTime are stored as given and are not summed from
 * tArr.
 */
package com.gardario.haofangfa.bean;

import java.util.List;

public class StudyTimeBean extends BaseBean {

    /**
     * Each int field reads 0 until set, so an unset figure looks the same as a real 0.
     */
    private int execution;
    private int todayTime;
    private int totalTime;
    private int work;
    private String todayDate;
    private int studyDays;
    private int mp4;
    private int mp3;
    private int warn;
    private int totalClassHour;
    private int registerDays;
    private int totalWeekTime;
    /**
     * dateArr and tArr are separate lists, and nothing checks that they have the same length. Code
     * that pairs them by index should bound the loop by the smaller size: 7 dates with 6 times
     * leaves the last date without a value.
     */
    private List<String> dateArr;
    private List<Integer> tArr;

    public int getExecution() {
        return execution;
    }

    public void setExecution(int execution) {
        this.execution = execution;
    }

    public int getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(int todayTime) {
        this.todayTime = todayTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getMp4() {
        return mp4;
    }

    public void setMp4(int mp4) {
        this.mp4 = mp4;
    }

    public int getMp3() {
        return mp3;
    }

    public void setMp3(int mp3) {
        this.mp3 = mp3;
    }

    public int getWarn() {
        return warn;
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public int getTotalClassHour() {
        return totalClassHour;
    }

    public void setTotalClassHour(int totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public int getTotalWeekTime() {
        return totalWeekTime;
    }

    public void setTotalWeekTime(int totalWeekTime) {
        this.totalWeekTime = totalWeekTime;
    }

    public List<String> getDateArr() {
        return dateArr;
    }

    public void setDateArr(List<String> dateArr) {
        this.dateArr = dateArr;
    }

    /**
     * Returns the stored list reference rather than a copy, or null if setTArr was never called.
     */
    public List<Integer> getTArr() {
        return tArr;
    }

    public void setTArr(List<Integer> tArr) {
        this.tArr = tArr;
    }
}
