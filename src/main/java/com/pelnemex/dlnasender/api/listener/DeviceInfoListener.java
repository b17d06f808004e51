package com.pelnemex.dlnasender.api.listener;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;

/**
 * resultCode arrives as a plain int with no range enforced here.
 */
public interface DeviceInfoListener {
    void onDeviceChanged(DeviceInfo deviceInfo, int resultCode);
}
