/*
 * Maps SearchHistory objects to rows of the SEARCH_HISTORY table for greenDAO. Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets all follow one column order: id,
 * condition, created time, login flag, owner, type. Writes go through bindValues and reads go
 * through readKey and readEntity. The key is the caller's text id, so nothing is copied back after
 * an insert.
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
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the bind index minus one and to the
         * cursor offset; true marks the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Condition = new Property(1, String.class, "condition", false, "CONDITION");
        public final static Property CreatedTime = new Property(2, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property LoginFlag = new Property(3, int.class, "loginFlag", false, "LOGIN_FLAG");
        public final static Property Owner = new Property(4, String.class, "owner", false, "OWNER");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields are NOT NULL, which matches readEntity reading them without
        // a null check; the text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"CONDITION\" TEXT," + // 1: condition
                "\"CREATED_TIME\" INTEGER NOT NULL," + // 2: createdTime
                "\"LOGIN_FLAG\" INTEGER NOT NULL," + // 3: loginFlag
                "\"OWNER\" TEXT," + // 4: owner
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Bindings persist on a reused statement, so clearing first makes a skipped null field go
        // in as SQL NULL rather than a previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(2, condition);
        }
        // Primitive fields are always bound; an unset createdTime is stored as 0.
        stmt.bindLong(3, entity.getCreatedTime());
        stmt.bindLong(4, entity.getLoginFlag());

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(5, owner);
        }
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Binds the same way as the DatabaseStatement variant but for the plain Android statement
     * type; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(2, condition);
        }
        stmt.bindLong(3, entity.getCreatedTime());
        stmt.bindLong(4, entity.getLoginFlag());

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(5, owner);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; at offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Reads columns offset through offset+5. For example, offset 3 reads id from column 3 and
        // type from column 8; the primitive columns are read without a null check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCondition(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedTime(cursor.getLong(offset + 2));
        entity.setLoginFlag(cursor.getInt(offset + 3));
        entity.setOwner(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }

    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The text key is already on the entity, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
