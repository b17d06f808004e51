/*
 * An immutable event with four ints for play history: save type, chapter id, duration and
 * progress, each with a getter. The constructor takes them in that order, so swapping two of them
 * still compiles.
 */
package com.gardario.haofangfa.event;

public class PlayHistoryEvent {

    private int saveType;
    private int chapterId;
    private int duration;
    private int progress;

    public PlayHistoryEvent(int saveType, int chapterId, int duration, int progress) {
        this.saveType = saveType;
        this.chapterId = chapterId;
        this.duration = duration;
        this.progress = progress;
    }

    public int getSaveType() {
        return saveType;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }
}
