// Stand-in for the Lebo cast SDK's LelinkServiceInfo (a found cast receiver).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;

    public String getName() { return name; }
}
