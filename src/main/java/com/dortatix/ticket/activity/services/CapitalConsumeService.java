/*
 * Lazily created singleton wrapping fund-consumption, payment-password, kzjr account-opening and
 * zero-buy requests. Every method except getCapitalList builds a string map and adds the app
 * version and phoneType "android". It then wraps the map in a JSONObject and hands it to
 * MyProjectApi with an endpoint, a reply model class and the callback. The class keeps no state,
 * so steps such as the real-name check, sending the bind code and finishing the bind are ordered
 * only by their callers.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.ZbuyRecevieModel;
import com.dortatix.ticket.activity.models.capitalconsume.ApplyBindModel;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalDetailModel;
import com.dortatix.ticket.activity.models.capitalconsume.CapitalListModel;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资金消费（第三方资金托管）service
 */
public class CapitalConsumeService {

    private static CapitalConsumeService sInstance = null;

    private CapitalConsumeService() {

    }

    /**
     * Created on first call and reused afterwards.
     */
    public static CapitalConsumeService getInstance() {
        if (sInstance == null) {
            sInstance = new CapitalConsumeService();
        }

        return sInstance;
    }

    /**
     * 资金消费列表
     */
    public void getCapitalList(final ModelBase.OnResult callBack) {
        // Sent with no request body; the reply is typed as CapitalListModel.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CAPITAL_LIST, CapitalListModel.class, callBack);
    }

    /**
     * 资金流水
     */
    public void capitalDetail(Context mContext, String thirdType, String type, String pageNo, String pageSize, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The key sent is thirdpType, unlike the parameter name thirdType; the same spelling
        // recurs in the open, SMS and zero-buy calls.
        params.put("thirdpType", thirdType);
        params.put("type", type);
        // Paging is set entirely by the caller here: both pageNo and pageSize pass through as
        // given, unlike the list calls elsewhere that fix the size at 10.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_CAPITAL_DETAIL, json, CapitalDetailModel.class, callBack);
    }

    /**
     * 开通资金消费
     */
    public void openCapitalConsume(Context mContext, String thirdType, String mobile, String smscode, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("thirdpType", thirdType);
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_OPEN_CAPITAL, json, EmptyModel.class, callBack);
    }

    /**
     * 发送短信验证码（找回支付密码时 thirdType 为空）
     */
    public void smsSend(Context mContext, String mobile, String thirdType, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // thirdType is put even when empty or null, so the key is always present in the map.
        params.put("thirdpType", thirdType);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_PAY_SENDCODE, json, EmptyModel.class, callBack);
    }

    /**
     * 设置/修改支付密码
     */
    public void editPwd(Context mContext, String oldPwd, String pwd, String pwdAgain, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Both new-password copies are sent as given; this method neither compares them nor checks
        // oldPwd.
        params.put("oldpass", oldPwd);
        params.put("newpass", pwd);
        params.put("newpassAgain", pwdAgain);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_PAY_PWD, json, EmptyModel.class, callBack);
    }

    /**
     * 找回支付密码
     */
    public void findPwd(Context mContext, String mobile, String smscode, String pwd, String pwdAgain, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // In place of oldpass, this request carries the mobile and SMS code, plus both copies of
        // the new password.
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("newpass", pwd);
        params.put("newpassAgain", pwdAgain);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_PAY_FORGETPWD, json, EmptyModel.class, callBack);
    }

    /**
     * 开通空中金融：实名认证
     */
    public void openkzjrIdcard(Context mContext, String realName, String idcard, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The real name is sent under the key username; the reply is typed as ApplyBindModel,
        // unlike the EmptyModel replies of the other two kzjr steps.
        params.put("username", realName);
        params.put("idcard", idcard);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_OPEN_KZJR, json, ApplyBindModel.class, callBack);
    }

    /**
     * 开通空中金融：发送绑卡验证码
     */
    public void sendKzjrSmsCode(Context mContext, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Only version and phoneType are sent: no phone number or card field goes with this code
        // request.
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_OPEN_KZJR_SENDCODE, json, EmptyModel.class, callBack);
    }

    /**
     * 开通空中金融：完成绑卡
     */
    public void finishBind(Context mContext, String mobile, String smscode, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Completing the bind sends the mobile together with the SMS code that sendKzjrSmsCode
        // asked for.
        params.put("mobile", mobile);
        params.put("smscode", smscode);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_OPEN_KZJR_FINISHBIND, json, EmptyModel.class, callBack);
    }

    /**
     * 开通零购
     */
    public void openZeroBuy(Context mContext, String mobile, String activityCode, String thirdType, String activityId, String smscode, String oid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // Seven caller values plus version and phoneType go out; none are validated, and
        // activityCode, activityId and oid are passed exactly as given.
        params.put("mobile", mobile);
        params.put("activityCode", activityCode);
        params.put("thirdpType", thirdType);
        params.put("activityId", activityId);
        params.put("smscode", smscode);
        params.put("oid", oid);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_OPEN_ZBUY, json, ZbuyRecevieModel.class, callBack);
    }
}
