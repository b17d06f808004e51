/*
 * Holds one snapshot of playback position, copied from Cling's PositionInfo over a set of defaults
 * so that a missing source still yields usable values. The duration and relative time, both
 * "HH:MM:SS" strings, can also be read as whole seconds through ModelUtil.fromTimeString.
 */
package com.pelnemex.dlnasender.api.bean;

import com.pelnemex.dlnasender.LogMessageBuilder;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public class PositionInfo {

    private UnsignedIntegerFourBytes trackNumber;
    private String trackDuration;
    private String trackMetaData;
    private String trackUri;
    private String relTime;
    private String absTime;
    private int relCount;
    private int absCount;

    /**
     * The defaults give a zero track, zero times and a placeholder metadata string. relCount and
     * absCount start at Integer.MAX_VALUE, and the copy constructor never changes them.
     */
    public PositionInfo() {
        trackNumber = new UnsignedIntegerFourBytes(0L);
        trackDuration = "00:00:00";
        trackMetaData = "NOT_IMPLEMENTED";
        trackUri = "";
        relTime = "00:00:00";
        absTime = "00:00:00";
        relCount = Integer.MAX_VALUE;
        absCount = Integer.MAX_VALUE;
    }

    /**
     * Runs this() first, so a null source leaves every default in place. A non-null source
     * overwrites six fields, and any of them may become null if the source returns null. The
     * seconds getters guard against that for duration and relative time.
     */
    public PositionInfo(org.fourthline.cling.support.model.PositionInfo source) {
        this();
        if (source != null) {
            trackNumber = source.getTrack();
            trackDuration = source.getTrackDuration();
            trackMetaData = source.getTrackMetaData();
            trackUri = source.getTrackURI();
            relTime = source.getRelTime();
            absTime = source.getAbsTime();
        }
    }

    /**
     * Get the trackDuration
     */
    public String getTrackDuration() {
        return trackDuration;
    }

    /**
     * Get the relTime
     */
    public String getRelTime() {
        return relTime;
    }

    /**
     * Both null and the "NOT_IMPLEMENTED" placeholder yield 0 instead of reaching ModelUtil.fromTimeString.
     */
    public long getTrackDurationSeconds() {
        return getTrackDuration() == null || getTrackDuration().equals("NOT_IMPLEMENTED") ? 0 : ModelUtil.fromTimeString(getTrackDuration());
    }

    /**
     * Both null and the "NOT_IMPLEMENTED" placeholder yield 0 instead of reaching ModelUtil.fromTimeString.
     */
    public long getRelTimeSeconds() {
        return getRelTime() == null || getRelTime().equals("NOT_IMPLEMENTED") ? 0 : ModelUtil.fromTimeString(getRelTime());
    }

    @Override
    public String toString() {
        // Prints only the track, duration, relTime and absTime; the metadata, URI and the two
        // counts are left out.
        return LogMessageBuilder.newBuilder("PositionInfo{").append("track=").append(trackNumber).append(", trackDuration='").append(trackDuration).append('\'').append(", relTime='").append(relTime).append('\'').append(", absTime='").append(absTime).append('\'').append('}').toString();
    }
}
