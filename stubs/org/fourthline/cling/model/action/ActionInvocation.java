// Stand-in for Cling (UPnP library, vendor-modified build): ActionInvocation.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;

public class ActionInvocation<S> {
    private final Action action;

    public ActionInvocation(Action action) { this.action = action; }
}
