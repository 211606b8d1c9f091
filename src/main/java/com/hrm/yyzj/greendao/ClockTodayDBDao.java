/*
 * Maps ClockTodayDB objects to and from the sixteen-column CLOCK_TODAY_DB table for greenDAO,
 * keyed by a Long _id. createTable and dropTable run the table's DDL. The two bindValues methods
 * copy an entity's fields into statement slots 1 to 16. readEntity and readKey read them back from
 * cursor columns starting at a given offset, and updateKeyAfterInsert writes the new row id into
 * the entity. Column order in the DDL, the Properties ordinals, the binding slots and the cursor
 * offsets all follow one sequence, so a column added or moved must change in all four places
 * together.
 */
package com.hrm.yyzj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hrm.yyzj.model.bean.ClockTodayDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOCK_TODAY_DB".
 */
public class ClockTodayDBDao extends AbstractDao<ClockTodayDB, Long> {

    /**
     * The quoted table name in createTable and dropTable repeats this string rather than using the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "CLOCK_TODAY_DB";

    /**
     * Properties of entity ClockTodayDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal n is read from cursor column offset+n and bound to statement slot n+1.
         * Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LatitudeCompany = new Property(1, Double.class, "latitudeCompany", false, "LATITUDE_COMPANY");
        public final static Property LongitudeCompany = new Property(2, Double.class, "longitudeCompany", false, "LONGITUDE_COMPANY");
        /**
         * Boolean properties such as this one, IsInRange and FindSuspect are stored in INTEGER
         * columns as 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsSendServer = new Property(3, Boolean.class, "isSendServer", false, "IS_SEND_SERVER");
        public final static Property IsFieldAudit = new Property(4, String.class, "IsFieldAudit", false, "IS_FIELD_AUDIT");
        public final static Property Location = new Property(5, String.class, "Location", false, "LOCATION");
        public final static Property IsInRange = new Property(6, Boolean.class, "IsInRange", false, "IS_IN_RANGE");
        public final static Property ClockType = new Property(7, Integer.class, "ClockType", false, "CLOCK_TYPE");
        public final static Property ClockWay = new Property(8, String.class, "ClockWay", false, "CLOCK_WAY");
        /**
         * ClockTime is a Long kept in an INTEGER column with no conversion, so it is stored in
         * whatever unit the entity holds.
         */
        public final static Property ClockTime = new Property(9, Long.class, "ClockTime", false, "CLOCK_TIME");
        public final static Property ClockResult = new Property(10, String.class, "ClockResult", false, "CLOCK_RESULT");
        public final static Property PicPath = new Property(11, String.class, "PicPath", false, "PIC_PATH");
        public final static Property PicName = new Property(12, String.class, "PicName", false, "PIC_NAME");
        public final static Property IdNum = new Property(13, String.class, "IdNum", false, "ID_NUM");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property FindSuspect = new Property(15, Boolean.class, "findSuspect", false, "FIND_SUSPECT");
    }


    /**
     * Builds a DAO with no session; DaoSession uses the two-argument form below.
     */
    public ClockTodayDBDao(DaoConfig config) {
        super(config);
    }
    
    public ClockTodayDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CLOCK_TODAY_DB"
        // (...), so a repeated call does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY makes _id an alias of the rowid, and AUTOINCREMENT stops
        // ids of deleted rows from being reused. Booleans use INTEGER and doubles use REAL,
        // matching the bind and read calls below.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_TODAY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE_COMPANY\" REAL," + // 1: latitudeCompany
                "\"LONGITUDE_COMPANY\" REAL," + // 2: longitudeCompany
                "\"IS_SEND_SERVER\" INTEGER," + // 3: isSendServer
                "\"IS_FIELD_AUDIT\" TEXT," + // 4: IsFieldAudit
                "\"LOCATION\" TEXT," + // 5: Location
                "\"IS_IN_RANGE\" INTEGER," + // 6: IsInRange
                "\"CLOCK_TYPE\" INTEGER," + // 7: ClockType
                "\"CLOCK_WAY\" TEXT," + // 8: ClockWay
                "\"CLOCK_TIME\" INTEGER," + // 9: ClockTime
                "\"CLOCK_RESULT\" TEXT," + // 10: ClockResult
                "\"PIC_PATH\" TEXT," + // 11: PicPath
                "\"PIC_NAME\" TEXT," + // 12: PicName
                "\"ID_NUM\" TEXT," + // 13: IdNum
                "\"REMARK\" TEXT," + // 14: remark
                "\"FIND_SUSPECT\" INTEGER);"); // 15: findSuspect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS, so a missing table is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_TODAY_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClockTodayDB entity) {
        // Statements are reused across entities, so clearing comes first. Without it, a field that
        // is null here would keep the previous entity's value in its slot instead of being written
        // as NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the insert writes NULL into _id and SQLite assigns
        // the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitudeCompany = entity.getLatitudeCompany();
        if (latitudeCompany != null) {
            stmt.bindDouble(2, latitudeCompany);
        }
 
        Double longitudeCompany = entity.getLongitudeCompany();
        if (longitudeCompany != null) {
            stmt.bindDouble(3, longitudeCompany);
        }
 
        // True binds as 1 and false as 0. A null leaves the slot NULL, which readEntity turns back
        // into null rather than false.
        Boolean isSendServer = entity.getIsSendServer();
        if (isSendServer != null) {
            stmt.bindLong(4, isSendServer ? 1L: 0L);
        }
 
        String IsFieldAudit = entity.getIsFieldAudit();
        if (IsFieldAudit != null) {
            stmt.bindString(5, IsFieldAudit);
        }
 
        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(6, Location);
        }
 
        Boolean IsInRange = entity.getIsInRange();
        if (IsInRange != null) {
            stmt.bindLong(7, IsInRange ? 1L: 0L);
        }
 
        // The Integer widens to long for binding; readEntity reads it back with getInt.
        Integer ClockType = entity.getClockType();
        if (ClockType != null) {
            stmt.bindLong(8, ClockType);
        }
 
        String ClockWay = entity.getClockWay();
        if (ClockWay != null) {
            stmt.bindString(9, ClockWay);
        }
 
        Long ClockTime = entity.getClockTime();
        if (ClockTime != null) {
            stmt.bindLong(10, ClockTime);
        }
 
        String ClockResult = entity.getClockResult();
        if (ClockResult != null) {
            stmt.bindString(11, ClockResult);
        }
 
        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(12, PicPath);
        }
 
        String PicName = entity.getPicName();
        if (PicName != null) {
            stmt.bindString(13, PicName);
        }
 
        String IdNum = entity.getIdNum();
        if (IdNum != null) {
            stmt.bindString(14, IdNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        Boolean findSuspect = entity.getFindSuspect();
        if (findSuspect != null) {
            stmt.bindLong(16, findSuspect ? 1L: 0L);
        }
    }

    /**
     * Uses the same slot order and null handling as the DatabaseStatement overload above. Keep the
     * two identical so either statement type writes the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ClockTodayDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitudeCompany = entity.getLatitudeCompany();
        if (latitudeCompany != null) {
            stmt.bindDouble(2, latitudeCompany);
        }
 
        Double longitudeCompany = entity.getLongitudeCompany();
        if (longitudeCompany != null) {
            stmt.bindDouble(3, longitudeCompany);
        }
 
        Boolean isSendServer = entity.getIsSendServer();
        if (isSendServer != null) {
            stmt.bindLong(4, isSendServer ? 1L: 0L);
        }
 
        String IsFieldAudit = entity.getIsFieldAudit();
        if (IsFieldAudit != null) {
            stmt.bindString(5, IsFieldAudit);
        }
 
        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(6, Location);
        }
 
        Boolean IsInRange = entity.getIsInRange();
        if (IsInRange != null) {
            stmt.bindLong(7, IsInRange ? 1L: 0L);
        }
 
        Integer ClockType = entity.getClockType();
        if (ClockType != null) {
            stmt.bindLong(8, ClockType);
        }
 
        String ClockWay = entity.getClockWay();
        if (ClockWay != null) {
            stmt.bindString(9, ClockWay);
        }
 
        Long ClockTime = entity.getClockTime();
        if (ClockTime != null) {
            stmt.bindLong(10, ClockTime);
        }
 
        String ClockResult = entity.getClockResult();
        if (ClockResult != null) {
            stmt.bindString(11, ClockResult);
        }
 
        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(12, PicPath);
        }
 
        String PicName = entity.getPicName();
        if (PicName != null) {
            stmt.bindString(13, PicName);
        }
 
        String IdNum = entity.getIdNum();
        if (IdNum != null) {
            stmt.bindString(14, IdNum);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        Boolean findSuspect = entity.getFindSuspect();
        if (findSuspect != null) {
            stmt.bindLong(16, findSuspect ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor (0 for a plain table query);
        // only the _id column is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClockTodayDB readEntity(Cursor cursor, int offset) {
        // Builds the entity with its all-arguments constructor, whose parameter order must match
        // the column order. With offset 3, for example, id comes from cursor column 3 and
        // findSuspect from column 18.
        ClockTodayDB entity = new ClockTodayDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitudeCompany
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitudeCompany
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isSendServer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IsFieldAudit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Location
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsInRange
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ClockType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ClockWay
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ClockTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ClockResult
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PicPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PicName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // IdNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // findSuspect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClockTodayDB entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one. A NULL column sets
        // the field to null, so old values are overwritten, not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitudeCompany(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitudeCompany(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
        entity.setIsSendServer(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsFieldAudit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsInRange(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setClockType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setClockWay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClockTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setClockResult(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPicPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPicName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIdNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFindSuspect(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ClockTodayDB entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new primary key.
        // Storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClockTodayDB entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ClockTodayDB entity) {
        // False means the entity carries no id, as before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this table.
        return true;
    }
    
}
