// Stand-in for the Aliyun player SDK's VidAuth (a VOD id with its play auth).
package com.aliyun.player.source;

import java.util.List;

public class VidAuth {
    private String vid, playAuth, quality;
    private List<Definition> definitions;

    public void setVid(String vid) { this.vid = vid; }
    public String getVid() { return vid; }
    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }
    public void setQuality(String quality, boolean forceQuality) { this.quality = quality; }
    public void setDefinition(List<Definition> definitions) { this.definitions = definitions; }
}
