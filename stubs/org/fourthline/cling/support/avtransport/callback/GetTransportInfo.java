// Stand-in for Cling (UPnP library, vendor-modified build): GetTransportInfo action callback.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public abstract class GetTransportInfo extends ActionCallback {
    public GetTransportInfo(Service service) { super(new ActionInvocation(service.getAction("GetTransportInfo"))); }

    /**
     * Cling reads the reply's outputs; this stub always reports NO_MEDIA_PRESENT.
     */
    public void success(ActionInvocation invocation) { received(invocation, new TransportInfo(TransportState.NO_MEDIA_PRESENT)); }

    public abstract void received(ActionInvocation invocation, TransportInfo transportInfo);
}
