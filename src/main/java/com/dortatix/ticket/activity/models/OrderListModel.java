/*
 * Response model whose data is a nested OrderModel object.
 */
package com.dortatix.ticket.activity.models;

public class OrderListModel extends ModelBase {

    private OrderModel data;

    public OrderModel getData() {
        return data;
    }
}
