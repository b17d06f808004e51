// Stand-in for Cling (UPnP library, vendor-modified build): AndroidUpnpServiceConfiguration.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {
    public ServiceDescriptorBinder createServiceDescriptorBinderUDA10() { return null; }
}
