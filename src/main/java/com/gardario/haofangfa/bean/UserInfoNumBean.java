/*
 * Holds nine independent int counters as plain mutable state, each with a getter returning the
 * last value set. None is computed from the others, so a total such as allTotal is not kept equal
 * to any sum of the rest unless the caller sets it so.
 */
package com.gardario.haofangfa.bean;

public class UserInfoNumBean extends BaseBean {

    /**
     * The explicit = 0 initializers give the same starting value Java already assigns to int
     * fields, so a fresh object reads 0 for every counter. An unset counter and a true zero look
     * the same.
     */
    private int allTotal = 0;
    private int vipCollect = 0;
    private int courseTotal = 0;
    private int chapterCollect = 0;
    private int alreadyPayTotal = 0;
    private int allCollect = 0;
    private int couponsTotal = 0;
    private int vipTotal = 0;
    private int courseCollect = 0;

    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public int getVipCollect() {
        return vipCollect;
    }

    public void setVipCollect(int vipCollect) {
        this.vipCollect = vipCollect;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public int getChapterCollect() {
        return chapterCollect;
    }

    public void setChapterCollect(int chapterCollect) {
        this.chapterCollect = chapterCollect;
    }

    public int getAlreadyPayTotal() {
        return alreadyPayTotal;
    }

    public void setAlreadyPayTotal(int alreadyPayTotal) {
        this.alreadyPayTotal = alreadyPayTotal;
    }

    public int getAllCollect() {
        return allCollect;
    }

    public void setAllCollect(int allCollect) {
        this.allCollect = allCollect;
    }

    public int getCouponsTotal() {
        return couponsTotal;
    }

    public void setCouponsTotal(int couponsTotal) {
        this.couponsTotal = couponsTotal;
    }

    public int getVipTotal() {
        return vipTotal;
    }

    public void setVipTotal(int vipTotal) {
        this.vipTotal = vipTotal;
    }

    public int getCourseCollect() {
        return courseCollect;
    }

    public void setCourseCollect(int courseCollect) {
        this.courseCollect = courseCollect;
    }
}
