/*
 * Holds one saved search as a greenDAO entity. It carries a text key chosen by the caller, the
 * search condition, a creation time, a login flag, an owner and a type, and SearchHistoryDao
 * stores each of these in the SEARCH_HISTORY table.
 */
package com.renteto.parents.api.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchHistory {
    /**
     * Text primary key with no generator, so the caller must set it; saving through
     * insertOrReplace with an id that already exists overwrites that row.
     */
    @Id
    private String id;
    private String condition;
    private long createdTime;
    private int loginFlag;
    private String owner;
    private int type;

    public SearchHistory(String id, String condition, long createdTime, int loginFlag, String owner, int type) {
        this.id = id;
        this.condition = condition;
        this.createdTime = createdTime;
        this.loginFlag = loginFlag;
        this.owner = owner;
        this.type = type;
    }

    /**
     * SearchHistoryDao.readEntity uses this constructor and then fills every field from a cursor
     * row.
     */
    public SearchHistory() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCondition() {
        return this.condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getLoginFlag() {
        return this.loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
