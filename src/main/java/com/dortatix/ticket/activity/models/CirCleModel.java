/*
 * ModelBase response carrying a list of CirCleBean as data, with a getter, setter and toString.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class CirCleModel extends ModelBase {

    private List<CirCleBean> data;

    public List<CirCleBean> getData() {
        return data;
    }

    public void setData(List<CirCleBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CirCleModel{" +
                "data=" + data +
                '}';
    }
}
