package com.renteto.parents.api.status;

public class ApiStatus {

    public enum ApiEventKind {
        /**
         * The server no longer accepts the user's token: the user was signed in elsewhere.
         */
        BeKicked
    }
}
