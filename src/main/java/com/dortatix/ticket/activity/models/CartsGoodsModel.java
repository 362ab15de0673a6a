/*
 * Shared cart state: one instance, created on first use, holds the list of cart goods together
 * with the order count, shop number, cart id and gift goods as public fields.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.GiveGoods;

import java.util.List;

public class CartsGoodsModel extends ModelBase {
    private static CartsGoodsModel sInstance;
    private List<CartsGoods> shopList;
    public String ordercount;
    public String shopNum;
    public String cartid;
    public List<GiveGoods> giveGoods;

    private CartsGoodsModel() {

    }

    public static CartsGoodsModel getInstance() {
        if (sInstance == null) {
            sInstance = new CartsGoodsModel();
        }
        return sInstance;
    }

    public List<CartsGoods> getCartsGoodsList() {
        return shopList;
    }

    public void delCartsGoodsList(int index) {
        // An index equal to or beyond the list size is ignored, so nothing is removed for it.
        if (shopList.size() > index) {
            shopList.remove(index);
        }
    }

}
