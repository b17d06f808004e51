// Stand-in for Cling (UPnP library, vendor-modified build): TransportState.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT;

    public String getValue() { return name(); }
}
