// Stand-in for Cling (UPnP library, vendor-modified build): UpnpResponse (a device's answer status).
package org.fourthline.cling.model.message;

public class UpnpResponse {
    private final int statusCode;

    public UpnpResponse(int statusCode) { this.statusCode = statusCode; }

    public int getStatusCode() { return statusCode; }
}
