// Stand-in for the classroom SDK (not served by any registry): the codes of why a user was sent out of a room.
package com.zalnotra.d;

/**
 * Why a user was sent out of a classroom.
 */
public final class h {
    /** The teacher removed the user from the room. */
    public static final int c = 1;
    /** The same account entered the room on another device. */
    public static final int d = 2;
}
