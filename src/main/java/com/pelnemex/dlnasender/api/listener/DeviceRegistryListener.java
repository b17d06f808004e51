/*
 * Turns Cling registry events into a list of MediaRenderer devices. Adding or removing a remote
 * device, or removing a local one, rebuilds DeviceInfo entries from the whole registry. The list
 * then goes through onDeviceListChanged, which filters by type and passes the survivors to
 * logDeviceList. After that, the onDeviceAdded or onDeviceRemoved hook runs. updateDeviceList
 * sends any device collection down the same path, and the other registry callbacks do nothing.
 */
package com.pelnemex.dlnasender.api.listener;

import com.pelnemex.dlnasender.LogMessageBuilder;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public abstract class DeviceRegistryListener implements RegistryListener {
    /**
     * toDeviceInfoList uses this type to pick devices whose tree contains a renderer.
     */
    public static final DeviceType mediaRendererType = new UDADeviceType("MediaRenderer");

    /**
     * A no-op by default. It is called only after the refreshed list has already been handed to
     * onDeviceListChanged.
     */
    public void onDeviceAdded(Registry registry, Device device) {
    }

    public void onDeviceRemoved(Registry registry, Device device) {
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice remoteDevice) {

    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice remoteDevice, Exception e) {

    }

    /**
     * Refreshes the renderer list and reports the device as added.
     */
    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice remoteDevice) {
        // The list is rebuilt from registry.getDevices() rather than patched, so it also reflects
        // any other changes the registry holds at this moment.
        onDeviceListChanged(toDeviceInfoList(registry.getDevices()));
        onDeviceAdded(registry, remoteDevice);
    }


    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice remoteDevice) {

    }

    /**
     * Refreshes the renderer list and reports the device as removed.
     */
    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice remoteDevice) {
        onDeviceListChanged(toDeviceInfoList(registry.getDevices()));
        onDeviceRemoved(registry, remoteDevice);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice localDevice) {
        onDeviceListChanged(toDeviceInfoList(registry.getDevices()));
        onDeviceRemoved(registry, localDevice);
    }

    @Override
    public void beforeShutdown(Registry registry) {

    }

    @Override
    public void afterShutdown() {

    }

    /**
     * Builds a DeviceInfo for every device whose findDevices(mediaRendererType) result is
     * non-null, naming it with getDeviceName. The type is checked again in onDeviceListChanged.
     */
    private List<DeviceInfo> toDeviceInfoList(Collection<Device> deviceList) {
        List<DeviceInfo> infoList = new ArrayList<>();
        Iterator<Device> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            Device device = iterator.next();
            if (device.findDevices(mediaRendererType) != null) {
                DeviceInfo deviceInfo = new DeviceInfo(device, getDeviceName(device));
                infoList.add(deviceInfo);
            }

        }
        return infoList;
    }

    /**
     * Lets callers push a device collection, such as a registry snapshot, through the same
     * conversion and filtering used by the registry callbacks.
     */
    public void updateDeviceList(Collection<Device> deviceList) {
        List<DeviceInfo> tempList = toDeviceInfoList(deviceList);
        onDeviceListChanged(tempList);
    }

    /**
     * Returns the friendly name of the device, or its display string when there is none.
     */
    public static String getDeviceName(Device device) {
        if (device.getDetails() != null && device.getDetails().getFriendlyName() != null) {
            return device.getDetails().getFriendlyName();
        }
        return device.getDisplayString();
    }

    /**
     * Keeps only MediaRenderer devices and hands them to {@link #logDeviceList(List)}.
     */
    public void onDeviceListChanged(List<DeviceInfo> deviceList) {
        try {
            List<DeviceInfo> tempList = new ArrayList<>();
            for (DeviceInfo deviceInfo : deviceList) {
                // Skips and logs null entries and devices without a type, so the type comparison
                // below cannot throw on them.
                if (deviceInfo == null || deviceInfo.getDevice() == null || deviceInfo.getDevice().getType() == null) {
                    WXCastLog.e("device", "type is null !!! " + deviceInfo);
                    continue;
                }

                // Compares the device's own type string, ignoring case. A root device of another
                // type is dropped here even if it contains a renderer.
                if (!"MediaRenderer".equalsIgnoreCase(deviceInfo.getDevice().getType().getType())) {
                    WXCastLog.e("device", "type:" + deviceInfo.getDevice().getType().getType());
                    continue;
                }

                tempList.add(deviceInfo);
            }
            logDeviceList(tempList);
        } catch (Exception e) {
            WXCastLog.e(e, "onDeviceChanged error");
        }
    }

    /**
     * By default only logs the size of the filtered list; subclasses override it to receive the
     * renderers.
     */
    public void logDeviceList(List<DeviceInfo> deviceList) {
        WXCastLog.d("device", LogMessageBuilder.newBuilder("list:").append(deviceList.size()).toString());
    }
}
