package com.renteto.parents.x.homework.event;

/**
 * Posted after a homework answer was submitted; workType is the list it came from.
 */
public class HomeWorkUploadEvent {
    public final String workType;

    public HomeWorkUploadEvent(String workType) {
        this.workType = workType;
    }
}
