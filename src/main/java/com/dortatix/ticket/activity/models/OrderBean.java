/*
 * Holds seventeen text fields, from ids and several amounts to pay type, creation date and two
 * URLs, readable through getters. Only payType has a setter, so it is the one value callers can
 * change after creation.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM derives the id from the class shape; adding
 * or removing a field makes copies serialized earlier fail to deserialize.
 */
public class OrderBean implements Serializable {

    private String oid;
    private String mOrderNo;
    private String merchantName;
    /**
     * Every amount is a string, so sums or comparisons need parsing by the caller.
     */
    private String amount;
    private String shouldAmount;
    private String disAmount;
    private String allFxAmount;
    private String fxDesc;
    private String fxRadio;
    private String hAmount;
    private String vAmount;
    private String yAmount;
    private String payType;
    private String createDateStr;
    private String imgUrl;
    private String url;
    private String activityId;

    public String getOid() {
        return oid;
    }

    /**
     * Getter names keep the field's lowercase second letter, as in getmOrderNo and gethAmount.
     */
    public String getmOrderNo() {
        return mOrderNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getAmount() {
        return amount;
    }

    public String getShouldAmount() {
        return shouldAmount;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public String getAllFxAmount() {
        return allFxAmount;
    }

    public String getFxDesc() {
        return fxDesc;
    }

    public String getFxRadio() {
        return fxRadio;
    }

    public String gethAmount() {
        return hAmount;
    }

    public String getvAmount() {
        return vAmount;
    }

    public String getyAmount() {
        return yAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityId() {
        return activityId;
    }
}
