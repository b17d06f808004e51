/*
 * Android UPnP service that builds its configuration from BrowserServiceConfiguration, so service
 * descriptors are parsed by the DLNA XML binder.
 */
package com.pelnemex.dlnasender.api.service;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.UpnpServiceConfiguration;

public class DLNABrowserService extends AndroidUpnpServiceImpl {
    @Override
    public UpnpServiceConfiguration createConfiguration() {
        return new BrowserServiceConfiguration();
    }
}
