/*
 * Maps ClockLocationDB objects to rows of the CLOCK_LOCATION_DB SQLite table through greenDAO's
 * AbstractDao, which calls the overrides here whenever it inserts, loads, refreshes or updates an
 * entity. One column order ties everything together. createTable declares the columns in
 * Properties ordinal order, both bindValues methods bind each field at parameter position ordinal
 * + 1, and both readEntity methods read it at cursor column offset + ordinal. Adding, removing or
 * reordering a column means changing all of these together, or values land in the wrong fields. A
 * null field is written as SQL NULL and read back as null.
 */
package com.hrm.yyzj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hrm.yyzj.model.bean.ClockLocationDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column, and a null id marks an entity that has not yet been
 * inserted.
 */
public class ClockLocationDBDao extends AbstractDao<ClockLocationDB, Long> {

    /**
     * The same table name is written out again inside the SQL strings of createTable and
     * dropTable, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "CLOCK_LOCATION_DB";

    /**
     * Properties of entity ClockLocationDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists, in order, its ordinal, its Java type, its property name, whether it
         * is the primary key, and its SQL column name. Only Id is the key, and it maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LatitudeCompany = new Property(1, Double.class, "latitudeCompany", false, "LATITUDE_COMPANY");
        public final static Property LongitudeCompany = new Property(2, Double.class, "longitudeCompany", false, "LONGITUDE_COMPANY");
        public final static Property NameCompany = new Property(3, String.class, "nameCompany", false, "NAME_COMPANY");
        public final static Property BanciCompany = new Property(4, String.class, "banciCompany", false, "BANCI_COMPANY");
        public final static Property DateCompany = new Property(5, String.class, "dateCompany", false, "DATE_COMPANY");
        public final static Property WeekCompany = new Property(6, String.class, "weekCompany", false, "WEEK_COMPANY");
        public final static Property InfoCompany = new Property(7, String.class, "infoCompany", false, "INFO_COMPANY");
        public final static Property WorkingContent = new Property(8, String.class, "WorkingContent", false, "WORKING_CONTENT");
        public final static Property WorkedContent = new Property(9, String.class, "WorkedContent", false, "WORKED_CONTENT");
        public final static Property IsMissingCards = new Property(10, String.class, "IsMissingCards", false, "IS_MISSING_CARDS");
        public final static Property ClockInAddressID = new Property(11, String.class, "ClockInAddressID", false, "CLOCK_IN_ADDRESS_ID");
        public final static Property SiteName = new Property(12, String.class, "SiteName", false, "SITE_NAME");
        public final static Property ClockName = new Property(13, String.class, "ClockName", false, "CLOCK_NAME");
        public final static Property LatitudeBD = new Property(14, Double.class, "LatitudeBD", false, "LATITUDE_BD");
        public final static Property LongitudeBD = new Property(15, Double.class, "LongitudeBD", false, "LONGITUDE_BD");
        /**
         * Distance is the only Integer field. It is stored in an INTEGER column, bound with
         * bindLong and read back with getInt.
         */
        public final static Property Distance = new Property(16, Integer.class, "Distance", false, "DISTANCE");
        public final static Property PicPath = new Property(17, String.class, "PicPath", false, "PIC_PATH");
        public final static Property IdNum = new Property(18, String.class, "IdNum", false, "ID_NUM");
    }


    /**
     * Passes the table metadata held in the config straight to AbstractDao.
     */
    public ClockLocationDBDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also gives the base class the owning DaoSession.
     */
    public ClockLocationDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement can run against a database that already has the
        // table without failing. For example, CREATE TABLE IF NOT EXISTS "CLOCK_LOCATION_DB"
        // (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite pick a fresh id whenever a row is inserted with NULL
        // there. No other column has a constraint or default, so every field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_LOCATION_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE_COMPANY\" REAL," + // 1: latitudeCompany
                "\"LONGITUDE_COMPANY\" REAL," + // 2: longitudeCompany
                "\"NAME_COMPANY\" TEXT," + // 3: nameCompany
                "\"BANCI_COMPANY\" TEXT," + // 4: banciCompany
                "\"DATE_COMPANY\" TEXT," + // 5: dateCompany
                "\"WEEK_COMPANY\" TEXT," + // 6: weekCompany
                "\"INFO_COMPANY\" TEXT," + // 7: infoCompany
                "\"WORKING_CONTENT\" TEXT," + // 8: WorkingContent
                "\"WORKED_CONTENT\" TEXT," + // 9: WorkedContent
                "\"IS_MISSING_CARDS\" TEXT," + // 10: IsMissingCards
                "\"CLOCK_IN_ADDRESS_ID\" TEXT," + // 11: ClockInAddressID
                "\"SITE_NAME\" TEXT," + // 12: SiteName
                "\"CLOCK_NAME\" TEXT," + // 13: ClockName
                "\"LATITUDE_BD\" REAL," + // 14: LatitudeBD
                "\"LONGITUDE_BD\" REAL," + // 15: LongitudeBD
                "\"DISTANCE\" INTEGER," + // 16: Distance
                "\"PIC_PATH\" TEXT," + // 17: PicPath
                "\"ID_NUM\" TEXT);"); // 18: IdNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_LOCATION_DB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClockLocationDB entity) {
        // Null fields are skipped rather than bound. Clearing first resets every parameter to
        // NULL, so a reused statement cannot carry the previous entity's value into a field that
        // is now null.
        stmt.clearBindings();

        // When id is null, position 1 stays NULL and SQLite assigns the new _id itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Parameter positions start at 1, so each position is the property ordinal plus one. For
        // example, latitudeCompany has ordinal 1 and binds at position 2.
        Double latitudeCompany = entity.getLatitudeCompany();
        if (latitudeCompany != null) {
            stmt.bindDouble(2, latitudeCompany);
        }

        Double longitudeCompany = entity.getLongitudeCompany();
        if (longitudeCompany != null) {
            stmt.bindDouble(3, longitudeCompany);
        }

        String nameCompany = entity.getNameCompany();
        if (nameCompany != null) {
            stmt.bindString(4, nameCompany);
        }

        String banciCompany = entity.getBanciCompany();
        if (banciCompany != null) {
            stmt.bindString(5, banciCompany);
        }

        String dateCompany = entity.getDateCompany();
        if (dateCompany != null) {
            stmt.bindString(6, dateCompany);
        }

        String weekCompany = entity.getWeekCompany();
        if (weekCompany != null) {
            stmt.bindString(7, weekCompany);
        }

        String infoCompany = entity.getInfoCompany();
        if (infoCompany != null) {
            stmt.bindString(8, infoCompany);
        }

        String WorkingContent = entity.getWorkingContent();
        if (WorkingContent != null) {
            stmt.bindString(9, WorkingContent);
        }

        String WorkedContent = entity.getWorkedContent();
        if (WorkedContent != null) {
            stmt.bindString(10, WorkedContent);
        }

        String IsMissingCards = entity.getIsMissingCards();
        if (IsMissingCards != null) {
            stmt.bindString(11, IsMissingCards);
        }

        String ClockInAddressID = entity.getClockInAddressID();
        if (ClockInAddressID != null) {
            stmt.bindString(12, ClockInAddressID);
        }

        String SiteName = entity.getSiteName();
        if (SiteName != null) {
            stmt.bindString(13, SiteName);
        }

        String ClockName = entity.getClockName();
        if (ClockName != null) {
            stmt.bindString(14, ClockName);
        }

        Double LatitudeBD = entity.getLatitudeBD();
        if (LatitudeBD != null) {
            stmt.bindDouble(15, LatitudeBD);
        }

        Double LongitudeBD = entity.getLongitudeBD();
        if (LongitudeBD != null) {
            stmt.bindDouble(16, LongitudeBD);
        }

        // The Integer is unboxed and widened to long for bindLong. For example, a Distance of 350
        // is bound as 350L.
        Integer Distance = entity.getDistance();
        if (Distance != null) {
            stmt.bindLong(17, Distance);
        }

        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(18, PicPath);
        }

        // Position 19 is the last of the 19 columns and matches ID_NUM, ordinal 18.
        String IdNum = entity.getIdNum();
        if (IdNum != null) {
            stmt.bindString(19, IdNum);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two must stay identical, or rows written through one path will differ from rows written
     * through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ClockLocationDB entity) {
        // Cleared for the same reason as in the other overload, since null fields are skipped here
        // too.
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

        String nameCompany = entity.getNameCompany();
        if (nameCompany != null) {
            stmt.bindString(4, nameCompany);
        }

        String banciCompany = entity.getBanciCompany();
        if (banciCompany != null) {
            stmt.bindString(5, banciCompany);
        }

        String dateCompany = entity.getDateCompany();
        if (dateCompany != null) {
            stmt.bindString(6, dateCompany);
        }

        String weekCompany = entity.getWeekCompany();
        if (weekCompany != null) {
            stmt.bindString(7, weekCompany);
        }

        String infoCompany = entity.getInfoCompany();
        if (infoCompany != null) {
            stmt.bindString(8, infoCompany);
        }

        String WorkingContent = entity.getWorkingContent();
        if (WorkingContent != null) {
            stmt.bindString(9, WorkingContent);
        }

        String WorkedContent = entity.getWorkedContent();
        if (WorkedContent != null) {
            stmt.bindString(10, WorkedContent);
        }

        String IsMissingCards = entity.getIsMissingCards();
        if (IsMissingCards != null) {
            stmt.bindString(11, IsMissingCards);
        }

        String ClockInAddressID = entity.getClockInAddressID();
        if (ClockInAddressID != null) {
            stmt.bindString(12, ClockInAddressID);
        }

        String SiteName = entity.getSiteName();
        if (SiteName != null) {
            stmt.bindString(13, SiteName);
        }

        String ClockName = entity.getClockName();
        if (ClockName != null) {
            stmt.bindString(14, ClockName);
        }

        Double LatitudeBD = entity.getLatitudeBD();
        if (LatitudeBD != null) {
            stmt.bindDouble(15, LatitudeBD);
        }

        Double LongitudeBD = entity.getLongitudeBD();
        if (LongitudeBD != null) {
            stmt.bindDouble(16, LongitudeBD);
        }

        Integer Distance = entity.getDistance();
        if (Distance != null) {
            stmt.bindLong(17, Distance);
        }

        String PicPath = entity.getPicPath();
        if (PicPath != null) {
            stmt.bindString(18, PicPath);
        }

        String IdNum = entity.getIdNum();
        if (IdNum != null) {
            stmt.bindString(19, IdNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClockLocationDB readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 19 column values to the constructor in ordinal order,
        // which must match that constructor's parameter order. Each isNull check turns SQL NULL
        // into Java null instead of whatever the primitive getter returns for NULL.
        ClockLocationDB entity = new ClockLocationDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitudeCompany
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitudeCompany
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nameCompany
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // banciCompany
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateCompany
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // weekCompany
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // infoCompany
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // WorkingContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // WorkedContent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IsMissingCards
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ClockInAddressID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SiteName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ClockName
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // LatitudeBD
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // LongitudeBD
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // Distance
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // PicPath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // IdNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClockLocationDB entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, so a column that is
        // NULL in the row clears any value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitudeCompany(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitudeCompany(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setNameCompany(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBanciCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeekCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInfoCompany(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWorkingContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWorkedContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsMissingCards(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClockInAddressID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSiteName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClockName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLatitudeBD(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setLongitudeBD(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setDistance(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPicPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIdNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ClockLocationDB entity, long rowId) {
        // The rowId SQLite reports after an insert is the new _id, because an INTEGER PRIMARY KEY
        // column holds the rowid. Writing it back lets later updates and deletes find the row. For
        // example, an entity inserted with a null id that receives rowId 8 now has id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClockLocationDB entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockLocationDB entity) {
        // Unlike getKey, this calls getId directly, so the entity must not be null. greenDAO's
        // save uses this check to choose between an update (id present) and an insert (id null).
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations on this entity type.
        return true;
    }
    
}
