/*
 * An event holding a list of string ids, stored by reference when it is constructed.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class CollectionChangedEvent {

    private List<String> ids;

    public CollectionChangedEvent(List<String> ids) {
        this.ids = ids;
    }
}
