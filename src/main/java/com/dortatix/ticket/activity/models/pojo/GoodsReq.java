/*
 * Query fields for goods lists. Most fields are blank by default, and paging starts at page "1".
 */
package com.dortatix.ticket.activity.models.pojo;

public class GoodsReq {
    public String userid = "";
    public String gcId = "";
    public String goodsName = "";
    public String cityName = "";
    public String typeName = "";
    /**
     * size and sPn are static, so one value is shared by every GoodsReq instance rather than kept
     * per request.
     */
    public static String size = "5";
    public String aid = "";
    public String mid = "";
    public String pageNo = "1";
    public static String sPn = "1"; // 当前页码
    public String lon = "";
    public String lat = "";
}
