/*
 * Maps HomeClassifyBean entities to rows of a four-column SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long id. Writes go through bindValues, which fills statement parameters 1 to
 * 4 in column order. Reads go through readEntity, which walks the same columns from a cursor
 * offset, and updateKeyAfterInsert copies the new row id back onto the entity. The Properties
 * ordinals, the CREATE TABLE column order, the bind positions and the cursor offsets must all
 * agree.
 */
package com.hrm.yyzj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.hrm.yyzj.model.bean.HomeClassifyBean;
import com.hrm.yyzj.model.bean.ChildHomeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_CLASSIFY_BEAN".
 * categoryArray is stored as JSON text through ChildHomeConvert.
 */
public class HomeClassifyBeanDao extends AbstractDao<HomeClassifyBean, Long> {

    public static final String TABLENAME = "HOME_CLASSIFY_BEAN";

    /**
     * Properties of entity HomeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on the _id column; each ordinal equals the column's 0-based
         * place in the table, so bind position is ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property CategoryArray = new Property(3, String.class, "categoryArray", false, "CATEGORY_ARRAY");
    }

    /**
     * One converter instance serves every read and write of categoryArray in this DAO.
     */
    private final ChildHomeConvert categoryArrayConverter = new ChildHomeConvert();

    public HomeClassifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeClassifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS so creating an existing table is a no-op instead of an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_CLASSIFY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"CATEGORY_ARRAY\" TEXT);"); // 3: categoryArray
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_CLASSIFY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HomeClassifyBean entity) {
        // The statement may still hold an earlier entity's values; after clearBindings, any
        // parameter not bound below is NULL, which is how null fields are written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key assigns a fresh row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // groupId is a primitive int and its column is NOT NULL, so it is bound every time without
        // a null check.
        stmt.bindLong(2, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        List<ChildHomeBean> categoryArray = entity.getCategoryArray();
        if (categoryArray != null) {
            stmt.bindString(4, categoryArrayConverter.convertToDatabaseValue(categoryArray));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, on a raw Android SQLiteStatement; a column
     * change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HomeClassifyBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        List<ChildHomeBean> categoryArray = entity.getCategoryArray();
        if (categoryArray != null) {
            stmt.bindString(4, categoryArrayConverter.convertToDatabaseValue(categoryArray));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeClassifyBean readEntity(Cursor cursor, int offset) {
        // Column offset+3 reaches the converter only when not NULL, so a missing category list
        // reads back as null; with offset 4, groupName comes from column 6.
        HomeClassifyBean entity = new HomeClassifyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : categoryArrayConverter.convertToEntityProperty(cursor.getString(offset + 3)) // categoryArray
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeClassifyBean entity, int offset) {
        // Refreshes an existing entity in place from the same offsets the constructing readEntity
        // uses, setting null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryArray(cursor.isNull(offset + 3) ? null : categoryArrayConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HomeClassifyBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table, SQLite's row id is the _id value, so the entity's id
        // now matches its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeClassifyBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeClassifyBean entity) {
        // An entity whose id was never set reports no key; unlike getKey, a null entity is not
        // checked here.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
