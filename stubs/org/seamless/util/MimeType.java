// Stand-in for Seamless (utility library of Cling): MimeType.
package org.seamless.util;

public class MimeType {
    private final String type, subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() { return type + "/" + subtype; }
}
