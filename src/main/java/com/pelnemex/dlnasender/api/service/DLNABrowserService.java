package com.pelnemex.dlnasender.api.service;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.c;

public class DLNABrowserService extends AndroidUpnpServiceImpl {
    @Override
    public c a() {
        return new BrowserServiceConfiguration();
    }
}
