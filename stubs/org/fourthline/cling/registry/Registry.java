// Stand-in for Cling (UPnP library, vendor-modified build): Registry: the known devices (none unless one is added) and
// the listeners told of changes.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

public class Registry {
    private final List<Device> devices = new ArrayList<>();
    private final List<RegistryListener> listeners = new ArrayList<>();

    public synchronized void addListener(RegistryListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public synchronized void removeListener(RegistryListener l) { listeners.remove(l); }
    public synchronized Collection<Device> getDevices() { return new ArrayList<>(devices); }

    public void addDevice(RemoteDevice device) {
        synchronized (this) { devices.add(device); }
        // Listeners are called on the caller's thread before this returns, while Cling's registry
        // hands these notifications to an executor.
        for (RegistryListener l : new ArrayList<>(listeners)) l.remoteDeviceAdded(this, device);
    }

    public boolean removeDevice(RemoteDevice device) {
        synchronized (this) { if (!devices.remove(device)) return false; }
        for (RegistryListener l : new ArrayList<>(listeners)) l.remoteDeviceRemoved(this, device);
        return true;
    }

    public boolean removeDevice(LocalDevice device) {
        synchronized (this) { if (!devices.remove(device)) return false; }
        for (RegistryListener l : new ArrayList<>(listeners)) l.localDeviceRemoved(this, device);
        return true;
    }
}
