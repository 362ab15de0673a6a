/*
 * Lazily created singleton for order requests, mixing two styles. userOrderList and the Context
 * overload of CancelOrder send a flat string map with the app version and phoneType. The older
 * calls send no version fields and post to fixed address literals. createOrder and commentGoods
 * build nested JSON by hand, putting one object per goods item or comment into a JSONArray before
 * adding it to the body. Every call hands an endpoint, the body, a reply model class and the
 * callback to MyProjectApi.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderListModel;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.pojo.Comment;
import com.dortatix.ticket.activity.models.pojo.FacePayOrderReq;
import com.dortatix.ticket.activity.models.pojo.OrderGoodsReq;
import com.dortatix.ticket.activity.models.pojo.OrderReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单 service
 */
public class OrderService {
    private static OrderService sInstance = null;

    private OrderService() {
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static OrderService getInstance() {
        if (sInstance == null) {
            sInstance = new OrderService();
        }
        return sInstance;
    }

    /**
     * 订单列表（带分享信息）
     */
    public void userOrderList(Context mContext, String pageNo, String status, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 10, and status is sent unchecked as orderStatus.
        params.put("pageSize", "10");
        params.put("orderStatus", status);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_USERORDERLIST_SHARE, json, OrderListModel.class, callBack);
    }

    /**
     * 取消支付
     */
    public void CancelOrder(Context mContext, String oid, ModelBase.OnResult callBack) {
        // There are two CancelOrder overloads: this one takes a Context and an oid and replies
        // with EmptyModel, and the other takes an orderNo and replies with OrderModel; Java picks
        // one by the argument list.
        Map<String, String> params = new HashMap<String, String>();
        params.put("oid", oid);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CANCELORDER, json, EmptyModel.class, callBack);
    }

    /**
     * 当面付订单列表（旧版本），页码取 FacePayOrderReq.sPageNo
     */
    public void facePayOrderList(FacePayOrderReq req, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", req.uid);
        // pageNo comes from the static FacePayOrderReq.sPageNo, not from req, so it must be set
        // before calling; uid and pageSize come from this req.
        params.put("pageNo", FacePayOrderReq.sPageNo);
        params.put("pageSize", req.pageSize);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/order/facePayOrderList.json", json, OrderModel.class, callBack);
    }

    /**
     * 取消面付订单（按订单号）
     */
    public void CancelOrder(String orderNo, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", orderNo);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/order/cancelOrder.json", json, OrderModel.class, callBack);
    }

    /**
     * 商城下单（旧版本）：商品以 JSON 数组提交
     */
    public void createOrder(OrderReq req, ModelBase.OnResult callBack) {
        JSONObject json = new JSONObject();
        JSONArray goods = new JSONArray();
        try {
            // A null req.goods throws NullPointerException here, before any request is sent; an
            // empty list yields an empty goods array.
            for (OrderGoodsReq item : req.goods) {
                JSONObject goodsJson = new JSONObject();
                // JSONObject.put drops a key whose value is null, so any object field that is null
                // is left out of that goods object rather than sent.
                goodsJson.put("goodsid", item.goodsid);
                goodsJson.put("buynum", item.buynum);
                goodsJson.put("fromuserid", item.fromuserid);
                goodsJson.put("cartid", item.cartid);
                goods.put(goodsJson);
            }
            json.put("uid", req.uid);
            json.put("hid", req.hid);
            json.put("aid", req.aid);
            json.put("goods", goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/order/createOrder.json", json, OrderModel.class, callBack);
    }

    /**
     * 订单商品评价：每件商品的星级和评语
     */
    public void commentGoods(String oid, List<Comment> comments, ModelBase.OnResult callBack) {
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        try {
            // Each Comment becomes one object holding id, number and comment, in the same order as
            // the list.
            for (Comment comment : comments) {
                JSONObject item = new JSONObject();
                item.put("id", comment.id);
                item.put("number", comment.number);
                item.put("comment", comment.comment);
                list.put(item);
            }
            json.put("oid", oid);
            json.put("comments", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/order/commentGoods.json", json, OrderModel.class, callBack);
    }
}
