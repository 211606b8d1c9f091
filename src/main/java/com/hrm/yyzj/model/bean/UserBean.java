/*
 * Holds one record of mostly String values in public fields, each also reachable through a plain
 * getter and setter that reads or writes that same field with no checks or conversion. An object
 * is built either empty through the no-argument constructor and then filled by setters or direct
 * field writes, or all at once through the positional constructor. Nothing is validated, parsed or
 * copied, so any format rules for dates, flags and numbers lie with the code that fills and reads
 * the object.
 */
package com.hrm.yyzj.model.bean;

import java.util.List;

/**
 * Not final and with public mutable fields, so an instance shared between callers can be changed
 * by any of them; no equals or hashCode is defined, so two objects with the same values compare
 * unequal.
 */
public class UserBean {

    /**
     * The only numeric field, held as a boxed Long so it can be null; it stays null after the
     * no-argument constructor, and unboxing it into a long then throws NullPointerException.
     */
    public Long id;
    public String customerId;
    public String realName;
    public String credentialsType;
    public String idNumber;
    public String mobilePhone;
    public String nation;
    public String email;
    public String politicsStatus;
    /**
     * Despite the is prefix this is a String, as are isdelete and hasPayPermission, so callers
     * must compare text values and handle null rather than test a boolean.
     */
    public String isJoinSS;
    public String serviceTime;
    public String gender;
    public String birthDay;
    public String checkGender;
    public String maritalStatus;
    public String city;
    public String access_token;
    /**
     * Stored as text, so any arithmetic on it needs parsing by the caller, which fails on null or
     * non-numeric content.
     */
    public String expires_in;
    public String employeeID;
    /**
     * Like addTime, hrUpdateTime and birthDay, this is an unparsed String, and no date or time
     * format is enforced here.
     */
    public String serverTime;
    public String nativePlace;
    public String houseHoldType;
    public String domicilePlace;
    public String bearStatus;
    public String idType;
    public String deptID;
    public String state;
    public String isdelete;
    public String addTime;
    public String addUserID;
    public String hrUpdateUserID;
    public String hrUpdateTime;
    public String emUpdateUserID;
    public String avatarURL;
    public String customerName;
    public String payToken;
    public String hasPayPermission;
    /**
     * The only collection field; it is null until the constructor or setter supplies a list.
     */
    public List<RechargeDataBean> rechargeSaveList;

    /**
     * Takes all 38 values in field order, and 36 of them are String, so swapping two arguments
     * compiles silently and stores values in the wrong fields. When adding a field, extend the
     * parameter list and the assignments at the same position. Every value, including null, is
     * stored as given.
     */
    public UserBean(Long id, String customerId, String realName, String credentialsType, String idNumber, String mobilePhone, String nation, String email, String politicsStatus, String isJoinSS, String serviceTime, String gender, String birthDay, String checkGender, String maritalStatus, String city, String access_token, String expires_in, String employeeID, String serverTime, String nativePlace, String houseHoldType, String domicilePlace, String bearStatus, String idType, String deptID, String state, String isdelete, String addTime, String addUserID, String hrUpdateUserID, String hrUpdateTime, String emUpdateUserID, String avatarURL, String customerName, String payToken, String hasPayPermission, List<RechargeDataBean> rechargeSaveList) {
        this.id = id;
        this.customerId = customerId;
        this.realName = realName;
        this.credentialsType = credentialsType;
        this.idNumber = idNumber;
        this.mobilePhone = mobilePhone;
        this.nation = nation;
        this.email = email;
        this.politicsStatus = politicsStatus;
        this.isJoinSS = isJoinSS;
        this.serviceTime = serviceTime;
        this.gender = gender;
        this.birthDay = birthDay;
        this.checkGender = checkGender;
        this.maritalStatus = maritalStatus;
        this.city = city;
        this.access_token = access_token;
        this.expires_in = expires_in;
        this.employeeID = employeeID;
        this.serverTime = serverTime;
        this.nativePlace = nativePlace;
        this.houseHoldType = houseHoldType;
        this.domicilePlace = domicilePlace;
        this.bearStatus = bearStatus;
        this.idType = idType;
        this.deptID = deptID;
        this.state = state;
        this.isdelete = isdelete;
        this.addTime = addTime;
        this.addUserID = addUserID;
        this.hrUpdateUserID = hrUpdateUserID;
        this.hrUpdateTime = hrUpdateTime;
        this.emUpdateUserID = emUpdateUserID;
        this.avatarURL = avatarURL;
        this.customerName = customerName;
        this.payToken = payToken;
        this.hasPayPermission = hasPayPermission;
        this.rechargeSaveList = rechargeSaveList;
    }

    /**
     * Leaves every field null, so the object only carries data after setters or field writes, and
     * readers must expect null in any field never set.
     */
    public UserBean() {
    }

    /**
     * Getters are sorted by method name, not by field order; each returns the field as stored,
     * with no defaulting of null.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddUserID() {
        return addUserID;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getBearStatus() {
        return bearStatus;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCheckGender() {
        return checkGender;
    }

    public String getCity() {
        return city;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeptID() {
        return deptID;
    }

    public String getDomicilePlace() {
        return domicilePlace;
    }

    public String getEmUpdateUserID() {
        return emUpdateUserID;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getGender() {
        return gender;
    }

    public String getHasPayPermission() {
        return hasPayPermission;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public String getHrUpdateTime() {
        return hrUpdateTime;
    }

    public String getHrUpdateUserID() {
        return hrUpdateUserID;
    }

    public Long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getIsJoinSS() {
        return isJoinSS;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNation() {
        return nation;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's contents.
     */
    public List<RechargeDataBean> getRechargeSaveList() {
        return rechargeSaveList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getState() {
        return state;
    }

    /**
     * Setters, also sorted by name, assign the argument directly, accept null and perform no
     * trimming or format checks; writing the public field directly has exactly the same effect.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddUserID(String addUserID) {
        this.addUserID = addUserID;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public void setBearStatus(String bearStatus) {
        this.bearStatus = bearStatus;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCheckGender(String checkGender) {
        this.checkGender = checkGender;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public void setDomicilePlace(String domicilePlace) {
        this.domicilePlace = domicilePlace;
    }

    public void setEmUpdateUserID(String emUpdateUserID) {
        this.emUpdateUserID = emUpdateUserID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasPayPermission(String hasPayPermission) {
        this.hasPayPermission = hasPayPermission;
    }

    public void setHouseHoldType(String houseHoldType) {
        this.houseHoldType = houseHoldType;
    }

    public void setHrUpdateTime(String hrUpdateTime) {
        this.hrUpdateTime = hrUpdateTime;
    }

    public void setHrUpdateUserID(String hrUpdateUserID) {
        this.hrUpdateUserID = hrUpdateUserID;
    }

    /**
     * Accepts null, which puts the id back in the state left by the no-argument constructor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIsJoinSS(String isJoinSS) {
        this.isJoinSS = isJoinSS;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * The given list becomes shared with the caller, so later changes the caller makes to it alter
     * this object too.
     */
    public void setRechargeSaveList(List<RechargeDataBean> rechargeSaveList) {
        this.rechargeSaveList = rechargeSaveList;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * The last setter; state is a free-form String like the other fields, and no set of allowed
     * values is checked here.
     */
    public void setState(String state) {
        this.state = state;
    }
}
