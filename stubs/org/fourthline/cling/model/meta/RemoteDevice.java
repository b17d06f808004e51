// Stand-in for Cling (UPnP library, vendor-modified build): RemoteDevice.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice extends Device {
    public RemoteDevice(DeviceType type, DeviceDetails details, Service... services) { super(type, details, services); }
}
