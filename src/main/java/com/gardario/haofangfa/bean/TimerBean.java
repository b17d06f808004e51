/*
 * Plain mutable holder, not a BaseBean reply, for one timer option: display text, an int flag, a
 * timer length and a select flag. Every field has both a getter and a setter, so callers can build
 * and change it freely.
 */
package com.gardario.haofangfa.bean;

public class TimerBean {

    private String content;
    private int flag;
    private int timerTime;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getTimerTime() {
        return timerTime;
    }

    public void setTimerTime(int timerTime) {
        this.timerTime = timerTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
