package com.pelnemex.dlnasdk.dmp;

import org.fourthline.cling.support.model.item.Item;

/**
 * A media item offered by a media server, as listed by the media player side.
 */
public class DmpDevice {
    private final Item item;

    public DmpDevice(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
