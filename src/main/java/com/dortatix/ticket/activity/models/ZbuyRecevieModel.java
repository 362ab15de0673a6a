/*
 * Adds a ZbuyRecevieBean data payload to ModelBase; the accessors store and return the reference
 * unchanged.
 */
package com.dortatix.ticket.activity.models;

public class ZbuyRecevieModel extends ModelBase {
    private ZbuyRecevieBean data;

    public ZbuyRecevieBean getData() {
        return data;
    }

    public void setData(ZbuyRecevieBean data) {
        this.data = data;
    }
}
