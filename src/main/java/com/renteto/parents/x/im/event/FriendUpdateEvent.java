package com.renteto.parents.x.im.event;

/**
 * Posted when a contact's name, display name or picture changed; type is the contact's user type.
 */
public class FriendUpdateEvent {
    public final String id;
    public final String name;
    public final String displayName;
    public final String portraitUri;
    public final String type;

    public FriendUpdateEvent(String id, String name, String displayName, String portraitUri, String type) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.portraitUri = portraitUri;
        this.type = type;
    }
}
