/*
 * Maps Friend objects to rows of the FRIEND SQLite table through greenDAO's AbstractDao. Writes go
 * through bindValues, which copies each getter into statement parameters 1 to 9. Reads go through
 * readEntity, which copies cursor columns offset+0 to offset+8 back through the setters. Both
 * depend on the column order fixed by createTable and the ordinals in Properties, so all three
 * must change together. The string id is the primary key and is supplied by the caller, not by
 * SQLite.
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
 * DAO for table "FRIEND".
 */
public class FriendDao extends AbstractDao<Friend, String> {

    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give each property's column position. The boolean marks only ID as the
         * primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property PortraitUri = new Property(3, String.class, "portraitUri", false, "PORTRAIT_URI");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Letters = new Property(5, String.class, "letters", false, "LETTERS");
        public final static Property IsSelect = new Property(6, String.class, "isSelect", false, "IS_SELECT");
        public final static Property UserType = new Property(7, String.class, "userType", false, "USER_TYPE");
        public final static Property MerchantId = new Property(8, String.class, "merchantId", false, "MERCHANT_ID");
    }

    public FriendDao(DaoConfig config) {
        super(config);
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS "FRIEND", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"NAME\" TEXT," + // 2: name
                "\"PORTRAIT_URI\" TEXT," + // 3: portraitUri
                "\"DISPLAY_NAME\" TEXT," + // 4: displayName
                "\"LETTERS\" TEXT," + // 5: letters
                "\"IS_SELECT\" TEXT," + // 6: isSelect
                "\"USER_TYPE\" TEXT," + // 7: userType
                "\"MERCHANT_ID\" TEXT);"); // 8: merchantId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Clears parameters left over from the previous entity on a reused statement. A null field
        // is skipped rather than bound, so without this step it would keep the earlier row's value
        // instead of becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so column ordinal 0 binds to index 1 and ordinal
            // 8 binds to index 9.
            stmt.bindString(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String portraitUri = entity.getPortraitUri();
        if (portraitUri != null) {
            stmt.bindString(4, portraitUri);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(6, letters);
        }

        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(7, isSelect);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }

        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(9, merchantId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String portraitUri = entity.getPortraitUri();
        if (portraitUri != null) {
            stmt.bindString(4, portraitUri);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(5, displayName);
        }

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(6, letters);
        }

        String isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindString(7, isSelect);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(8, userType);
        }

        String merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindString(9, merchantId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is in the first column of the entity's block, so reading it needs only the
        // offset. A NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Builds an empty Friend and fills it with the in-place overload below, so both paths read
        // the columns the same way.
        Friend entity = new Friend();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // offset is where this entity's columns start in the cursor, which lets one row carry
        // several entities. For example, with offset 3, phoneNumber is read from column 4. Each
        // NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortraitUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLetters(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelect(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMerchantId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final String updateKeyAfterInsert(Friend entity, long rowId) {
        // The key is the caller-supplied string id, so the SQLite rowId is ignored and the entity
        // keeps its own id.
        return entity.getId();
    }

    @Override
    public String getKey(Friend entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friend entity) {
        // There is no null check on the entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Friend has a setter for every field, so its instances can be updated in place.
        return true;
    }

}
