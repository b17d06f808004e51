// Stand-in for Cling (UPnP library, vendor-modified build): AndroidUpnpService (the bound UPnP service).
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();
    ControlPoint getControlPoint();
}
