// Stand-in for Cling (UPnP library, vendor-modified build): UDADeviceType.
package org.fourthline.cling.model.types;

public class UDADeviceType extends DeviceType {
    public UDADeviceType(String type) { super(type); }
}
