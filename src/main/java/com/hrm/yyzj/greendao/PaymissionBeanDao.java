/*
 * Maps PaymissionBean entities to a three-column SQLite table for greenDAO's AbstractDao, keyed by
 * a nullable Long id stored in _id. bindValues writes id, realName and ads into statement
 * parameters 1 to 3, and readEntity reads them back from a cursor starting at offset.
 * updateKeyAfterInsert stores the row id SQLite assigns. Property ordinals, table column order,
 * bind positions and cursor offsets follow one shared order and must change together.
 */
package com.hrm.yyzj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hrm.yyzj.model.bean.PaymissionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAYMISSION_BEAN".
 */
public class PaymissionBeanDao extends AbstractDao<PaymissionBean, Long> {

    public static final String TABLENAME = "PAYMISSION_BEAN";

    /**
     * Properties of entity PaymissionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key on _id; realName and ads follow as ordinals 1 and 2,
         * matching their table columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RealName = new Property(1, String.class, "realName", false, "REAL_NAME");
        public final static Property Ads = new Property(2, String.class, "ads", false, "ADS");
    }

    public PaymissionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PaymissionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false means creating an existing table fails with an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMISSION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REAL_NAME\" TEXT," + // 1: realName
                "\"ADS\" TEXT);"); // 2: ads
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMISSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PaymissionBean entity) {
        // Unbound parameters stay NULL after clearBindings, so a null realName or ads writes NULL
        // and not a value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind position is the column index plus one: id at 1, realName at 2, ads at 3.
            stmt.bindLong(1, id);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }
 
        String ads = entity.getAds();
        if (ads != null) {
            stmt.bindString(3, ads);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PaymissionBean entity) {
        // Same three bindings as the DatabaseStatement overload, for a raw SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }
 
        String ads = entity.getAds();
        if (ads != null) {
            stmt.bindString(3, ads);
        }
    }

    /**
     * A NULL _id at offset gives a null key instead of the 0 that getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaymissionBean readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so NULL text columns come back as null strings; with
        // offset 3, realName comes from column 4.
        PaymissionBean entity = new PaymissionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // ads
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaymissionBean entity, int offset) {
        // Overwrites every field of the given entity, id included, instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAds(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PaymissionBean entity, long rowId) {
        // Copies the row id SQLite assigned on insert onto the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaymissionBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaymissionBean entity) {
        // A null id means no key yet; a null entity would make getId() throw, whereas getKey
        // returns null for it.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Declares the entity modifiable, so greenDAO may write the new key back onto it after
        // insert.
        return true;
    }
    
}
