// Stand-in for Cling (UPnP library, vendor-modified build): ServiceDescriptorBinder.
package org.fourthline.cling.binding.xml;

public interface ServiceDescriptorBinder {}
