// Stand-in for the classroom SDK (not served by any registry): a participant of the small whiteboard.
package com.talmeno.bean;

/**
 * One participant listed on the small whiteboard.
 */
public class StudentListBean {
    public String id;
    public String nickname;
    public int role;
}
