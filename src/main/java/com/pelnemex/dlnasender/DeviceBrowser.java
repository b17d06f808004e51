package com.pelnemex.dlnasender;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.pelnemex.dlnasender.api.listener.DeviceRegistryListener;
import com.pelnemex.dlnasender.api.service.DLNABrowserService;
import com.pelnemex.dlnasender.listener.ManagerInitListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Finds renderers: binds DLNABrowserService and passes its registry's device changes to the
 * registered DeviceRegistryListeners on the main thread. DLNASender.initService fills the fields.
 */
public final class DeviceBrowser {
    public Context context;
    public Handler handler;
    public ManagerInitListener initListener;
    public ArrayList<DeviceRegistryListener> registryListeners;
    public UpnpServiceConnection serviceConnection;
    public NetworkChangeReceiver networkReceiver;
    public AndroidUpnpService upnpService;
    public final RegistryListener registryListener = new DeviceListenerDispatcher(this);
    /** The bound service while Wi-Fi is up; null after stopService. */
    public AndroidUpnpService localService;
    public boolean initializing;

    public static final class Holder {
        public static final DeviceBrowser INSTANCE = new DeviceBrowser();
    }

    /**
     * The sender serves no local media: cast URLs are played from where they are.
     */
    public void startMediaServer() {
    }

    public void bindUpnpService() {
        context.bindService(new Intent(context, DLNABrowserService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean usesNetworkCallback() {
        return false;
    }

    public boolean isServiceUnavailable() {
        return upnpService == null;
    }

    /**
     * This sender never releases its browser.
     */
    public boolean isReleased() {
        return false;
    }

    /**
     * Network lost or not Wi-Fi: the registry stops feeding the listeners.
     */
    public void stopService() {
        if (localService != null) {
            localService.getRegistry().removeListener(registryListener);
            localService = null;
        }
    }

    /**
     * Wi-Fi is up: listen to the registry again and search.
     */
    public void initLocalService() {
        if (upnpService == null) {
            WXCastLog.e("e", "upnpService is null");
            return;
        }
        localService = upnpService;
        localService.getRegistry().addListener(registryListener);
        localService.getControlPoint().search();
    }
}
