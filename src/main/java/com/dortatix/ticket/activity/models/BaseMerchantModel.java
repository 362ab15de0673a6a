/*
 * ModelBase response carrying a list of BaseMerchantBean as data, with a getter, setter and
 * toString.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class BaseMerchantModel extends ModelBase {


    private List<BaseMerchantBean> data;

    public List<BaseMerchantBean> getData() {
        return data;
    }

    public void setData(List<BaseMerchantBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseMerchantModel{" +
                "data=" + data +
                '}';
    }
}
