/*
 * Lazily created singleton for coupons of type 2. Both requests hard-code couponType "2", add the
 * app version and phoneType, and go through MyProjectApi with the caller's callback.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.CashbackCouponModel;
import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CashbackCouponReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 现金券（返利券） service，couponType 为 2
 */
public class CashbackService {
    private static CashbackService sInstance = null;

    private CashbackService() {
    }

    /**
     * Creates the instance on first call and reuses it.
     */
    public static CashbackService getInstance() {
        if (sInstance == null) {
            sInstance = new CashbackService();
        }
        return sInstance;
    }

    public void findByUser(Context mContext, CashbackCouponReq req, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("couponType", "2");
        // The list call uses the short keys pn and size, and req.type is sent as couponStatus, so
        // that field filters by status, not by coupon type.
        params.put("couponStatus", req.type);
        params.put("pn", req.pageNo);
        params.put("size", req.pageSize);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CASHBACKFINDBYUSER, json, CashbackCouponModel.class, callBack);
    }

    //    赠送
    public void giveCashBack(Context mContext, String id, String mobile, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<>();
        // id and mobile go out unchecked next to the fixed couponType 2; the endpoint constant is
        // URL_GIVEPRI and the reply is typed as EmptyModel.
        params.put("id", id);
        params.put("mobile", mobile);
        params.put("couponType", "2");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GIVEPRI, json, EmptyModel.class, callBack);
    }
}
