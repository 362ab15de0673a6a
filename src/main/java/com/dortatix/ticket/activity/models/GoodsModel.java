package com.dortatix.ticket.activity.models;

/**
 * Response carrying one merchant's detail. data stays null until setData is called.
 */
public class GoodsModel extends ModelBase {

    private MerchantDetailBean data;

    public MerchantDetailBean getData() {
        return data;
    }

    public void setData(MerchantDetailBean data) {
        this.data = data;
    }
}
