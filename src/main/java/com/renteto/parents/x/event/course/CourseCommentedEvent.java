package com.renteto.parents.x.event.course;

/**
 * The lessons of an order were commented on.
 */
public class CourseCommentedEvent {
    public final String orderId;

    public CourseCommentedEvent(String orderId) {
        this.orderId = orderId;
    }
}
