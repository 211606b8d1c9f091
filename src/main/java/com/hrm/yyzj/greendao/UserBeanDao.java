/*
 * Maps UserBean entities to a 38-column SQLite table for greenDAO's AbstractDao, keyed by a
 * nullable Long id in _id; every other column is TEXT and may be NULL. bindValues copies the
 * entity into statement parameters 1 to 38. readEntity builds a new entity or refreshes an
 * existing one from the cursor columns starting at offset, and updateKeyAfterInsert writes the
 * assigned row id back. The list-valued rechargeSaveList passes through the converter field on
 * every read and write. The Properties ordinals, CREATE TABLE order, bind positions and cursor
 * offsets share one order that must change together.
 */
package com.hrm.yyzj.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.hrm.yyzj.model.bean.UserBean;
import com.hrm.yyzj.model.bean.RechargeDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 * rechargeSaveList is stored as JSON text through RechargeSaveListConvert.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id; every other property is a String in a TEXT column,
         * and each ordinal is the column's 0-based place in the table, one less than its bind
         * position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * customerId is text like every column except _id, so numeric-looking values are stored
         * and read back as strings.
         */
        public final static Property CustomerId = new Property(1, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property RealName = new Property(2, String.class, "realName", false, "REAL_NAME");
        public final static Property CredentialsType = new Property(3, String.class, "credentialsType", false, "CREDENTIALS_TYPE");
        public final static Property IdNumber = new Property(4, String.class, "idNumber", false, "ID_NUMBER");
        public final static Property MobilePhone = new Property(5, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property Nation = new Property(6, String.class, "nation", false, "NATION");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property PoliticsStatus = new Property(8, String.class, "politicsStatus", false, "POLITICS_STATUS");
        public final static Property IsJoinSS = new Property(9, String.class, "isJoinSS", false, "IS_JOIN_SS");
        public final static Property ServiceTime = new Property(10, String.class, "serviceTime", false, "SERVICE_TIME");
        public final static Property Gender = new Property(11, String.class, "gender", false, "GENDER");
        /**
         * birthDay is a plain String column; no date parsing or formatting happens in this DAO.
         */
        public final static Property BirthDay = new Property(12, String.class, "birthDay", false, "BIRTH_DAY");
        public final static Property CheckGender = new Property(13, String.class, "checkGender", false, "CHECK_GENDER");
        public final static Property MaritalStatus = new Property(14, String.class, "maritalStatus", false, "MARITAL_STATUS");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property Access_token = new Property(16, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Expires_in = new Property(17, String.class, "expires_in", false, "EXPIRES_IN");
        public final static Property EmployeeID = new Property(18, String.class, "employeeID", false, "EMPLOYEE_ID");
        public final static Property ServerTime = new Property(19, String.class, "serverTime", false, "SERVER_TIME");
        public final static Property NativePlace = new Property(20, String.class, "nativePlace", false, "NATIVE_PLACE");
        public final static Property HouseHoldType = new Property(21, String.class, "houseHoldType", false, "HOUSE_HOLD_TYPE");
        public final static Property DomicilePlace = new Property(22, String.class, "domicilePlace", false, "DOMICILE_PLACE");
        public final static Property BearStatus = new Property(23, String.class, "bearStatus", false, "BEAR_STATUS");
        public final static Property IdType = new Property(24, String.class, "idType", false, "ID_TYPE");
        public final static Property DeptID = new Property(25, String.class, "deptID", false, "DEPT_ID");
        public final static Property State = new Property(26, String.class, "state", false, "STATE");
        /**
         * isdelete is a String property, so queries built from it compare text, not numbers or
         * booleans.
         */
        public final static Property Isdelete = new Property(27, String.class, "isdelete", false, "ISDELETE");
        public final static Property AddTime = new Property(28, String.class, "addTime", false, "ADD_TIME");
        public final static Property AddUserID = new Property(29, String.class, "addUserID", false, "ADD_USER_ID");
        public final static Property HrUpdateUserID = new Property(30, String.class, "hrUpdateUserID", false, "HR_UPDATE_USER_ID");
        public final static Property HrUpdateTime = new Property(31, String.class, "hrUpdateTime", false, "HR_UPDATE_TIME");
        public final static Property EmUpdateUserID = new Property(32, String.class, "emUpdateUserID", false, "EM_UPDATE_USER_ID");
        public final static Property AvatarURL = new Property(33, String.class, "avatarURL", false, "AVATAR_URL");
        public final static Property CustomerName = new Property(34, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property PayToken = new Property(35, String.class, "payToken", false, "PAY_TOKEN");
        public final static Property HasPayPermission = new Property(36, String.class, "hasPayPermission", false, "HAS_PAY_PERMISSION");
        /**
         * Declared as String.class because the column holds text; on the entity side it is a
         * List<RechargeDataBean> that the converter turns into and out of that text.
         */
        public final static Property RechargeSaveList = new Property(37, String.class, "rechargeSaveList", false, "RECHARGE_SAVE_LIST");
    }

    /**
     * Created once with the DAO and used by both bindValues overloads and both readEntity
     * overloads.
     */
    private final RechargeSaveListConvert rechargeSaveListConverter = new RechargeSaveListConvert();

    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement has no guard, so running it on a database that
        // already has USER_BEAN throws an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets in readEntity: _id at offset+0 through
        // RECHARGE_SAVE_LIST at offset+37.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUSTOMER_ID\" TEXT," + // 1: customerId
                "\"REAL_NAME\" TEXT," + // 2: realName
                "\"CREDENTIALS_TYPE\" TEXT," + // 3: credentialsType
                "\"ID_NUMBER\" TEXT," + // 4: idNumber
                "\"MOBILE_PHONE\" TEXT," + // 5: mobilePhone
                "\"NATION\" TEXT," + // 6: nation
                "\"EMAIL\" TEXT," + // 7: email
                "\"POLITICS_STATUS\" TEXT," + // 8: politicsStatus
                "\"IS_JOIN_SS\" TEXT," + // 9: isJoinSS
                "\"SERVICE_TIME\" TEXT," + // 10: serviceTime
                "\"GENDER\" TEXT," + // 11: gender
                "\"BIRTH_DAY\" TEXT," + // 12: birthDay
                "\"CHECK_GENDER\" TEXT," + // 13: checkGender
                "\"MARITAL_STATUS\" TEXT," + // 14: maritalStatus
                "\"CITY\" TEXT," + // 15: city
                "\"ACCESS_TOKEN\" TEXT," + // 16: access_token
                "\"EXPIRES_IN\" TEXT," + // 17: expires_in
                "\"EMPLOYEE_ID\" TEXT," + // 18: employeeID
                "\"SERVER_TIME\" TEXT," + // 19: serverTime
                "\"NATIVE_PLACE\" TEXT," + // 20: nativePlace
                "\"HOUSE_HOLD_TYPE\" TEXT," + // 21: houseHoldType
                "\"DOMICILE_PLACE\" TEXT," + // 22: domicilePlace
                "\"BEAR_STATUS\" TEXT," + // 23: bearStatus
                "\"ID_TYPE\" TEXT," + // 24: idType
                "\"DEPT_ID\" TEXT," + // 25: deptID
                "\"STATE\" TEXT," + // 26: state
                "\"ISDELETE\" TEXT," + // 27: isdelete
                "\"ADD_TIME\" TEXT," + // 28: addTime
                "\"ADD_USER_ID\" TEXT," + // 29: addUserID
                "\"HR_UPDATE_USER_ID\" TEXT," + // 30: hrUpdateUserID
                "\"HR_UPDATE_TIME\" TEXT," + // 31: hrUpdateTime
                "\"EM_UPDATE_USER_ID\" TEXT," + // 32: emUpdateUserID
                "\"AVATAR_URL\" TEXT," + // 33: avatarURL
                "\"CUSTOMER_NAME\" TEXT," + // 34: customerName
                "\"PAY_TOKEN\" TEXT," + // 35: payToken
                "\"HAS_PAY_PERMISSION\" TEXT," + // 36: hasPayPermission
                "\"RECHARGE_SAVE_LIST\" TEXT);"); // 37: rechargeSaveList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored user row; ifExists avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // The statement may still hold values from a previous entity; after clearBindings every
        // parameter not bound below is NULL, which is how null fields are written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and the AUTOINCREMENT primary key then assigns a new
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind positions are the Properties ordinal plus one: customerId, ordinal 1, goes to
        // position 2.
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String credentialsType = entity.getCredentialsType();
        if (credentialsType != null) {
            stmt.bindString(4, credentialsType);
        }
 
        // idNumber is ordinal 4, so it binds at position 5 and reads back from offset+4.
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(5, idNumber);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(6, mobilePhone);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        // Each String field follows the same pattern: read once into a local, bind only if
        // non-null, otherwise leave the slot NULL from clearBindings.
        String politicsStatus = entity.getPoliticsStatus();
        if (politicsStatus != null) {
            stmt.bindString(9, politicsStatus);
        }
 
        String isJoinSS = entity.getIsJoinSS();
        if (isJoinSS != null) {
            stmt.bindString(10, isJoinSS);
        }
 
        String serviceTime = entity.getServiceTime();
        if (serviceTime != null) {
            stmt.bindString(11, serviceTime);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(12, gender);
        }
 
        // birthDay is bound as text, so whatever format the entity carries is stored unchanged.
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(13, birthDay);
        }
 
        String checkGender = entity.getCheckGender();
        if (checkGender != null) {
            stmt.bindString(14, checkGender);
        }
 
        String maritalStatus = entity.getMaritalStatus();
        if (maritalStatus != null) {
            stmt.bindString(15, maritalStatus);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        // access_token, ordinal 16, binds at position 17 and reads back from offset+16.
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(17, access_token);
        }
 
        String expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindString(18, expires_in);
        }
 
        // employeeID, ordinal 18, binds at 19; positions climb by one per field, so inserting a
        // field mid-list shifts every later position.
        String employeeID = entity.getEmployeeID();
        if (employeeID != null) {
            stmt.bindString(19, employeeID);
        }
 
        String serverTime = entity.getServerTime();
        if (serverTime != null) {
            stmt.bindString(20, serverTime);
        }
 
        String nativePlace = entity.getNativePlace();
        if (nativePlace != null) {
            stmt.bindString(21, nativePlace);
        }
 
        String houseHoldType = entity.getHouseHoldType();
        if (houseHoldType != null) {
            stmt.bindString(22, houseHoldType);
        }
 
        String domicilePlace = entity.getDomicilePlace();
        if (domicilePlace != null) {
            stmt.bindString(23, domicilePlace);
        }
 
        String bearStatus = entity.getBearStatus();
        if (bearStatus != null) {
            stmt.bindString(24, bearStatus);
        }
 
        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(25, idType);
        }
 
        String deptID = entity.getDeptID();
        if (deptID != null) {
            stmt.bindString(26, deptID);
        }
 
        // state at position 27 and isdelete at 28 are TEXT like the rest; the entity's strings are
        // stored as they are.
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(27, state);
        }
 
        String isdelete = entity.getIsdelete();
        if (isdelete != null) {
            stmt.bindString(28, isdelete);
        }
 
        // addTime binds at 29 and reads back from offset+28, one less because cursor columns count
        // from 0 and bind parameters from 1.
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(29, addTime);
        }
 
        String addUserID = entity.getAddUserID();
        if (addUserID != null) {
            stmt.bindString(30, addUserID);
        }
 
        String hrUpdateUserID = entity.getHrUpdateUserID();
        if (hrUpdateUserID != null) {
            stmt.bindString(31, hrUpdateUserID);
        }
 
        String hrUpdateTime = entity.getHrUpdateTime();
        if (hrUpdateTime != null) {
            stmt.bindString(32, hrUpdateTime);
        }
 
        String emUpdateUserID = entity.getEmUpdateUserID();
        if (emUpdateUserID != null) {
            stmt.bindString(33, emUpdateUserID);
        }
 
        // avatarURL binds at position 34; a null value leaves the column NULL.
        String avatarURL = entity.getAvatarURL();
        if (avatarURL != null) {
            stmt.bindString(34, avatarURL);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(35, customerName);
        }
 
        // payToken at 36 and hasPayPermission at 37 are the last plain text columns before the
        // converted list.
        String payToken = entity.getPayToken();
        if (payToken != null) {
            stmt.bindString(36, payToken);
        }
 
        String hasPayPermission = entity.getHasPayPermission();
        if (hasPayPermission != null) {
            stmt.bindString(37, hasPayPermission);
        }
 
        // Only a non-null list reaches the converter; the text it returns is bound at position 38,
        // the RECHARGE_SAVE_LIST column.
        List<RechargeDataBean> rechargeSaveList = entity.getRechargeSaveList();
        if (rechargeSaveList != null) {
            stmt.bindString(38, rechargeSaveListConverter.convertToDatabaseValue(rechargeSaveList));
        }
    }

    /**
     * Same 38 bindings as the DatabaseStatement overload but on a raw Android SQLiteStatement; a
     * column added to one must be added to the other at the same position.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Without this, an entity with a null field would inherit the previous row's value in that
        // slot when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // customerId again at position 2; the order below repeats the DatabaseStatement overload
        // line for line.
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String credentialsType = entity.getCredentialsType();
        if (credentialsType != null) {
            stmt.bindString(4, credentialsType);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(5, idNumber);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(6, mobilePhone);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String politicsStatus = entity.getPoliticsStatus();
        if (politicsStatus != null) {
            stmt.bindString(9, politicsStatus);
        }
 
        String isJoinSS = entity.getIsJoinSS();
        if (isJoinSS != null) {
            stmt.bindString(10, isJoinSS);
        }
 
        String serviceTime = entity.getServiceTime();
        if (serviceTime != null) {
            stmt.bindString(11, serviceTime);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(12, gender);
        }
 
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(13, birthDay);
        }
 
        String checkGender = entity.getCheckGender();
        if (checkGender != null) {
            stmt.bindString(14, checkGender);
        }
 
        // maritalStatus binds at 15 and city at 16, ordinals 14 and 15.
        String maritalStatus = entity.getMaritalStatus();
        if (maritalStatus != null) {
            stmt.bindString(15, maritalStatus);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(17, access_token);
        }
 
        String expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindString(18, expires_in);
        }
 
        String employeeID = entity.getEmployeeID();
        if (employeeID != null) {
            stmt.bindString(19, employeeID);
        }
 
        String serverTime = entity.getServerTime();
        if (serverTime != null) {
            stmt.bindString(20, serverTime);
        }
 
        String nativePlace = entity.getNativePlace();
        if (nativePlace != null) {
            stmt.bindString(21, nativePlace);
        }
 
        String houseHoldType = entity.getHouseHoldType();
        if (houseHoldType != null) {
            stmt.bindString(22, houseHoldType);
        }
 
        String domicilePlace = entity.getDomicilePlace();
        if (domicilePlace != null) {
            stmt.bindString(23, domicilePlace);
        }
 
        String bearStatus = entity.getBearStatus();
        if (bearStatus != null) {
            stmt.bindString(24, bearStatus);
        }
 
        // idType binds at 25 and deptID at 26; they sit between bearStatus and state in table
        // order.
        String idType = entity.getIdType();
        if (idType != null) {
            stmt.bindString(25, idType);
        }
 
        String deptID = entity.getDeptID();
        if (deptID != null) {
            stmt.bindString(26, deptID);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(27, state);
        }
 
        String isdelete = entity.getIsdelete();
        if (isdelete != null) {
            stmt.bindString(28, isdelete);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(29, addTime);
        }
 
        String addUserID = entity.getAddUserID();
        if (addUserID != null) {
            stmt.bindString(30, addUserID);
        }
 
        String hrUpdateUserID = entity.getHrUpdateUserID();
        if (hrUpdateUserID != null) {
            stmt.bindString(31, hrUpdateUserID);
        }
 
        String hrUpdateTime = entity.getHrUpdateTime();
        if (hrUpdateTime != null) {
            stmt.bindString(32, hrUpdateTime);
        }
 
        String emUpdateUserID = entity.getEmUpdateUserID();
        if (emUpdateUserID != null) {
            stmt.bindString(33, emUpdateUserID);
        }
 
        String avatarURL = entity.getAvatarURL();
        if (avatarURL != null) {
            stmt.bindString(34, avatarURL);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(35, customerName);
        }
 
        // payToken at 36, then hasPayPermission at 37, the last plain string before the list at
        // 38.
        String payToken = entity.getPayToken();
        if (payToken != null) {
            stmt.bindString(36, payToken);
        }
 
        String hasPayPermission = entity.getHasPayPermission();
        if (hasPayPermission != null) {
            stmt.bindString(37, hasPayPermission);
        }
 
        // As in the other overload, a null list leaves RECHARGE_SAVE_LIST NULL and a non-null one
        // is bound as the converter's text.
        List<RechargeDataBean> rechargeSaveList = entity.getRechargeSaveList();
        if (rechargeSaveList != null) {
            stmt.bindString(38, rechargeSaveListConverter.convertToDatabaseValue(rechargeSaveList));
        }
    }

    /**
     * A NULL _id yields a null key instead of the 0 that getLong would return for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, so argument order must match
        // UserBean's constructor as well as the column order; with offset 5, customerId comes from
        // column 6 and rechargeSaveList from column 42.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // credentialsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // idNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobilePhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // politicsStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isJoinSS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // serviceTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gender
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // birthDay
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // checkGender
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maritalStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // access_token
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // expires_in
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // employeeID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // serverTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nativePlace
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // houseHoldType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // domicilePlace
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bearStatus
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // idType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deptID
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // state
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // isdelete
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // addTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // addUserID
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hrUpdateUserID
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // hrUpdateTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // emUpdateUserID
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // avatarURL
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // customerName
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // payToken
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // hasPayPermission
            cursor.isNull(offset + 37) ? null : rechargeSaveListConverter.convertToEntityProperty(cursor.getString(offset + 37)) // rechargeSaveList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field, id included, with the
        // row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter takes null when its column is NULL, so fields the row lacks are cleared
        // instead of keeping older values.
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCredentialsType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobilePhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoliticsStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // isJoinSS from offset+9 matches bind position 10 and ordinal 9.
        entity.setIsJoinSS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setServiceTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGender(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBirthDay(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCheckGender(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMaritalStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Column offset+16 feeds setAccess_token, the same slot bindValues fills at position 17.
        entity.setAccess_token(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpires_in(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEmployeeID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setServerTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNativePlace(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHouseHoldType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDomicilePlace(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // bearStatus from offset+23, idType from +24 and deptID from +25, the same order as the
        // CREATE TABLE statement.
        entity.setBearStatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIdType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeptID(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setState(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsdelete(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAddTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAddUserID(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // hrUpdateUserID through emUpdateUserID occupy offsets 30 to 32, matching bind positions
        // 31 to 33.
        entity.setHrUpdateUserID(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHrUpdateTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEmUpdateUserID(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAvatarURL(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCustomerName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // payToken and hasPayPermission read from offsets 35 and 36, written at positions 36 and
        // 37.
        entity.setPayToken(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHasPayPermission(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The NULL check comes before the converter, so a NULL column gives a null list; non-null
        // text is parsed by Gson through RechargeSaveListConvert into a List<RechargeDataBean>.
        entity.setRechargeSaveList(cursor.isNull(offset + 37) ? null : rechargeSaveListConverter.convertToEntityProperty(cursor.getString(offset + 37)));
     }
    
    /**
     * For an INTEGER PRIMARY KEY table, SQLite's row id is the _id value, so after this the
     * entity's id matches its stored row.
     */
    @Override
    public final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        // Returns null both for a null entity and for an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id means no key; unlike getKey, a null entity here makes getId() throw
     * NullPointerException.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks the entity as modifiable, which lets greenDAO set the generated key on
     * it after insert.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
