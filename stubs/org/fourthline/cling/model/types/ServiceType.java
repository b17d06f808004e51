// Stand-in for Cling (UPnP library, vendor-modified build): ServiceType (compared by type name).
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String type;

    public ServiceType(String type) { this.type = type; }

    @Override
    public boolean equals(Object o) { return o instanceof ServiceType && ((ServiceType) o).type.equals(type); }

    @Override
    public int hashCode() { return type.hashCode(); }
}
