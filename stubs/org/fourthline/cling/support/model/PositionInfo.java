// Stand-in for Cling (UPnP library, vendor-modified build): support PositionInfo (a renderer's position answer).
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public class PositionInfo {
    private final UnsignedIntegerFourBytes track;
    private final String trackDuration, trackMetaData, trackURI, relTime, absTime;

    public PositionInfo(long track, String trackDuration, String trackMetaData, String trackURI, String relTime, String absTime) {
        this.track = new UnsignedIntegerFourBytes(track);
        this.trackDuration = trackDuration;
        this.trackMetaData = trackMetaData;
        this.trackURI = trackURI;
        this.relTime = relTime;
        this.absTime = absTime;
    }

    public UnsignedIntegerFourBytes getTrack() { return track; }
    public String getTrackDuration() { return trackDuration; }
    public String getTrackMetaData() { return trackMetaData; }
    public String getTrackURI() { return trackURI; }
    public String getRelTime() { return relTime; }
    public String getAbsTime() { return absTime; }
    public long getTrackDurationSeconds() { return trackDuration == null ? 0 : ModelUtil.fromTimeString(trackDuration); }

    /**
     * A relTime of NOT_IMPLEMENTED throws here because it is parsed unchecked; Cling counts it as
     * zero elapsed and returns 0.
     */
    public int getElapsedPercent() {
        long d = getTrackDurationSeconds();
        return d == 0 || relTime == null ? 0 : (int) (ModelUtil.fromTimeString(relTime) * 100 / d);
    }
}
