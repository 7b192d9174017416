/*
 * Maps Token objects to rows of the TOKEN table for greenDAO. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets share one order: id, key, value. When an entity's id is
 * null, the id is not bound on insert, SQLite picks a rowid, and updateKeyAfterInsert stores that
 * rowid on the entity.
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
 * DAO for table "TOKEN".
 */
public class TokenDao extends AbstractDao<Token, Long> {

    public static final String TABLENAME = "TOKEN";

    /**
     * Properties of entity Token.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, not ID, unlike the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TokenKey = new Property(1, String.class, "token_key", false, "TOKEN_KEY");
        public final static Property TokenVal = new Property(2, String.class, "token_val", false, "TOKEN_VAL");
    }

    public TokenDao(DaoConfig config) {
        super(config);
    }

    public TokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TOKEN_KEY\" TEXT," + // 1: token_key
                "\"TOKEN_VAL\" TEXT);"); // 2: token_val
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token entity) {
        // Clears earlier bindings so that a null id, key or value is stored as NULL; a NULL id
        // lets SQLite generate the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token_key = entity.getToken_key();
        if (token_key != null) {
            stmt.bindString(2, token_key);
        }

        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(3, token_val);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Token entity) {
        // Same binding as the DatabaseStatement variant; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token_key = entity.getToken_key();
        if (token_key != null) {
            stmt.bindString(2, token_key);
        }

        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(3, token_val);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL there yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Token readEntity(Cursor cursor, int offset) {
        Token entity = new Token();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Token entity, int offset) {
        // Every column is null-checked, so a NULL becomes null, not 0 or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken_val(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Token entity, long rowId) {
        // Example: inserting a Token with a null id into a fresh table gives rowId 1, which is set
        // on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Token entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Token entity) {
        // Needs a non-null entity; returns false while the id is null, as it is before an insert
        // assigns one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
