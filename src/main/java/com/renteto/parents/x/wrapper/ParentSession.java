package com.renteto.parents.x.wrapper;

/**
 * The signed-in parent as AppConfigHelper asks for it; the session itself is UserSession.
 */
public class ParentSession {

    public static String getParentId() {
        return UserSession.getParentId();
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }
}
