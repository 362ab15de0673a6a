package com.dortatix.ticket.activity.models.pojo;

public class ShoppingReq {
    public String uid = ""; // 用户ID
    /**
     * Static, so this page number is shared by every ShoppingReq instance rather than kept per
     * request.
     */
    public static String sPn = "1"; // 当前页码
    public String size = "5"; // 每页大小
    public String goodsid = ""; // 商品编号
    public String goodsname = ""; // 商品名
    public String memberprive = ""; // 会员价
    public String fromuserid = ""; // 一级用户ID
    public String cartid = ""; // 购物车ID
    public String ordercount = ""; // 购物数量
}
