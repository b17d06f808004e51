package com.pelnemex.dlnasender.listener;

/**
 * Told when the device browser has bound its UPnP service.
 */
public interface ManagerInitListener {
    void onInitFinished();
}
