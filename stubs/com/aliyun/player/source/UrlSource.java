// Stand-in for the Aliyun player SDK's UrlSource (a media URL or local path).
package com.aliyun.player.source;

public class UrlSource {
    private String uri, title;

    public void setUri(String uri) { this.uri = uri; }
    public String getUri() { return uri; }
    public void setTitle(String title) { this.title = title; }
}
