// Stand-in for Cling (UPnP library, vendor-modified build): ImageItem.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class ImageItem extends Item {
    public ImageItem(String id, String parentID, String title, String creator, Res res) { super(id, parentID, title, creator, "object.item.imageItem", res); }
}
