/*
 * Lazily created singleton that turns wallet and bill queries into MyProjectApi requests. Each
 * method packs its arguments into a string map and wraps it in a JSONObject, then passes it with
 * an endpoint, a reply model class and the callback; getMySomething and getTxMemo send no body at
 * all. Methods that take a Context add the app version and phoneType "android". getBill and
 * userBillList send only user fields, to addresses built from ApiConstants.BASE_URL_USER. The
 * class itself keeps no state.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.CashBackModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PjCashBackBean;
import com.dortatix.ticket.activity.models.pojo.BillReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillsService {

    private static BillsService sInstance = null;

    private BillsService() {

    }

    /**
     * Returns the one instance and creates it on first use; the private constructor stops other
     * code from making more.
     */
    public static BillsService getInstance() {
        if (sInstance == null) {
            sInstance = new BillsService();
        }

        return sInstance;
    }

    /**
     * 我的余额、优惠券数量、未读消息数
     */
    public void getMySomething(final ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETMYSOMETHING, BillsModel.class, callBack);
    }

    /**
     * 提现说明（可提现余额、最低额度）
     */
    public void getTxMemo(final ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETTXMEMO, BillsModel.class, callBack);
    }

    /**
     * 提现
     */
    public void withdraw(Context mContext, String cardId, String amount, final ModelBase.OnResult callBack) {
        // The card id is sent under the key ubid, not cardId, and amount is passed as the caller's
        // string unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ubid", cardId);
        params.put("amount", amount);
        // The Context is used only to read the app version.
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_WITHDRAW, json, BillsModel.class, callBack);
    }

    /**
     * 返利记录列表
     */
    public void getUserRebateList(Context mContext, String pageNo, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 10 and only the page number comes from the caller, so passing "3"
        // sends pageNo 3 with pageSize 10.
        params.put("pageSize", "10");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETUSERREBATELIST, json, CashBackModel.class, callBack);
    }

    /**
     * 返利记录详情
     */
    public void getUserRebateInfo(Context mContext, String id, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // The reply is typed as PjCashBackBean rather than the CashBackModel of the list call.
        params.put("id", id);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETUSERREBATEINFO, json, PjCashBackBean.class, callBack);
    }

    /**
     * 旧版本账单：可用余额和特权数量
     */
    public void getBill(String uid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", uid);
        JSONObject json = new JSONObject(params);
        // The address is BASE_URL_USER with the bill path appended, unlike the URL_ constants used
        // above.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.BASE_URL_USER + "bill/getBill.json", json, BillsModel.class, callBack);
    }

    /**
     * 交易流水：类型（空为全部）、日期范围，页码取 BillReq.sPageNo
     */
    public void userBillList(BillReq req, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", req.userUid);
        params.put("type", req.type);
        // pageNo comes from the static BillReq.sPageNo, not from req, so it must be set before
        // calling and is shared by every caller; the other fields come from this req.
        params.put("pageNo", BillReq.sPageNo);
        params.put("pageSize", req.pageSize);
        params.put("start", req.start);
        params.put("end", req.end);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.BASE_URL_USER + "bill/userBillList.json", json, BillsModel.class, callBack);
    }
}
