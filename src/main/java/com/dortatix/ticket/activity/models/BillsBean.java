/*
 * Serializable bill summary in which every amount, count and code is a String, so callers parse
 * values such as amount, counterFee or quota before doing arithmetic. A field that the response
 * leaves out stays null. Each field has a plain getter and setter with no validation.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

/**
 * Every field is a String, which keeps the whole bean serializable; any new field must also be
 * serializable.
 */
public class BillsBean implements Serializable {

    private String amount; //充值金额
    private String fxCouponNum; //放心额度券
    private String xjCouponNum; //现金额度券
    private String accAmount; //今日到账

    private String counterFee; //手续费
    /**
     * message1, message2, mid, msgNum and resultCode carry no conversion here; they are stored and
     * returned exactly as set.
     */
    private String message1;
    private String message2;
    private String mid;
    private String pjbalance; //余额
    private String quota; //可用额度
    private String msgNum;
    private String resultCode;

    public String getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(String counterFee) {
        this.counterFee = counterFee;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getPjbalance() {
        return pjbalance;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPjbalance(String pjbalance) {
        this.pjbalance = pjbalance;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFxCouponNum() {
        return fxCouponNum;
    }

    public void setFxCouponNum(String fxCouponNum) {
        this.fxCouponNum = fxCouponNum;
    }

    public String getXjCouponNum() {
        return xjCouponNum;
    }

    public void setXjCouponNum(String xjCouponNum) {
        this.xjCouponNum = xjCouponNum;
    }

    public String getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(String accAmount) {
        this.accAmount = accAmount;
    }
}
