/*
 * Plain public holder for the values that AlipayHelper.createOrderInfo writes into the order
 * string and signs with privatekey.
 */
package com.dortatix.ticket.activity.alipay;

public class OrderInfo {
    public String partnerId;
    public String sellId;
    public String id;
    public String subject;
    public String content;
    public Double price;
    public String callbackUrl;
    public String time;
    public String sign;
    public String service;
    public String input_charset = "utf-8";
    public String publickey;
    public String privatekey;
}
