/*
 * Holds one day's clock site and shift for the phone's local store as mutable fields. A record is
 * built either in one step through the all-fields constructor or field by field through the
 * no-argument constructor and the setters. Every getter and setter only reads or writes its field,
 * so nothing here checks, converts or fills in a value.
 */
package com.hrm.yyzj.model.bean;

/**
 * The clock site and shift of the day kept on the phone. Stored in table CLOCK_LOCATION_DB;
 * the constructor order is the column order ClockLocationDBDao reads.
 */
public class ClockLocationDB {
    /**
     * Every field is a boxed type, so each may hold null. The no-argument constructor leaves all
     * of them null, and unboxing a null getter result such as getDistance() into an int throws a
     * NullPointerException.
     */
    private Long id;
    /**
     * The site's position. A second latitude/longitude pair is kept in LatitudeBD and LongitudeBD,
     * and the two pairs are set and read independently of each other.
     */
    private Double latitudeCompany;
    private Double longitudeCompany;
    private String nameCompany;
    private String banciCompany;
    private String dateCompany;
    private String weekCompany;
    private String infoCompany;
    /**
     * From here on the fields keep capitalised names, and the accessors use the same spelling
     * (getWorkingContent, setIsMissingCards). Renaming one means changing the field, its getter,
     * its setter and the constructor parameter together.
     */
    private String WorkingContent;
    private String WorkedContent;
    private String IsMissingCards;
    private String ClockInAddressID;
    private String SiteName;
    private String ClockName;
    private Double LatitudeBD;
    private Double LongitudeBD;
    /**
     * An Integer, unlike the Double distance in Address, so it holds whole numbers only.
     * Converting a Double with toInt() drops the fraction, so 150.7 is stored as 150.
     */
    private Integer Distance;
    private String PicPath;
    private String IdNum;

    /**
     * Arguments must come in exactly the listed order. Neighbouring parameters often share a type
     * (two Doubles, long runs of Strings), so a swapped pair still compiles and is stored
     * silently. For example, passing the longitude first leaves latitudeCompany holding the
     * longitude.
     */
    public ClockLocationDB(Long id, Double latitudeCompany, Double longitudeCompany, String nameCompany, String banciCompany, String dateCompany, String weekCompany, String infoCompany, String WorkingContent, String WorkedContent, String IsMissingCards, String ClockInAddressID, String SiteName, String ClockName, Double LatitudeBD, Double LongitudeBD, Integer Distance, String PicPath, String IdNum) {
        this.id = id;
        this.latitudeCompany = latitudeCompany;
        this.longitudeCompany = longitudeCompany;
        this.nameCompany = nameCompany;
        this.banciCompany = banciCompany;
        this.dateCompany = dateCompany;
        this.weekCompany = weekCompany;
        this.infoCompany = infoCompany;
        this.WorkingContent = WorkingContent;
        this.WorkedContent = WorkedContent;
        this.IsMissingCards = IsMissingCards;
        this.ClockInAddressID = ClockInAddressID;
        this.SiteName = SiteName;
        this.ClockName = ClockName;
        this.LatitudeBD = LatitudeBD;
        this.LongitudeBD = LongitudeBD;
        this.Distance = Distance;
        this.PicPath = PicPath;
        this.IdNum = IdNum;
    }

    /**
     * Creates a record with every field null, to be filled through the setters.
     */
    public ClockLocationDB() {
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

    public String getNameCompany() {
        return nameCompany;
    }

    public void setNameCompany(String nameCompany) {
        this.nameCompany = nameCompany;
    }

    public String getBanciCompany() {
        return banciCompany;
    }

    public void setBanciCompany(String banciCompany) {
        this.banciCompany = banciCompany;
    }

    public String getDateCompany() {
        return dateCompany;
    }

    public void setDateCompany(String dateCompany) {
        this.dateCompany = dateCompany;
    }

    public String getWeekCompany() {
        return weekCompany;
    }

    public void setWeekCompany(String weekCompany) {
        this.weekCompany = weekCompany;
    }

    public String getInfoCompany() {
        return infoCompany;
    }

    public void setInfoCompany(String infoCompany) {
        this.infoCompany = infoCompany;
    }

    public String getWorkingContent() {
        return WorkingContent;
    }

    public void setWorkingContent(String WorkingContent) {
        this.WorkingContent = WorkingContent;
    }

    public String getWorkedContent() {
        return WorkedContent;
    }

    public void setWorkedContent(String WorkedContent) {
        this.WorkedContent = WorkedContent;
    }

    public String getIsMissingCards() {
        return IsMissingCards;
    }

    public void setIsMissingCards(String IsMissingCards) {
        this.IsMissingCards = IsMissingCards;
    }

    public String getClockInAddressID() {
        return ClockInAddressID;
    }

    public void setClockInAddressID(String ClockInAddressID) {
        this.ClockInAddressID = ClockInAddressID;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

    public String getClockName() {
        return ClockName;
    }

    public void setClockName(String ClockName) {
        this.ClockName = ClockName;
    }

    public Double getLatitudeBD() {
        return LatitudeBD;
    }

    public void setLatitudeBD(Double LatitudeBD) {
        this.LatitudeBD = LatitudeBD;
    }

    public Double getLongitudeBD() {
        return LongitudeBD;
    }

    public void setLongitudeBD(Double LongitudeBD) {
        this.LongitudeBD = LongitudeBD;
    }

    public Integer getDistance() {
        return Distance;
    }

    public void setDistance(Integer Distance) {
        this.Distance = Distance;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String PicPath) {
        this.PicPath = PicPath;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        this.IdNum = IdNum;
    }
}
