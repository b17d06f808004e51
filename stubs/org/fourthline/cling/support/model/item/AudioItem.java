// Stand-in for Cling (UPnP library, vendor-modified build): AudioItem.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class AudioItem extends Item {
    public AudioItem(String id, String parentID, String title, String creator, Res res) { super(id, parentID, title, creator, "object.item.audioItem", res); }
}
