/*
 * Pairs one Chinese and one English text, each with its own start and end time, as a plain
 * Serializable holder with no logic.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class ChineseAndEnglishBean extends BaseBean implements Serializable {

    private String chinese;
    private String english;
    /**
     * Each language keeps its own timing, the shape of one Chinese and one English segment entry
     * from ChapterPlayBean, so the two spans may differ; for example Chinese 0 to 5 and English 0
     * to 7 are both stored as given.
     */
    private int chineseStartTime;
    private int chineseEndTime;
    private int englishStartTime;
    private int englishEndTime;

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getChineseStartTime() {
        return chineseStartTime;
    }

    public void setChineseStartTime(int chineseStartTime) {
        this.chineseStartTime = chineseStartTime;
    }

    public int getChineseEndTime() {
        return chineseEndTime;
    }

    public void setChineseEndTime(int chineseEndTime) {
        this.chineseEndTime = chineseEndTime;
    }

    public int getEnglishStartTime() {
        return englishStartTime;
    }

    public void setEnglishStartTime(int englishStartTime) {
        this.englishStartTime = englishStartTime;
    }

    public int getEnglishEndTime() {
        return englishEndTime;
    }

    public void setEnglishEndTime(int englishEndTime) {
        this.englishEndTime = englishEndTime;
    }

}
