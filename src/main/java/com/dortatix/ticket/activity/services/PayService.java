/*
 * Sends payment requests: balance lookup and payment for face payments, order payment, the ad
 * image for the payment page, and the list of payment types. Each method copies its inputs into a
 * string map, wraps it in a JSONObject and passes it to MyProjectApi.buildJsonRequest with a model
 * class and the caller's callback. The methods that take a Context also add the app version and a
 * fixed "android" phoneType, while sendPay and findPaypic send no client fields.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PayModel;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeModel;
import com.dortatix.ticket.activity.models.pojo.FacePayReq;
import com.dortatix.ticket.activity.models.pojo.PayReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayService {
    private static PayService sInstance = null;

    private PayService() {
    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static PayService getInstance() {
        if (sInstance == null) {
            sInstance = new PayService();
        }
        return sInstance;
    }

    /**
     * Sends the merchant id plus client info; the response is parsed into PayModel.
     */
    public void facePayAccBalance(Context mContext, String merchantId, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("merchantId", merchantId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/user/facePayAccBalance", json, PayModel.class, callBack);
    }

    /**
     * Several keys differ in case from the request fields ("merchantid", "paytype",
     * "useybalance"), so renaming a key changes what the server receives.
     */
    public void faceSendPay(Context mContext, FacePayReq req, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantid", req.merchantId);
        params.put("amount", req.amount);
        params.put("jsamount", req.jsamount);
        params.put("pid", req.pid);
        params.put("fxcashid", req.fxcashid);
        params.put("paytype", req.payType);
        params.put("channel", req.channel);
        params.put("useybalance", req.useYBalance);
        params.put("paypass", req.paypass);
        params.put("activityType", req.activityType);
        params.put("activityId", req.activityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/user/faceSendPay", json, PayModel.class, callBack);
    }

    // 商城订单支付（旧版本）：0 余额，1 支付宝，2 微信
    public void sendPay(PayReq req, ModelBase.OnResult callBack) {
        // The key "OrderNo" is capitalised exactly as the request field is.
        Map<String, String> params = new HashMap<>();
        params.put("OrderNo", req.OrderNo);
        params.put("payType", req.payType);
        params.put("useAmount", req.useAmount);
        params.put("paypass", req.paypass);
        params.put("channel", req.channel);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/pay/sendPay.json", json, PayModel.class, callBack);
    }

    // 付款成功页的广告图（旧版本）
    public void findPaypic(ModelBase.OnResult callBack) {
        // An empty map yields the JSON body {}, so this request carries no parameters.
        JSONObject json = new JSONObject(new HashMap<String, String>());
        MyProjectApi.getInstance().buildJsonRequest("http://staging.example:8888/f/app/pay/findPaypic.json", json, PayModel.class, callBack);
    }

    /**
     * Sends only client info; the response is parsed into PayTypeModel rather than PayModel.
     */
    public void payTypeList(Context mContext, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/commonApi/payTypeList", json, PayTypeModel.class, callBack);
    }

}
