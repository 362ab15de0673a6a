/*
 * One cart line held as string fields, with a nested GiveGoods list; number-like values such as
 * ordercount stay text.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.util.List;

//购物车内的商品
public class CartsGoods {
    public String goodsid;
    public String goodsName;
    public String gdescription;
    public String fromuserid;
    public String memberPrive;
    public String status;
    public String ordercount;
    public String goodsType;
    public String CartID;
    public String smallImg;
    public String merchantID;
    public List<GiveGoods> giveGoods;
}
