/*
 * Types DbHelper to the Friend table's DAO with String keys; it adds nothing else.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.FriendDao;

public class FriendHelper extends DbHelper<Friend, String> {
    public FriendHelper(FriendDao dao) {
        super(dao);
    }
}
