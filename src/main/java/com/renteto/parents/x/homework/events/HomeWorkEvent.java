package com.renteto.parents.x.homework.events;

/**
 * A change of homework state; status "1" means the child's homework list changed.
 */
public class HomeWorkEvent {
    public final String status;

    public HomeWorkEvent(String status) {
        this.status = status;
    }
}
