/*
 * ModelBase result whose data payload is one TradeClassBean, and its toString shows the nested
 * bean's toString.
 */
package com.dortatix.ticket.activity.models;

public class TradeClassModel extends ModelBase {

    private TradeClassBean data;

    public TradeClassBean getData() {
        return data;
    }

    public void setData(TradeClassBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TradeClassModel{" +
                "data=" + data +
                '}';
    }
}
