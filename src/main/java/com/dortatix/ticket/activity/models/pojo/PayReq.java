package com.dortatix.ticket.activity.models.pojo;

/**
 * Only channel has a default, "2"; the other fields stay null until set.
 */
public class PayReq {
    /** 微信1 支付宝2 */
    public String payType;
    /** 订单id */
    public String OrderNo;
    /** 赚钱点 */
    public String useAmount;
    /** 支付密码 */
    public String paypass;
    /** 方式 */
    // 微信 1
    // 安卓 2
    // IOS 3
    public String channel = "2";
}
