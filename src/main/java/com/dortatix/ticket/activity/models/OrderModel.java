package com.dortatix.ticket.activity.models;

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
}
