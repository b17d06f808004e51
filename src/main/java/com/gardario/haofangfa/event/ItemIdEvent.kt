/*
 * Event pairing an integer index with a string id for its subscribers.
 */
package com.gardario.haofangfa.event

class ItemIdEvent(val index: Int, val id: String) {
}
