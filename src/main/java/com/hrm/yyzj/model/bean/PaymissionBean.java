package com.hrm.yyzj.model.bean;

/**
 * The services a user has agreed to pay through, by real name. Stored in table PAYMISSION_BEAN;
 * ads holds the service titles run together.
 */
public class PaymissionBean {
    private Long id;
    private String realName;
    private String ads;

    public PaymissionBean(Long id, String realName, String ads) {
        this.id = id;
        this.realName = realName;
        this.ads = ads;
    }

    public PaymissionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }
}
