/*
 * Holds six independent URL Strings, an image and a video entry each for ios, h5 and android, with
 * a plain getter and setter per field. Every value is null until its setter runs. Nothing checks
 * the format or picks an entry by platform.
 */
package com.gardario.haofangfa.bean;

public class MainUrlBean extends BaseBean {

    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly, bypassing the accessors.
     */
    String ios_video_url;
    String ios_img_url;
    String h5_img_url;
    String android_img_url;
    String h5_video_url;
    String android_video_url;

    public String getIos_video_url() {
        return ios_video_url;
    }

    public void setIos_video_url(String ios_video_url) {
        this.ios_video_url = ios_video_url;
    }

    public String getH5_video_url() {
        return h5_video_url;
    }

    public void setH5_video_url(String h5_video_url) {
        this.h5_video_url = h5_video_url;
    }

    public String getAndroid_video_url() {
        return android_video_url;
    }

    public void setAndroid_video_url(String android_video_url) {
        this.android_video_url = android_video_url;
    }

    public String getIos_img_url() {
        return ios_img_url;
    }

    public void setIos_img_url(String ios_img_url) {
        this.ios_img_url = ios_img_url;
    }

    public String getH5_img_url() {
        return h5_img_url;
    }

    public void setH5_img_url(String h5_img_url) {
        this.h5_img_url = h5_img_url;
    }

    public String getAndroid_img_url() {
        return android_img_url;
    }

    public void setAndroid_img_url(String android_img_url) {
        this.android_img_url = android_img_url;
    }
}
