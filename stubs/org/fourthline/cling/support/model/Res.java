// Stand-in for Cling (UPnP library, vendor-modified build): Res (a media resource: type, size, URI).
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private final MimeType protocolInfo;
    private final String value;

    public Res(MimeType protocolInfo, Long size, String value) {
        this.protocolInfo = protocolInfo;
        this.value = value;
    }

    public MimeType getProtocolInfo() { return protocolInfo; }
    public String getValue() { return value; }
}
