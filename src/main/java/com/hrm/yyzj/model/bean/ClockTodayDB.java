/*
 * Carries one clock-in as sixteen nullable boxed fields, each with a plain getter and setter, so
 * one mutable object holds a whole row. The full constructor copies its arguments straight into
 * the fields in declaration order. The empty constructor leaves every field null until setters
 * fill it. Nothing here checks, converts or defaults a value, so whatever a writer stores is what
 * a reader gets back.
 */
package com.hrm.yyzj.model.bean;

/**
 * One clock-in kept on the phone until the server has it. Stored in table CLOCK_TODAY_DB;
 * the constructor order is the column order ClockTodayDBDao reads.
 */
public class ClockTodayDB {
    private Long id;
    /**
     * Company latitude and longitude are separate nullable Doubles, and nothing here ties them
     * together, so a record can carry one without the other.
     */
    private Double latitudeCompany;
    private Double longitudeCompany;
    /**
     * A Boolean rather than boolean, so besides true and false it can be null; unboxing that null
     * into a primitive, as in if (getIsSendServer()), throws NullPointerException.
     */
    private Boolean isSendServer;
    /**
     * IsFieldAudit holds text rather than a flag, so any string, an empty one or null can sit
     * here; this class does not restrict it to two values.
     */
    private String IsFieldAudit;
    private String Location;
    private Boolean IsInRange;
    /**
     * ClockType has no range set in this class; any int or null is stored as given and returned
     * unchanged.
     */
    private Integer ClockType;
    private String ClockWay;
    /**
     * This class fixes no unit for ClockTime, and getClockTime returns exactly the stored Long,
     * null included.
     */
    private Long ClockTime;
    private String ClockResult;
    private String PicPath;
    private String PicName;
    private String IdNum;
    private String remark;
    private Boolean findSuspect;

    /**
     * Parameters map one-to-one onto fields in declaration order. Swapping two of the same type,
     * such as PicPath and PicName, still compiles but stores each value in the other's field.
     */
    public ClockTodayDB(Long id, Double latitudeCompany, Double longitudeCompany, Boolean isSendServer, String IsFieldAudit, String Location, Boolean IsInRange, Integer ClockType, String ClockWay, Long ClockTime, String ClockResult, String PicPath, String PicName, String IdNum, String remark, Boolean findSuspect) {
        this.id = id;
        this.latitudeCompany = latitudeCompany;
        this.longitudeCompany = longitudeCompany;
        this.isSendServer = isSendServer;
        this.IsFieldAudit = IsFieldAudit;
        this.Location = Location;
        this.IsInRange = IsInRange;
        this.ClockType = ClockType;
        this.ClockWay = ClockWay;
        this.ClockTime = ClockTime;
        this.ClockResult = ClockResult;
        this.PicPath = PicPath;
        this.PicName = PicName;
        this.IdNum = IdNum;
        this.remark = remark;
        this.findSuspect = findSuspect;
    }

    public ClockTodayDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitudeCompany() {
        return latitudeCompany;
    }

    public void setLatitudeCompany(Double latitudeCompany) {
        this.latitudeCompany = latitudeCompany;
    }

    public Double getLongitudeCompany() {
        return longitudeCompany;
    }

    public void setLongitudeCompany(Double longitudeCompany) {
        this.longitudeCompany = longitudeCompany;
    }

    public Boolean getIsSendServer() {
        return isSendServer;
    }

    public void setIsSendServer(Boolean isSendServer) {
        this.isSendServer = isSendServer;
    }

    public String getIsFieldAudit() {
        return IsFieldAudit;
    }

    public void setIsFieldAudit(String IsFieldAudit) {
        this.IsFieldAudit = IsFieldAudit;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public Boolean getIsInRange() {
        return IsInRange;
    }

    public void setIsInRange(Boolean IsInRange) {
        this.IsInRange = IsInRange;
    }

    public Integer getClockType() {
        return ClockType;
    }

    public void setClockType(Integer ClockType) {
        this.ClockType = ClockType;
    }

    public String getClockWay() {
        return ClockWay;
    }

    public void setClockWay(String ClockWay) {
        this.ClockWay = ClockWay;
    }

    public Long getClockTime() {
        return ClockTime;
    }

    public void setClockTime(Long ClockTime) {
        this.ClockTime = ClockTime;
    }

    public String getClockResult() {
        return ClockResult;
    }

    public void setClockResult(String ClockResult) {
        this.ClockResult = ClockResult;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String PicPath) {
        this.PicPath = PicPath;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String PicName) {
        this.PicName = PicName;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        this.IdNum = IdNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getFindSuspect() {
        return findSuspect;
    }

    public void setFindSuspect(Boolean findSuspect) {
        this.findSuspect = findSuspect;
    }
}
