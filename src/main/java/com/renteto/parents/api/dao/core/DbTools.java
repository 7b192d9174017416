/*
 * Each getter builds a fresh helper around one DAO of the shared session. Category, Parent,
 * SearchHistory and User get the plain DbHelper, and the others get their own subclasses.
 * DbCoreManager.init must have run first; otherwise getDaoSession returns null and every getter
 * throws NullPointerException.
 */
package com.renteto.parents.api.dao.core;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.utils.DbHelper;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.dao.utils.GroupsHelper;
import com.renteto.parents.api.dao.utils.TokenHelper;

/**
 * One helper per table, each working on the session of DbCoreManager.
 */
public class DbTools {

    /**
     * A helper holds no state besides its DAO, so a caller may keep one or ask for a new one.
     */
    public static DbHelper<Category, String> getCategoryHelper() {
        return new DbHelper<>(DbCoreManager.getDaoSession().getCategoryDao());
    }

    public static FriendHelper getFriendHelper() {
        return new FriendHelper(DbCoreManager.getDaoSession().getFriendDao());
    }

    public static GroupsHelper getGroupsHelper() {
        return new GroupsHelper(DbCoreManager.getDaoSession().getGroupsDao());
    }

    public static DbHelper<Parent, String> getParentHelper() {
        return new DbHelper<>(DbCoreManager.getDaoSession().getParentDao());
    }

    public static DbHelper<SearchHistory, String> getSearchHistoryHelper() {
        return new DbHelper<>(DbCoreManager.getDaoSession().getSearchHistoryDao());
    }

    public static TokenHelper getTokenHelper() {
        return new TokenHelper(DbCoreManager.getDaoSession().getTokenDao());
    }

    public static DbHelper<User, Long> getUsersHelper() {
        return new DbHelper<>(DbCoreManager.getDaoSession().getUserDao());
    }
}
