// Stand-in for Cling (UPnP library, vendor-modified build): Action (a named action of a service).
package org.fourthline.cling.model.meta;

public class Action {
    private final String name;

    public Action(String name) { this.name = name; }

    public String getName() { return name; }
}
