/*
 * Event carrying one integer value that subscribers can read.
 */
package com.gardario.haofangfa.event

class ValueEvent(val value: Int) {

}
