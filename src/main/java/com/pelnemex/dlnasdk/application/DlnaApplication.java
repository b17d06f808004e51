/*
 * Process-wide singleton that holds the UPnP service, the DMP manager and the local host identity.
 * The holder class is loaded on the first getInstance call, and JVM class initialization ensures
 * only one instance is created. initMainInfo only records the host identity and logs it.
 */
package com.pelnemex.dlnasdk.application;

import com.pelnemex.dlnasdk.dmp.DmpManager;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.net.InetAddress;

import org.fourthline.cling.android.AndroidUpnpService;

/**
 * Dlna控制
 *
 */
public class DlnaApplication {

    private final String logTag = "DLNAApplication";
    public AndroidUpnpService upnpService;
    private String hostName;
    private String deviceId;
    private InetAddress hostAddress;
    /**
     * Starts as true and is not changed by any method in this class.
     */
    public boolean initialized = true;
    public DmpManager dmpManager;

    private static class InstanceHolder {
        public static final DlnaApplication INSTANCE = new DlnaApplication();
    }

    private DlnaApplication() {
    }

    public static DlnaApplication getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Overwrites earlier values without checking them; the device id is stored but not logged.
     */
    public void initMainInfo(String deviceId, String hostName, InetAddress hostAddress) {
        WXCastLog.d(logTag, "initMainInfo hostName:" + hostName + " hostAddress:" + hostAddress);
        this.deviceId = deviceId;
        this.hostName = hostName;
        this.hostAddress = hostAddress;
    }
}
