/*
 * Payload-free event; MyMessageReceiver posts one after routing a tapped notification.
 */
package com.gardario.haofangfa.event

class RefreshEvent {
    constructor() {}
}
