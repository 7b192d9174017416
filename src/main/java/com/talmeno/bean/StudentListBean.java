package com.talmeno.bean;

/**
 * One participant listed on the small whiteboard.
 */
public class StudentListBean {
    public String id;
    public String nickname;
    public int role;
}
