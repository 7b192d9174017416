package com.renteto.parents.x.homework.event;

/**
 * Posted after a homework answer was submitted; workType is the list it came from. It is a
 * HomeWorkRefreshEvent: the homework lists reload.
 */
public class HomeWorkUploadEvent extends HomeWorkRefreshEvent {
    public final String workType;

    public HomeWorkUploadEvent(String workType) {
        this.workType = workType;
    }
}
