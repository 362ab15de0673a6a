/*
 * Sends bank-card requests (bind, verify, list, delete) through the shared MyProjectApi singleton.
 * Each method copies its inputs into a string map, wraps the map in a JSONObject and hands it,
 * with a URL, a model class and the caller's callback, to buildJsonRequest. Every method returns
 * void, so any result reaches the caller only through that callback. Methods given a Context also
 * add the app version and phoneType "android". Apart from its one lazily built instance, the class
 * holds no state.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.BankInfoModel;
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.BankReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BankService {

    /**
     * Filled on the first getInstance call and reused afterwards, so all callers share one object.
     */
    private static BankService sInstance = null;

    private BankService() {

    }

    public static BankService getInstance() {
        if (sInstance == null) {
            sInstance = new BankService();
        }

        return sInstance;
    }

    /**
     * 绑定银行卡
     *
     * @param mContext
     * @param bankReq
     * @param callBack
     */
    public void addCard(Context mContext, final BankReq bankReq, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        // The ubid key is sent only when the request carries a non-empty value; otherwise the body
        // holds just the card fields, version and phoneType.
        if (Utils.notEmpty(bankReq.ubid)) {
            params.put("ubid", bankReq.ubid);
        }
        params.put("cardno", bankReq.cardno);
        params.put("cardholder", bankReq.cardholder);
        params.put("openbank", bankReq.openbank);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/addCard", json, BankModel.class, callBack);
    }

    /**
     * 验证银行卡
     *
     * @param mContext
     * @param userName
     * @param cardNo
     * @param callBack
     */
    public void verifyCard(Context mContext, String userName, String cardNo, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("username", userName);
        params.put("cardno", cardNo);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user//verifyBank", json, BankInfoModel.class, callBack);
    }

    /**
     * 查听卡列表信息
     *
     * @param callBack
     */
    public void getCard(final ModelBase.OnResult callBack) {
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        // This overload sends no JSON parameters from here: only the URL, the BankModel type and
        // the callback are passed on.
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/getCard", BankModel.class, callBack);
    }

    /**
     * 银行卡列表（按用户）
     *
     * @param uid
     * @param callBack
     */
    public void getCard(String uid, final ModelBase.OnResult callBack) {
        // Takes no Context, so unlike addCard and verifyCard the body holds only uid, with no
        // version or phoneType. The URL comes from ApiConstants rather than a literal.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_BANK_GETCARD, json, BankModel.class, callBack);
    }

    /**
     * 删除银行卡
     *
     * @param ubid
     * @param callBack
     */
    public void delCard(String ubid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ubid", ubid);
        JSONObject json = new JSONObject(params);
        // Same pattern as the uid overload of getCard: a one-key body, an ApiConstants URL and
        // BankModel as the reply type.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_BANK_DELCARD, json, BankModel.class, callBack);
    }
}
