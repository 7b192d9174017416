package com.renteto.parents.x.bus.event;

/**
 * Posted when an order changes; order is the order id.
 */
public class OrderChangedEvent {
    public final String order;

    public OrderChangedEvent(int status, String orderId) {
        this.order = orderId;
    }
}
