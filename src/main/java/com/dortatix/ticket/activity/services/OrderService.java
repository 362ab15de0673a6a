package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderListModel;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单 service
 */
public class OrderService {
    private static OrderService sInstance = null;

    private OrderService() {
    }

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
        Map<String, String> params = new HashMap<String, String>();
        params.put("oid", oid);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CANCELORDER, json, EmptyModel.class, callBack);
    }

}
