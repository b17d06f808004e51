// Stand-in for Cling (UPnP library, vendor-modified build): UpnpServiceConfiguration.
package org.fourthline.cling;

public interface UpnpServiceConfiguration {}
