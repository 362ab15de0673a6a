/*
 * Requests coupon-center data: a paged coupon list, claiming one coupon, and a gift package's
 * coupon details. Each method fills a string map from its arguments, adds the app version and
 * phoneType "android", wraps the map in a JSONObject and passes it to the shared MyProjectApi
 * together with the callback. Nothing is returned directly. The claim call differs from the other
 * two by going through buildJsonHasBeanRequest and passing the caller's CouponCenterBean.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.CashbackCouponModel;
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.CouponCenterListModel;
import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.CouponCenterReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优惠券中心service
 */
public class CouponCenterService {
    private static CouponCenterService sInstance = null;

    private CouponCenterService() {

    }

    public static CouponCenterService getInstance() {
        if (sInstance == null) {
            sInstance = new CouponCenterService();
        }

        return sInstance;
    }

    /**
     * 获取优惠券列表
     *
     * @param mContext
     * @param req
     * @param callBack
     */
    public void getCoupon(Context mContext, CouponCenterReq req, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("consumeTag", req.consumeTag);
        params.put("textTag", req.textTag);
        params.put("area", req.area);
        // Paging values travel as strings because the map is typed String to String. The caller's
        // req supplies both the page number and the page size.
        params.put("pageNo", req.pageNo);
        params.put("pageSize", req.pageSize);
        params.put("userId", req.userId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        // This list lives under the esearch path of the API host, while claim and package info use
        // the pj/v1/user path.
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/esearch/v1/activities", json, CouponCenterListModel.class, callBack);
    }

    /**
     * 领取优惠券
     *
     * @param mContext
     * @param couponCenterReq
     * @param couponCenterBean
     * @param callBack
     */
    public void reciveCoupon(Context mContext, final CouponCenterReq couponCenterReq, final CouponCenterBean couponCenterBean, final ModelBase.OnResultBean callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("activityType", couponCenterReq.activityType);
        params.put("couponId", couponCenterReq.couponId);
        params.put("couponType", couponCenterReq.couponType);
        params.put("activityId", couponCenterReq.activityId);

        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        // The CouponCenterBean and the OnResultBean callback are passed through together, and
        // EmptyModel is named as the reply type.
        mMyProjectApi.buildJsonHasBeanRequest("https://api.ticketapp.example/pj/v1/user/receiveCoupon",
            json, EmptyModel.class, couponCenterBean, callBack);
    }

    /**
     * 礼包优惠券信息
     *
     * @param mContext
     * @param activityId
     * @param callback
     */
    public void giftHasCoupon(Context mContext,String activityId,final ModelBase.OnResult callback){
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("activityId", activityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        // activityId alone selects the package. The reply type is CashbackCouponModel, not the
        // list model used by getCoupon.
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/packageInfo", json, CashbackCouponModel.class, callback);
    }
}
