// Stand-in for the Aliyun player SDK's MediaInfo of a prepared source (one track, no definitions).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final int duration;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public MediaInfo(int duration) { this.duration = duration; }

    public int getDuration() { return duration; }
    public List<TrackInfo> getTrackInfos() { return trackInfos; }
}
