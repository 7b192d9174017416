package com.renteto.parents.x.bus.event;

/**
 * Posted when the unread message count changes; the count itself is kept here (null = unknown).
 */
public class MessageCountEvent {
    public static Integer count;

    public static void reset() {
        count = null;
    }
}
