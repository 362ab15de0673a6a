/*
 * Holds five strings with getters only; balance and isSetPwd are text too, so callers parse or
 * compare them rather than reading numbers or booleans.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

public class PayTypeBean {

    private String payType;
    private String payName;
    private String payLogo;
    private String balance;
    private String isSetPwd;

    public String getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayLogo() {
        return payLogo;
    }

    public String getBalance() {
        return balance;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }
}
