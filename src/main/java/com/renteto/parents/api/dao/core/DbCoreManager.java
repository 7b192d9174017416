package com.renteto.parents.api.dao.core;

import android.content.Context;

import com.renteto.parents.api.dao.DaoMaster;
import com.renteto.parents.api.dao.DaoSession;

/**
 * Opens the app database once and hands out its greenDAO session.
 */
public class DbCoreManager {
    private static final String DB_NAME = "parents.db";

    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
