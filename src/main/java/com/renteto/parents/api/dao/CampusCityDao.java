/*
 * Maps CampusCity objects to the CAMPUS_CITY table for greenDAO. The Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all follow the same
 * order, id then name. Writes go through bindValues and reads through readEntity, with the string
 * id serving as the key.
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
 * DAO for table "CAMPUS_CITY".
 */
public class CampusCityDao extends AbstractDao<CampusCity, String> {

    public static final String TABLENAME = "CAMPUS_CITY";

    /**
     * Properties of entity CampusCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 1 means name is bound at index 2 and read at cursor offset+1; changing one of
         * these three without the others shifts the columns.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public CampusCityDao(DaoConfig config) {
        super(config);
    }

    public CampusCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAMPUS_CITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMPUS_CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CampusCity entity) {
        // Clearing first matters because a null field is not bound at all, so it stays NULL
        // instead of keeping the previous entity's value in the reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Same binding as the other overload, for statements taken straight from Android's
     * SQLiteStatement instead of greenDAO's wrapper.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CampusCity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key is found even
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CampusCity readEntity(Cursor cursor, int offset) {
        CampusCity entity = new CampusCity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CampusCity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * Returns the entity's own id and ignores the SQLite rowId, since the key is the string id,
     * not the row number.
     */
    @Override
    protected final String updateKeyAfterInsert(CampusCity entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(CampusCity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CampusCity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
