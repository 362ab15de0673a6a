package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyModel;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoneyService {
    private static MoneyService sInstance = null;

    private MoneyService() {
    }

    public static MoneyService getInstance() {
        if (sInstance == null) {
            sInstance = new MoneyService();
        }
        return sInstance;
    }

    public void getMyQJ(String uid, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", uid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/user/bill/getMyQJ.json", json, MoneyModel.class, callBack);
    }

    public void zcmFundCheck(String zcmOrderid, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("zoid", zcmOrderid);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://test.eventpass.example:8888/f/app/order/zcmFundCheck.json", json, MoneyModel.class, callBack);
    }

}
