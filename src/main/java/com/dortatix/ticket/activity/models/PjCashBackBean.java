/*
 * ModelBase result whose data payload is one CashBackBean, with a getter and setter.
 */
package com.dortatix.ticket.activity.models;

public class PjCashBackBean extends ModelBase {
    private CashBackBean data;

    public CashBackBean getData() {
        return data;
    }

    public void setData(CashBackBean data) {
        this.data = data;
    }
}
