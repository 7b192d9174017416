package com.renteto.parents.x.bus.event;

/**
 * Asks the screen named host to close.
 */
public class ActivityCloseEvent {
    public final String host;

    public ActivityCloseEvent(String host) {
        this.host = host;
    }
}
