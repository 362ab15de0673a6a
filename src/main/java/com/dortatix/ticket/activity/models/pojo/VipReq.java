/*
 * Paging request for VIP shops; static sPageNo is shared by every instance.
 */
package com.dortatix.ticket.activity.models.pojo;

public class VipReq {
    public String userId = "";
    public static String sPageNo = "1"; //当前页码
    public String pageSize = "5"; //一页多少条记录
    public String cityName = "全国"; //城市名称，默认全国
}
