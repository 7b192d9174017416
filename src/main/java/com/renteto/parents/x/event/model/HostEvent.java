/*
 * Immutable holder of one host string, set once in the constructor.
 */
package com.renteto.parents.x.event.model;

public class HostEvent {
    public final String host;

    public HostEvent(String host) {
        this.host = host;
    }
}
