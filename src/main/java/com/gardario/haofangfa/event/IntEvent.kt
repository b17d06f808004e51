/*
 * Open, subclassable event holding one private integer that no outside code can read.
 */
package com.gardario.haofangfa.event

open class IntEvent(private val i: Int) {

}
