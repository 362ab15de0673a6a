/*
 * Response model for merchant and goods data: a MerchantDetailBean under data, plus goods
 * categories, found goods, a goods list with its activity image, and a goods detail. Only data has
 * a setter. No method here assigns the other fields, so their getters return null until those
 * fields are set.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.DetailGoods;
import com.dortatix.ticket.activity.models.pojo.Goods;
import com.dortatix.ticket.activity.models.pojo.GoodsCategory;

import java.util.List;

public class GoodsModel extends ModelBase {

    private MerchantDetailBean data;

    public MerchantDetailBean getData() {
        return data;
    }

    public void setData(MerchantDetailBean data) {
        this.data = data;
    }

    // 旧版本商城接口：商品品类、发现商品
    private List<GoodsCategory> gcList;
    private List<Goods> findGoodsList;

    public List<GoodsCategory> getGcList() {
        return gcList;
    }

    public List<Goods> getFindGoodsList() {
        return findGoodsList;
    }

    // 旧版本商城接口：商品列表（活动商品列表带活动图）、商品详情
    private List<Goods> goodsList;
    private String activityImgUrl;
    private DetailGoods detailGoods;

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public String getActivityImgUrl() {
        return activityImgUrl;
    }

    public DetailGoods getDetailGoods() {
        return detailGoods;
    }
}
