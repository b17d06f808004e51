// Stand-in for Cling (UPnP library, vendor-modified build): TransportInfo (a renderer's transport state answer).
package org.fourthline.cling.support.model;

public class TransportInfo {
    private final TransportState state;

    public TransportInfo(TransportState state) { this.state = state; }

    public TransportState getCurrentTransportState() { return state; }
    public String getCurrentTransportStatus() { return "OK"; }
}
