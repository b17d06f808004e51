// Stand-in for Cling (UPnP library, vendor-modified build): DIDL Item (id, parent, title, creator, resource, UPnP class).
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public abstract class Item {
    private final String id, parentID, title, creator, upnpClass;
    private final Res res;

    protected Item(String id, String parentID, String title, String creator, String upnpClass, Res res) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.upnpClass = upnpClass;
        this.res = res;
    }

    public String getId() { return id; }
    public String getParentID() { return parentID; }
    public String getTitle() { return title; }
    public String getCreator() { return creator; }
    public String getUpnpClass() { return upnpClass; }
    /**
     * Holds a single resource; Cling keeps a list and returns its first, or null.
     */
    public Res getFirstResource() { return res; }
}
