package com.pelnemex.dlnasender.api.bean;

import com.pelnemex.dlnasender.LogMessageBuilder;

import org.fourthline.cling.model.d;
import org.fourthline.cling.model.types.g;
import org.fourthline.cling.support.model.b;

/**
 * Unset fields keep these defaults. relCount and absCount are never overwritten here and stay at
 * Integer.MAX_VALUE.
 */
public class PositionInfo {

    private g trackNumber;
    private String trackDuration;
    private String trackMetaData;
    private String trackUri;
    private String relTime;
    private String absTime;
    private int relCount;
    private int absCount;

    public PositionInfo() {
        trackNumber = new g(0L);
        trackDuration = "00:00:00";
        trackMetaData = "NOT_IMPLEMENTED";
        trackUri = "";
        relTime = "00:00:00";
        absTime = "00:00:00";
        relCount = Integer.MAX_VALUE;
        absCount = Integer.MAX_VALUE;
    }

    /**
     * A null source leaves every default in place. Otherwise six fields are copied as given, so
     * they may become null, which the seconds getters guard against.
     */
    public PositionInfo(b source) {
        this();
        if (source != null) {
            trackNumber = source.a();
            trackDuration = source.b();
            trackMetaData = source.c();
            trackUri = source.d();
            relTime = source.e();
            absTime = source.f();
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
     * A null duration yields 0 without calling d.c.
     */
    public long getTrackDurationSeconds() {
        return getTrackDuration() == null ? 0 : d.c(getTrackDuration());
    }

    /**
     * Both null and the "NOT_IMPLEMENTED" placeholder yield 0 instead of reaching d.c.
     */
    public long getRelTimeSeconds() {
        return getRelTime() == null || getRelTime().equals("NOT_IMPLEMENTED") ? 0 : d.c(getRelTime());
    }

    @Override
    public String toString() {
        return LogMessageBuilder.newBuilder("PositionInfo{").append("track=").append(trackNumber).append(", trackDuration='").append(trackDuration).append('\'').append(", relTime='").append(relTime).append('\'').append(", absTime='").append(absTime).append('\'').append('}').toString();
    }
}
