/*
 * Maps GroupMember objects to the six-column GROUP_MEMBER table through greenDAO's AbstractDao.
 * GroupMember has no accessors, so bindValues and readEntity read and assign its public fields
 * directly. Parameters 1 to 6 and cursor columns offset+0 to offset+5 follow the order set in
 * createTable and Properties. The id column is the primary key, and SQLite never generates it.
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
 * DAO for table "GROUP_MEMBER".
 */
public class GroupMemberDao extends AbstractDao<GroupMember, String> {

    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The string names here are the Java field names, such as user_id, while the last argument
         * gives the upper-case SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "user_name", false, "USER_NAME");
        public final static Property UserAvatar = new Property(3, String.class, "user_avatar", false, "USER_AVATAR");
        public final static Property UserType = new Property(4, String.class, "user_type", false, "USER_TYPE");
        public final static Property MerchantId = new Property(5, String.class, "merchant_id", false, "MERCHANT_ID");
    }

    public GroupMemberDao(DaoConfig config) {
        super(config);
    }

    public GroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions that bindValues and readEntity rely on. Adding
        // a column means updating both bindValues overloads and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"USER_NAME\" TEXT," + // 2: user_name
                "\"USER_AVATAR\" TEXT," + // 3: user_avatar
                "\"USER_TYPE\" TEXT," + // 4: user_type
                "\"MERCHANT_ID\" TEXT);"); // 5: merchant_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Unbound parameters are SQL NULL. Clearing first keeps a null field of this entity from
        // inheriting the previous binding on a reused statement.
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            // Index 1 is column ordinal 0, and each later field shifts by one, ending with
            // merchant_id at index 6.
            stmt.bindString(1, id);
        }

        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String user_name = entity.user_name;
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }

        String user_avatar = entity.user_avatar;
        if (user_avatar != null) {
            stmt.bindString(4, user_avatar);
        }

        String user_type = entity.user_type;
        if (user_type != null) {
            stmt.bindString(5, user_type);
        }

        String merchant_id = entity.merchant_id;
        if (merchant_id != null) {
            stmt.bindString(6, merchant_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain SQLiteStatement, and the two must bind in
     * the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }

        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String user_name = entity.user_name;
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }

        String user_avatar = entity.user_avatar;
        if (user_avatar != null) {
            stmt.bindString(4, user_avatar);
        }

        String user_type = entity.user_type;
        if (user_type != null) {
            stmt.bindString(5, user_type);
        }

        String merchant_id = entity.merchant_id;
        if (merchant_id != null) {
            stmt.bindString(6, merchant_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of this entity's block, or returns null if that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        GroupMember entity = new GroupMember();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        // With offset 2, id comes from column 2 and merchant_id from column 7. A NULL column sets
        // its field to null, overwriting any previous value.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.user_id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.user_name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.user_avatar = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.user_type = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.merchant_id = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }

    @Override
    protected final String updateKeyAfterInsert(GroupMember entity, long rowId) {
        // rowId is not used, because the primary key is the id string the entity already carries.
        return entity.id;
    }

    @Override
    public String getKey(GroupMember entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMember entity) {
        // Unlike getKey, this throws NullPointerException for a null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // GroupMember's fields are public and not final, so existing instances can be changed.
        return true;
    }

}
