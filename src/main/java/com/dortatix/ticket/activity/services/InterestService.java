/*
 * Lazily created singleton for the follow list: it fetches followed items, follows one, unfollows
 * several and reads a followed shop's coupons. Each method packs its arguments with the app
 * version and phoneType "android" into a JSONObject, then passes it with an endpoint, a reply
 * model class and the callback to MyProjectApi; nothing is kept between calls.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.InerestModel;
import com.dortatix.ticket.activity.models.InterestCouponModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 感兴趣（关注）service
 */
public class InterestService {
    private static InterestService sInstance = null;

    private InterestService() {
    }

    /**
     * Created on first call, then the same instance is returned.
     */
    public static InterestService getInstance() {
        if (sInstance == null) {
            sInstance = new InterestService();
        }
        return sInstance;
    }

    /**
     * 感兴趣的商家/文章列表
     */
    public void getInerestList(Context mContext, String pageNo, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 10, so callers only move through pages, e.g. pageNo "2" with size
        // 10.
        params.put("pageSize", "10");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_INTEREST_LIST, json, InerestModel.class, callBack);
    }

    /**
     * 设置感兴趣 type: 1 商家 2 文章
     */
    public void setInterest(Context mContext, String id, String type, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent under the key said, and type is forwarded unchecked.
        params.put("said", id);
        params.put("type", type);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_INTEREST_SET, json, EmptyModel.class, callBack);
    }

    /**
     * 取消感兴趣（多个 id 逗号分隔）
     */
    public void deleteInterest(Context mContext, String ids, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // ids goes out as one string with no splitting here, so "4,7" is sent as written.
        params.put("ids", ids);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_INTEREST_DELETE, json, EmptyModel.class, callBack);
    }

    /**
     * 感兴趣商家的优惠券
     */
    public void getCoupon(Context mContext, String said, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("said", said);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        // The reply is typed as InterestCouponModel, not the InerestModel of the list call.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_INTEREST_LIST_COUPON, json, InterestCouponModel.class, callBack);
    }
}
