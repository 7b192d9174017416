package com.renteto.parents.x.config;

import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.x.wrapper.UserSession;

/**
 * Removes the signed-in user's data on logout.
 */
public class AppDataCleaner {

    public static void clear() {
        UserSession.clear();
        // the chat's cached contacts and groups are the user's too
        DbTools.getFriendHelper().deleteAll();
        DbTools.getGroupsHelper().deleteAll();
    }
}
