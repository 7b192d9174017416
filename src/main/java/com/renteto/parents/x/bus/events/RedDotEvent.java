package com.renteto.parents.x.bus.events;

/**
 * A red-dot badge for the screen named host; code tells which entry ("3" evaluations, "6" new
 * homework).
 */
public class RedDotEvent {
    public String host;
    public String code;

    public RedDotEvent(String host, String code) {
        this.host = host;
        this.code = code;
    }
}
