package com.gardario.haofangfa.event;

import android.view.View;

/**
 * A mutable event with a type, a group position, a child position, a status and an Android View.
 * Type and view are written through setters; the positions and status are read through getters.
 */
public class TaskRefreshEvent {

    private int type;
    private int groupPosition;
    private int childPosition;
    private int status;
    private View view;

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getStatus() {
        return status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setView(View view) {
        this.view = view;
    }
}
