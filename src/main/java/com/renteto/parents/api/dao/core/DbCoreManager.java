package com.renteto.parents.api.dao.core;

import android.content.Context;

import com.renteto.parents.api.dao.DaoMaster;
import com.renteto.parents.api.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database once and hands out its greenDAO session.
 */
public class DbCoreManager {
    private static final String DB_NAME = "parents.db";

    private static DaoSession daoSession;

    public static synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    // Stored rows are kept; only tables missing from the old schema are created.
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
