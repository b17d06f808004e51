// Stand-in for the Aliyun player SDK's TrackInfo (a definition of a VOD stream).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private int index;
    private String vodDefinition;

    public int getIndex() { return index; }
    public String getVodDefinition() { return vodDefinition; }
}
