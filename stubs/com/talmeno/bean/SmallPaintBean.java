// Stand-in for the classroom SDK (not served by any registry): the small whiteboard's state.
package com.talmeno.bean;

/**
 * State of the small whiteboard handed out to the students: whether it is open, and whose board
 * is shown.
 */
public class SmallPaintBean {
    public boolean open;
    public String shownUserId;
}
