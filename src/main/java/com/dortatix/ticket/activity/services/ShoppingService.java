/*
 * Drives the shopping-cart endpoints for listing, adding, changing a quantity, removing and
 * counting. Every method builds a string map keyed by the server's parameter names, wraps it in a
 * JSONObject and passes it to MyProjectApi.buildJsonRequest with CartsGoodsModel as the response
 * type and the caller's callback, so results arrive only via OnResult. Edit and delete address a
 * cart line by cartid, and the list's page number comes from the static ShoppingReq.sPn.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.CartsGoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.ShoppingReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingService {
    private static ShoppingService sInstance;

    private ShoppingService() {
    }

    /**
     * Returns one lazily created instance that all callers share.
     */
    public static ShoppingService getInstance() {
        if (sInstance == null) {
            sInstance = new ShoppingService();
        }

        return sInstance;
    }

    // 获取购物车列表
    public void getShopList(ShoppingReq req, ModelBase.OnResult callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", req.uid);
        // The page number is read from the class-wide ShoppingReq.sPn, which every request object
        // shares, so set it before calling.
        map.put("pn", ShoppingReq.sPn);
        map.put("size", req.size);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/shopping/getShopList.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, CartsGoodsModel.class, callBack);

    }

    // 保存到购物车
    public void saveShoppingCar(ShoppingReq req, ModelBase.OnResult callBack) {
        // Besides the four fields it shares with saveFavorite, this call sends fromuserid and
        // ordercount, all as strings.
        Map<String, String> map = new HashMap<>();
        map.put("uid", req.uid);
        map.put("goodsid", req.goodsid);
        map.put("goodsname", req.goodsname);
        map.put("memberprive", req.memberprive);
        map.put("fromuserid", req.fromuserid);
        map.put("ordercount", req.ordercount);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/shopping/saveShoppingCar.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, CartsGoodsModel.class, callBack);
    }

    // 修改购物车数量
    public void editShoppingCar(String cartId, String count, ModelBase.OnResult callBack) {
        Map<String, String> map = new HashMap<>();
        // count goes out unchanged as a string under the ordercount key; no range check happens
        // here.
        map.put("cartid", cartId);
        map.put("ordercount", count);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/shopping/editShoppingCar.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, CartsGoodsModel.class, callBack);
    }

    // 删除购物车
    public void delShoppingCar(String cartid, ModelBase.OnResult callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("cartid", cartid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/shopping/delShoppingCar.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, CartsGoodsModel.class, callBack);
    }

    //获取购物车中的商品数量
    public void getShopNum(String uid, ModelBase.OnResult callBack) {
        // Sends only uid; the reply is handled with CartsGoodsModel as the response type, like the
        // other cart calls.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/shopping/getShopNum.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, CartsGoodsModel.class,callBack);

    }

}
