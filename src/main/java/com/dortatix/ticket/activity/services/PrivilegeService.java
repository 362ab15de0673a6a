/*
 * Sends coupon requests: listing the user's coupons, listing coupons usable for an order, and
 * giving a coupon to another mobile number. Each method builds or receives a JSONObject body and
 * passes it to MyProjectApi.buildJsonRequest with a model class and the caller's callback. The
 * methods that take a Context also add the app version and "android", and both of them fix
 * couponType to "1".
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PrivilegeModel;
import com.dortatix.ticket.activity.models.pojo.PrivilegeReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrivilegeService {
    private static PrivilegeService sInstance = null;

    private PrivilegeService() {
    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static PrivilegeService getInstance() {
        if (sInstance == null) {
            sInstance = new PrivilegeService();
        }
        return sInstance;
    }

    /**
     * The status filter comes from req.type, while the page comes from the static
     * PrivilegeReq.sPageNo; each page holds a fixed 5 items.
     */
    public void findByUser(Context mContext,PrivilegeReq req, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("couponType", "1");
        params.put("couponStatus", req.type);
        params.put("pn", PrivilegeReq.sPageNo);
        params.put("size", "5");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/user/getMyCoupon", json, PrivilegeModel.class, callBack);
    }
    // 下单可用的优惠券（旧版本）：body 由调用方组好 {userId, list:[{merId, amount}]}
    public void findByUserAndOffice(JSONObject json, ModelBase.OnResult callBack) {
        // Forwards the caller's JSON unchanged, so this method does no validation of the body.
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/privilege/findByUserAndOffice.json", json, PrivilegeModel.class, callBack);
    }

    //    递交
    public void givePri(Context mContext,String prId,String phoneNo,ModelBase.OnResult callBack){
        Map<String,String> params=new HashMap<>();
        params.put("id",prId);
        params.put("mobile",phoneNo);
        params.put("couponType","1");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json=new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/user/giveCoupon",json,EmptyModel.class,callBack);
    }

}
