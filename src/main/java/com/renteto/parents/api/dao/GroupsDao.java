/*
 * Maps Groups objects to the four-column GROUPS table through greenDAO's AbstractDao, accessing
 * the entity's public fields directly. bindValues sends id, group_name, group_avatar and created
 * to parameters 1 to 4, and readEntity reads them back from cursor columns offset+0 to offset+3,
 * in the order createTable defines. The string id is the primary key and must be set by the
 * caller.
 */
package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUPS".
 */
public class GroupsDao extends AbstractDao<Groups, String> {

    public static final String TABLENAME = "GROUPS";

    /**
     * Properties of entity Groups.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and the ordinals match the column positions in
         * createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupName = new Property(1, String.class, "group_name", false, "GROUP_NAME");
        public final static Property GroupAvatar = new Property(2, String.class, "group_avatar", false, "GROUP_AVATAR");
        public final static Property Created = new Property(3, String.class, "created", false, "CREATED");
    }

    public GroupsDao(DaoConfig config) {
        super(config);
    }

    public GroupsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty constraint, creation fails if GROUPS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUPS\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"GROUP_NAME\" TEXT," + // 1: group_name
                "\"GROUP_AVATAR\" TEXT," + // 2: group_avatar
                "\"CREATED\" TEXT);"); // 3: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Groups entity) {
        // Clears earlier bindings so that a null field is written as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String group_name = entity.group_name;
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }

        String group_avatar = entity.group_avatar;
        if (group_avatar != null) {
            stmt.bindString(3, group_avatar);
        }

        String created = entity.created;
        if (created != null) {
            stmt.bindString(4, created);
        }
    }

    /**
     * Binds the same values as above, but for a raw SQLiteStatement. Keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Groups entity) {
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String group_name = entity.group_name;
        if (group_name != null) {
            stmt.bindString(2, group_name);
        }

        String group_avatar = entity.group_avatar;
        if (group_avatar != null) {
            stmt.bindString(3, group_avatar);
        }

        String created = entity.created;
        if (created != null) {
            stmt.bindString(4, created);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL first column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Groups readEntity(Cursor cursor, int offset) {
        Groups entity = new Groups();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Groups entity, int offset) {
        // offset marks where this entity's four columns begin. For example, with offset 0, created
        // is column 3.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.group_name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.group_avatar = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.created = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }

    @Override
    protected final String updateKeyAfterInsert(Groups entity, long rowId) {
        // The key is the id string, so the rowId that SQLite returns is not used.
        return entity.id;
    }

    @Override
    public String getKey(Groups entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Groups entity) {
        // Unlike getKey, this dereferences the entity without a null check.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Groups has mutable public fields, so its instances can be updated in place.
        return true;
    }

}
