package com.renteto.parents.x.im.entity;

/**
 * The user a web page asks to talk to (JSON from the page).
 */
public class WebUserEntity {
    private String parent_id;
    private String name;
    private String avatar;

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
