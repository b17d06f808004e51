// Stand-in for Cling (UPnP library, vendor-modified build): UnsignedIntegerFourBytes.
package org.fourthline.cling.model.types;

public class UnsignedIntegerFourBytes {
    private final long value;

    public UnsignedIntegerFourBytes(long value) { this.value = value; }

    @Override
    public String toString() { return Long.toString(value); }
}
