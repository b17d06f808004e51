/*
 * Reply bean carrying the url string of an uploaded user icon.
 */
package com.gardario.haofangfa.bean;

public class UserIconUploadBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
