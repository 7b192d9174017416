package com.renteto.parents.x.homework.event;

/**
 * Posted when the parent switches to another child; student is the child's id.
 */
public class ChildSwitchEvent {
    public final String student;

    public ChildSwitchEvent(String student) {
        this.student = student;
    }
}
