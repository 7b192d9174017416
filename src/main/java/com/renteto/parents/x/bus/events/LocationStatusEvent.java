package com.renteto.parents.x.bus.events;

/**
 * Whether location is available (true) or not.
 */
public class LocationStatusEvent {
    public boolean status;

    public LocationStatusEvent(boolean status) {
        this.status = status;
    }
}
