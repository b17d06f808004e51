/*
 * Android UPnP configuration that overrides one setting: it uses DlnaXmlBindingFactory as the
 * binder for UDA 1.0 service descriptors.
 */
package com.pelnemex.dlnasender.api.service;

import com.pelnemex.dlnasender.xml.DlnaXmlBindingFactory;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;

public final class BrowserServiceConfiguration extends AndroidUpnpServiceConfiguration {
    @Override
    public final ServiceDescriptorBinder createServiceDescriptorBinderUDA10() {
        return new DlnaXmlBindingFactory();
    }
}
