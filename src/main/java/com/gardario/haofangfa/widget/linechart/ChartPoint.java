package com.gardario.haofangfa.widget.linechart;

/** A point of the line chart: the date shown under it and its value. */
public class ChartPoint {

    private String date;
    private int value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
