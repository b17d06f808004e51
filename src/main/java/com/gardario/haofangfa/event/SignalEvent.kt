/*
 * Empty event type whose class alone carries the meaning to subscribers.
 */
package com.gardario.haofangfa.event

class SignalEvent {
}
