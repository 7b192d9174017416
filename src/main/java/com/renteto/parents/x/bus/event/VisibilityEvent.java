package com.renteto.parents.x.bus.event;

/**
 * A view visibility (View.VISIBLE, GONE...) announced to the screens that follow it.
 */
public class VisibilityEvent {
    public int visibility;

    public VisibilityEvent(int visibility) {
        this.visibility = visibility;
    }
}
