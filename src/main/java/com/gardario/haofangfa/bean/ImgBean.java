/*
 * Exposes one read-only url string, null when absent.
 */
package com.gardario.haofangfa.bean;

public class ImgBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
