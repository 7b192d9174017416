/*
 * Event with no fields, so its class alone is the whole message.
 */
package com.renteto.parents.x.bus.event;

public class ShopCarChangedEvent {
}
