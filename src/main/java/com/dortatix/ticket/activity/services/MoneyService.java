/*
 * Sends account-money queries to the server: getMyQJ, an order fund check, three cashback record
 * lists and the account usage records. Each call builds a fresh string map, wraps it in a
 * JSONObject and hands it to MyProjectApi.buildJsonRequest together with the model class the
 * response is parsed into and the caller's callback. The singleton itself holds no request state.
 * Page numbers come from static sPageNo fields on the request classes, not from the request
 * instance, so callers must set those before paging.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.CashBackCashModel;
import com.dortatix.ticket.activity.models.CashBackPayModel;
import com.dortatix.ticket.activity.models.CashBackRechargeModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyModel;
import com.dortatix.ticket.activity.models.pojo.MoneyCashbackReq;
import com.dortatix.ticket.activity.models.pojo.MoneyReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoneyService {
    private static MoneyService sInstance = null;

    private MoneyService() {
    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static MoneyService getInstance() {
        if (sInstance == null) {
            sInstance = new MoneyService();
        }
        return sInstance;
    }

    /**
     * Sends only the user id; the response is parsed into MoneyModel.
     */
    public void getMyQJ(String uid, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", uid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/getMyQJ.json", json, MoneyModel.class, callBack);
    }

    /**
     * The order id travels under the key "zoid", and the response is parsed into MoneyModel.
     */
    public void zcmFundCheck(String zcmOrderid, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("zoid", zcmOrderid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/order/zcmFundCheck.json", json, MoneyModel.class, callBack);
    }

    // 充值返现记录
    public void getSuccessRechargeOrderList(MoneyCashbackReq req, ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/getSuccessRechargeOrderList.json", cashbackParams(req), CashBackRechargeModel.class, callBack);
    }

    // 现金返现记录
    public void getPjCostWelfareList(MoneyCashbackReq req, ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/getPjCostWelfareList.json", cashbackParams(req), CashBackCashModel.class, callBack);
    }

    // 支付返现记录
    public void getPjCostInterestList(MoneyCashbackReq req, ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/getPjCostInterestList.json", cashbackParams(req), CashBackPayModel.class, callBack);
    }

    /**
     * Shared by the three cashback lists so they send the same keys; only the endpoint and the
     * model class differ between them.
     */
    private JSONObject cashbackParams(MoneyCashbackReq req) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", req.userUid);
        // The static page number is shared by every MoneyCashbackReq, so all three lists page
        // together.
        params.put("pageNo", MoneyCashbackReq.sPageNo);
        params.put("pageSize", req.pageSize);
        params.put("postType", req.postType);
        return new JSONObject(params);
    }

    // 消费记录（账户使用记录）
    public void queryAccountUsedRecord(MoneyReq req, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", req.userUid);
        params.put("pageNo", MoneyReq.sPageNo);
        params.put("pageSize", req.pageSize);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/queryAccountUsedRecord.json", json, MoneyModel.class, callBack);
    }

}
