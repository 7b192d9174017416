package com.renteto.parents.utils;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.UserDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.events.EntityDeleteEvent;

/**
 * The accounts remembered on this device for login.
 */
public class UserHelper {

    /** Remembers a phone number that signed in, once. */
    public static void saveUser(String phone) {
        UserDao dao = DbCoreManager.getDaoSession().getUserDao();
        if (dao.queryBuilder().where(UserDao.Properties.Phone.eq(phone)).count() == 0) {
            dao.insert(new User(null, phone));
        }
    }

    /** Forgets the account; the login screens showing it drop it from their suggestions. */
    public static void deleteUser(User user) {
        DbCoreManager.getDaoSession().getUserDao().delete(user);
        RxBus.post(new EntityDeleteEvent(user));
    }
}
