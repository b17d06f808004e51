// Stand-in for Cling (UPnP library, vendor-modified build): Play action callback.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service service) { super(new ActionInvocation(service.getAction("Play"))); }

    public void success(ActionInvocation invocation) {}
}
