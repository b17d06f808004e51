/*
 * Plain mutable holder, not a BaseBean reply, pairing an id and a position with a title and an
 * image kept as the string bitmapStr; every field has a getter and a setter.
 */
package com.gardario.haofangfa.bean;

public class WidgeProviderLogBean {

    private String bitmapStr;
    private int id;
    private int pos;
    private String title;

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
