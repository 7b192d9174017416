/*
 * Types DbHelper to the Groups table's DAO with String keys; it adds nothing else.
 */
package com.renteto.parents.api.dao.utils;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.GroupsDao;

public class GroupsHelper extends DbHelper<Groups, String> {
    public GroupsHelper(GroupsDao dao) {
        super(dao);
    }
}
