// Stand-in for Cling (UPnP library, vendor-modified build): SetVolume action callback.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {
    public SetVolume(Service service, long newVolume) { super(new ActionInvocation(service.getAction("SetVolume"))); }

    public void success(ActionInvocation invocation) {}
}
