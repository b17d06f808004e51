/*
 * Mutable holder pairing a URL string with an int type code, a close flag and an Android Bitmap.
 * Each field goes in and out through plain accessors with no checks, so unset fields keep Java's
 * defaults: null, 0 and false.
 */
package com.gardario.haofangfa.bean;

import android.graphics.Bitmap;

public class ReadBookUpBean {

    private String url;
    private int urlType;
    private boolean close;
    private Bitmap bitmap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
