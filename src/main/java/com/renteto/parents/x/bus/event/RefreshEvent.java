package com.renteto.parents.x.bus.event;

/**
 * Posted when the selected merchant changes; lists of type "1" reload.
 */
public class RefreshEvent {
    public String type = "1";
}
