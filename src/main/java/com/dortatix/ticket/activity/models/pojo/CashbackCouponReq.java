package com.dortatix.ticket.activity.models.pojo;

/**
 * 现金券返利
 */
public class CashbackCouponReq {
    /** 用户id */
    public String userId = "";
    /** 返利状态 ：2-过期 1-未过期  0-全部*/
    public String type = "";
    /** 页数 */
    public String pageNo = "";
    /** 数量 */
    public String pageSize = "10";
}
