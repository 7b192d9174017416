package com.renteto.parents.api.event;

import com.renteto.parents.api.status.ApiStatus;

/**
 * Posted when the user has to be signed out.
 */
public class KickedEvent {
    public final ApiStatus.ApiEventKind kind;

    public KickedEvent(ApiStatus.ApiEventKind kind) {
        this.kind = kind;
    }
}
