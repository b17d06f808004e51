// Stand-in for Cling (UPnP library, vendor-modified build): LocalDevice.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device {
    public LocalDevice(DeviceType type, DeviceDetails details, Service... services) { super(type, details, services); }
}
