/*
 * ModelBase response exposing a protected list of CashbackCoupon only through
 * getCashbackCouponList, without a setter.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;

import java.util.List;

public class CashbackCouponModel extends ModelBase {

    protected List<CashbackCoupon> data;

    public List<CashbackCoupon> getCashbackCouponList() {
        return data;
    }
}
