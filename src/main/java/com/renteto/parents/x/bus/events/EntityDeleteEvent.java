package com.renteto.parents.x.bus.events;

import com.renteto.parents.api.dao.User;

/**
 * A saved login account that was removed from the list of accounts.
 */
public class EntityDeleteEvent {
    public User entity;

    public EntityDeleteEvent(User entity) {
        this.entity = entity;
    }
}
