// Stand-in for Cling (UPnP library, vendor-modified build): Device (a UPnP device with its type, details and services).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public abstract class Device {
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceType type, DeviceDetails details, Service... services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public DeviceType getType() { return type; }
    public DeviceDetails getDetails() { return details; }
    public String getDisplayString() { return details != null ? details.getFriendlyName() : type.getType(); }

    /**
     * No match gives null here, and embedded devices go unsearched; Cling searches them and
     * returns an empty array.
     */
    public Device[] findDevices(DeviceType deviceType) {
        return type.equals(deviceType) ? new Device[]{this} : null;
    }

    public Service findService(ServiceType serviceType) {
        for (Service s : services) if (s.getServiceType().equals(serviceType)) return s;
        return null;
    }
}
