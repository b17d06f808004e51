// Stand-in for Cling (UPnP library, vendor-modified build): ControlPoint. Nothing answers on the network here: a search finds
// no device and every action fails.
package org.fourthline.cling.controlpoint;

public class ControlPoint {
    public void search() {}

    public void execute(ActionCallback callback) { callback.run(); }
}
