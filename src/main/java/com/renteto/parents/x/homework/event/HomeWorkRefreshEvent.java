package com.renteto.parents.x.homework.event;

import com.renteto.parents.x.homework.events.HomeWorkEvent;

/**
 * Asks the homework lists to reload. It is a HomeWorkEvent with status "1" (the child's homework
 * list changed), so the pages that observe HomeWorkEvent reload too.
 */
public class HomeWorkRefreshEvent extends HomeWorkEvent {
    public HomeWorkRefreshEvent() {
        super("1");
    }
}
