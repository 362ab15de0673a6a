/*
 * Requests member privileges, either the user's own or the full list for a city. Both methods
 * build a string map, wrap it in a JSONObject and pass it with VipModel as the response type and
 * the callback to MyProjectApi.buildJsonRequest. Both read their page number from the static
 * VipReq.sPageNo, so the two lists share one page counter.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.VipModel;
import com.dortatix.ticket.activity.models.pojo.VipReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VipService {
    private static VipService sInstance;

    private VipService() {
    }

    /**
     * Lazily creates the single instance on first use and then reuses it.
     */
    public static VipService getInstance() {
        if (sInstance == null) {
            sInstance = new VipService();
        }

        return sInstance;
    }

    // 获取我的会员特权
    public void myMemberPrivilege(VipReq req, ModelBase.OnResult callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", req.userId);
        map.put("pageSize", req.pageSize);
        map.put("pageNo",VipReq.sPageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/user/myMemberPrivilege.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, VipModel.class, callBack);
    }

    // 获取全部会员特权
    public void getMerPriList(VipReq req, ModelBase.OnResult callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends cityName instead of userId, unlike myMemberPrivilege.
        map.put("cityName", req.cityName);
        map.put("pageSize", req.pageSize);
        map.put("pageNo", VipReq.sPageNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/goods/getMerPriList.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, VipModel.class, callBack);

    }
}
