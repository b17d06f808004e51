package com.gardario.haofangfa.event;

public class PayCourseEvent {

    private int type;

    public int getType() {
        return type;
    }
}
