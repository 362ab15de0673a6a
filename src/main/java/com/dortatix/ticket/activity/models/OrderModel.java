/*
 * Model carrying two order list shapes, share info and public order-placement fields, each filled
 * from its own JSON key.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.Order;

import java.util.List;

public class OrderModel extends ModelBase {

    private List<OrderBean> orderlist;
    private PaySucessShareInfo shareinfo;

    public List<OrderBean> getOrderlist() {
        return orderlist;
    }

    public PaySucessShareInfo getShareinfo() {
        return shareinfo;
    }

    // 旧版本接口：当面付订单列表
    private List<Order> orderList;

    public List<Order> getOrderList() {
        return orderList;
    }

    // 旧版本接口：商城下单（订单号、实付金额、使用的余额、是否使用了余额）
    public String orderNo;
    public String amountPayable;
    public String useAmount;
    public String isDefault;
}
