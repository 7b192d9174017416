/*
 * Immutable event that carries one int status value to its receivers.
 */
package com.renteto.parents.x.bus.event;

public class EditApplyStatusEvent {
    public final int status;

    public EditApplyStatusEvent(int status) {
        this.status = status;
    }
}
