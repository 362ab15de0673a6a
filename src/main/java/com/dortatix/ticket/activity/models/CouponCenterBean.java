/*
 * Serializable coupon-center entry holding prices, validity fields, receipt state, ids, type
 * fields, shop text and a remark, each kept as a string behind a getter and setter. Nothing is
 * numeric or a date type, so callers must parse startPrice, amount and the validity values
 * themselves, and any value missing from the response stays null.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

public class CouponCenterBean implements Serializable {

    /**
     * startPrice and amount are text, and comparing them as strings puts 10 before 9, so parse
     * them before ordering or arithmetic.
     */
    private String startPrice;
    private String amount;
    private String useStartTime;
    /**
     * received is text rather than a boolean, so a check must match the exact stored value.
     */
    private String received;
    private String useEndDate;
    private String title;
    private String couponId;
    private String useStartDate;
    private String imgUrl;
    private String useEndTime;
    private String activityId;
    private String couponType;
    private String shops;
    private String activityType;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * Each value is wrapped in quotes, so a missing title prints as title='null'.
     */
    @Override
    public String toString() {
        return "CouponCenterListModel{" +
                "startPrice='" + startPrice + '\'' +
                ", amount='" + amount + '\'' +
                ", useStartTime='" + useStartTime + '\'' +
                ", received='" + received + '\'' +
                ", useEndDate='" + useEndDate + '\'' +
                ", title='" + title + '\'' +
                ", couponId='" + couponId + '\'' +
                ", useStartDate='" + useStartDate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", useEndTime='" + useEndTime + '\'' +
                ", activityId='" + activityId + '\'' +
                ", couponType='" + couponType + '\'' +
                ", shops='" + shops + '\'' +
                ", activityType='" + activityType + '\'' +
                '}';
    }
}
