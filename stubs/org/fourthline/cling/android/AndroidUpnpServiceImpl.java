// Stand-in for Cling (UPnP library, vendor-modified build): AndroidUpnpServiceImpl. There is no UPnP network here: the
// registry holds only devices added to it, and searches find nothing.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint();

    protected UpnpServiceConfiguration createConfiguration() { return new AndroidUpnpServiceConfiguration(); }

    @Override
    public IBinder onBind(Intent intent) {
        createConfiguration();
        return new LocalBinder();
    }

    class LocalBinder extends Binder implements AndroidUpnpService {
        public Registry getRegistry() { return registry; }
        public ControlPoint getControlPoint() { return controlPoint; }
    }
}
