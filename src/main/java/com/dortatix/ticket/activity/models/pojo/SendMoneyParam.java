/*
 * Holds the four text values of a payment-out request; amount and service fee are Strings, not
 * numbers.
 */
package com.dortatix.ticket.activity.models.pojo;

public class SendMoneyParam {
    /**
     * 打款金额
     */
    public String sendMoney;
    /**
     * 纳税月份
     */
    public String month;
    /**
     * 服务费
     */
    public String cms_rate;
    /**
     * 协议网址
     */
    public String zcm_url;
}
