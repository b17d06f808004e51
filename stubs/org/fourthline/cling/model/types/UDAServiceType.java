// Stand-in for Cling (UPnP library, vendor-modified build): UDAServiceType.
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) { super(type); }
}
