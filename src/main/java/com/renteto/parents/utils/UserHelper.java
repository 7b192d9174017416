package com.renteto.parents.utils;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbCoreManager;

/**
 * The accounts remembered on this device for login.
 */
public class UserHelper {

    public static void deleteUser(User user) {
        DbCoreManager.getDaoSession().getUserDao().delete(user);
    }
}
