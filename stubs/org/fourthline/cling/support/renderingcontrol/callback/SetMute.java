// Stand-in for Cling (UPnP library, vendor-modified build): SetMute action callback.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetMute extends ActionCallback {
    public SetMute(Service service, boolean desiredMute) { super(new ActionInvocation(service.getAction("SetMute"))); }

    public void success(ActionInvocation invocation) {}
}
