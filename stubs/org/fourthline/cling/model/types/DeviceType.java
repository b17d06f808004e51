// Stand-in for Cling (UPnP library, vendor-modified build): DeviceType (compared by type name).
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String type;

    public DeviceType(String type) { this.type = type; }

    public String getType() { return type; }

    @Override
    public boolean equals(Object o) { return o instanceof DeviceType && ((DeviceType) o).type.equals(type); }

    @Override
    public int hashCode() { return type.hashCode(); }
}
