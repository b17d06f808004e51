// Stand-in for Cling (UPnP library, vendor-modified build): SetAVTransportURI action callback.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    /**
     * Drops uri and metadata; Cling sends both as inputs.
     */
    public SetAVTransportURI(Service service, String uri, String metadata) { super(new ActionInvocation(service.getAction("SetAVTransportURI"))); }

    public void success(ActionInvocation invocation) {}
}
