/*
 * Holds seventeen strings; couponStatus and remark are public and writable, while the other
 * fifteen are private with getters and no setters. It is Serializable without an explicit
 * serialVersionUID, so changing the fields changes the derived id.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

/**
 * A coupon (couponType "1") or a cashback coupon; the amounts and dates come as text.
 */
public class CashbackCoupon implements Serializable {

    public String couponStatus;
    public String remark;
    private String id;
    private String userJoinId;
    private String couponType;
    private String couponName;
    private String names;
    /**
     * amount and amountStr are separate fields with nothing linking them, so each is filled on its
     * own; the same holds for startingPrice and startingPriceStr.
     */
    private String amount;
    private String amountStr;
    private String startingPrice;
    private String startingPriceStr;
    private String startDateStr;
    private String endDateStr;
    /**
     * hourBegin and hourEnd are plain strings kept apart from the start and end dates, so
     * comparing them needs parsing by the caller.
     */
    private String hourBegin;
    private String hourEnd;
    private String info;
    private String pic;

    public String getId() {
        return id;
    }

    public String getUserJoinId() {
        return userJoinId;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getNames() {
        return names;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public String getStartingPriceStr() {
        return startingPriceStr;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getHourBegin() {
        return hourBegin;
    }

    public String getHourEnd() {
        return hourEnd;
    }

    public String getInfo() {
        return info;
    }

    public String getPic() {
        return pic;
    }
}
