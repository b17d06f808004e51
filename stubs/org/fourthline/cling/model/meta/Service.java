// Stand-in for Cling (UPnP library, vendor-modified build): Service (a device service and its actions).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service {
    private final ServiceType type;
    private final Action[] actions;

    public Service(ServiceType type, Action... actions) {
        this.type = type;
        this.actions = actions;
    }

    public ServiceType getServiceType() { return type; }

    public Action getAction(String name) {
        for (Action a : actions) if (a.getName().equals(name)) return a;
        return null;
    }
}
