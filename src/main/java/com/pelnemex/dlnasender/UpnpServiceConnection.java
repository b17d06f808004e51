package com.pelnemex.dlnasender;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpService;

/**
 * Connection to the browser's UPnP service. Once bound, the browser listens to the registry and
 * its init listener is told.
 */
public final class UpnpServiceConnection implements ServiceConnection {
    public final DeviceBrowser owner;

    public UpnpServiceConnection(DeviceBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.upnpService = (AndroidUpnpService) service;
        owner.initLocalService();
        if (owner.initListener != null) {
            owner.initListener.onInitFinished();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.upnpService = null;
    }
}
