package com.pelnemex.dlnasender.xml;

import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;

/**
 * The service descriptor binder the browser's UPnP configuration uses.
 */
public final class DlnaXmlBindingFactory implements ServiceDescriptorBinder {
}
