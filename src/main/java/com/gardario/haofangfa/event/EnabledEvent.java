/*
 * An event carrying one boolean enabled state, fixed at construction and read through isEnabled.
 */
package com.gardario.haofangfa.event;

public class EnabledEvent {

    private boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
