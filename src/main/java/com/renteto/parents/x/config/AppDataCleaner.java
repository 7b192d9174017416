package com.renteto.parents.x.config;

import com.renteto.parents.x.wrapper.UserSession;

/**
 * Removes the signed-in user's data on logout.
 */
public class AppDataCleaner {

    public static void clear() {
        UserSession.clear();
    }
}
