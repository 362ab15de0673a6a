/*
 * ModelBase response carrying a list of CouponCenterBean as data, with a getter, setter and
 * toString.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class CouponCenterListModel extends ModelBase {


    private List<CouponCenterBean> data;

    public List<CouponCenterBean> getData() {
        return data;
    }

    public void setData(List<CouponCenterBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CouponCenterListModel{" +
                "data=" + data +
                '}';
    }
}
