/*
 * Bridges Cling registry events to the app's DeviceRegistryListener list. Each override logs the
 * event on the calling Cling thread, except remoteDeviceUpdated, which logs nothing. It then posts
 * a Runnable that captures the registry, device and exception arguments. Because the list is read
 * when the Runnable runs, a listener added or removed between posting and running sees that
 * change. Posts on the same handler run in the order they were posted, so listeners see events in
 * arrival order.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DeviceRegistryListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * Forwards registry events to every DeviceRegistryListener in owner.registryListeners. Each event is
 * posted to owner.handler, so listeners run on that handler's thread and not on the caller's.
 */
public final class DeviceListenerDispatcher implements org.fourthline.cling.registry.RegistryListener {
    public final DeviceBrowser owner;

    public DeviceListenerDispatcher(DeviceBrowser deviceBrowser) {
        owner = deviceBrowser;
    }

    /**
     * after shutdown
     */
    @Override
    public final void afterShutdown() {
        WXCastLog.d("e", "afterShutdown");
        // The method returns as soon as the Runnable is queued, so listeners run some time after
        // Cling has finished shutting down.
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Listeners are iterated while holding the DeviceBrowser.class lock. Code that
                // changes owner.registryListeners must take the same lock.
                synchronized (DeviceBrowser.class) {
                    // Listeners are called while the lock is held, so a slow listener also blocks
                    // any other thread waiting on DeviceBrowser.class.
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.afterShutdown();
                    }
                }
            }
        });
    }

    /**
     * before shutdown
     */
    @Override
    public final void beforeShutdown(org.fourthline.cling.registry.Registry registry) {
        WXCastLog.d("e", "beforeShutdown");
        // Cling continues its shutdown without waiting for this Runnable, so listeners may run
        // after the registry has already stopped.
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.beforeShutdown(registry);
                    }
                }
            }
        });
    }

    @Override
    public final void localDeviceRemoved(org.fourthline.cling.registry.Registry registry, LocalDevice device) {
        // The friendly name is read on the Cling thread before posting, so a device whose details
        // lack a name fails here rather than in a listener.
        WXCastLog.d("e", "localDeviceRemoved:" + device.getDetails().getFriendlyName());
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.localDeviceRemoved(registry, device);
                    }
                }
            }
        });
    }

    @Override
    public final void remoteDeviceDiscoveryStarted(org.fourthline.cling.registry.Registry registry, RemoteDevice device) {
        WXCastLog.i("e", "remoteDeviceDiscoveryStarted:" + device.getDetails().getFriendlyName());
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.remoteDeviceDiscoveryStarted(registry, device);
                    }
                }
            }
        });
    }

    @Override
    public final void remoteDeviceDiscoveryFailed(org.fourthline.cling.registry.Registry registry, RemoteDevice device, Exception exception) {
        WXCastLog.e("e", "remoteDeviceDiscoveryFailed:" + device.getDetails().getFriendlyName());
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.remoteDeviceDiscoveryFailed(registry, device, exception);
                    }
                }
            }
        });
    }

    @Override
    public final void remoteDeviceAdded(org.fourthline.cling.registry.Registry registry, RemoteDevice device) {
        WXCastLog.d("e", "remoteDeviceAdded:" + device.getDetails().getFriendlyName());
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.remoteDeviceAdded(registry, device);
                    }
                }
            }
        });
    }

    @Override
    public final void remoteDeviceUpdated(org.fourthline.cling.registry.Registry registry, RemoteDevice device) {
        // This is the only event forwarded without a log line.
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                synchronized (DeviceBrowser.class) {
                    for (DeviceRegistryListener listener : owner.registryListeners) {
                        listener.remoteDeviceUpdated(registry, device);
                    }
                }
            }
        });
    }

    @Override
    public final void remoteDeviceRemoved(final org.fourthline.cling.registry.Registry registry, final RemoteDevice device) {
        WXCastLog.d("e", "remoteDeviceRemoved:" + device.getDetails().getFriendlyName());
        // The lambda behaves the same as the anonymous Runnables above; the work is moved into
        // dispatchDeviceRemoved.
        owner.handler.post(() -> dispatchDeviceRemoved(registry, device));
    }

    /**
     * This runs on the handler thread and takes the same lock as the other dispatch paths.
     */
    private void dispatchDeviceRemoved(org.fourthline.cling.registry.Registry registry, RemoteDevice device) {
        synchronized (DeviceBrowser.class) {
            for (DeviceRegistryListener listener : owner.registryListeners) {
                listener.remoteDeviceRemoved(registry, device);
            }
        }
    }
}
