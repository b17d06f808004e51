/*
 * Serializable holder for one playback state: current and total time as display strings, a title,
 * and a duration, position and seek target as longs. Setters that return this can be chained;
 * setTitle and setSeekTo return void, so a chain must end before them.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class PlayBean implements Serializable {
    String curStr;
    String totalStr;
    String title;
    long duraction;
    long curPosition;

    long seekTo;

    public String getCurStr() {
        return curStr;
    }

    public PlayBean setCurStr(String curStr) {
        this.curStr = curStr;
        return this;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public PlayBean setTotalStr(String totalStr) {
        this.totalStr = totalStr;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuraction() {
        return duraction;
    }

    public PlayBean setDuraction(long duraction) {
        this.duraction = duraction;
        return this;
    }

    public long getCurPosition() {
        return curPosition;
    }

    public PlayBean setCurPosition(long curPosition) {
        this.curPosition = curPosition;
        return this;
    }

    public long getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(long seekTo) {
        this.seekTo = seekTo;
    }

    /**
     * Clears title and the three long fields but leaves curStr and totalStr alone, so time labels
     * from the previous item stay until they are set again.
     */
    public void reset() {
        title = "";
        duraction = 0;
        curPosition = 0;
        seekTo = 0;
    }
}
