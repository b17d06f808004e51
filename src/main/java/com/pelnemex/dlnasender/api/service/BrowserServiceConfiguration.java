package com.pelnemex.dlnasender.api.service;

import com.pelnemex.dlnasender.xml.DlnaXmlBindingFactory;

import org.fourthline.cling.android.d;
import org.fourthline.cling.binding.xml.c;

public final class BrowserServiceConfiguration extends d {
    @Override
    public final c a() {
        return new DlnaXmlBindingFactory();
    }
}
