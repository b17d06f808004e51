/*
 * Carries four independent values: an int scoreNum, a boolean score, a String warn and an int
 * total, each with plain accessors. The accessor for score follows the JavaBeans boolean form
 * isScore rather than getScore.
 */
package com.gardario.haofangfa.bean;

public class IntegralWardSimpleBean extends BaseBean {

    private int scoreNum;
    private boolean score;
    private String warn;
    private int total;

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public boolean isScore() {
        return score;
    }

    public void setScore(boolean score) {
        this.score = score;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
