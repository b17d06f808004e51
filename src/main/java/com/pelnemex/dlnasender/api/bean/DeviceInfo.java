/*
 * Pairs a Cling device with its display name, both fixed at construction, and carries a state code
 * and a connected flag that can change later.
 */
package com.pelnemex.dlnasender.api.bean;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer found on the network, as shown in the device list.
 */
public class DeviceInfo {
    private final Device device;
    private final String name;
    /**
     * Starts at 0, and connected starts false, until the setters are called.
     */
    private int state;
    private boolean connected;

    public DeviceInfo(Device device, String name) {
        this.device = device;
        this.name = name;
    }

    public Device getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
