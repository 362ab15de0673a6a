/*
 * Lazily created singleton with one call, which sends the city id, app version and phoneType
 * "android" as a JSONObject through MyProjectApi, with the reply typed as SearchModel.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.SearchModel;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchService {
    private static SearchService sInstance = null;

    private SearchService() {
    }

    /**
     * Created on first call; later calls return the same instance.
     */
    public static SearchService getInstance() {
        if (sInstance == null) {
            sInstance = new SearchService();
        }
        return sInstance;
    }

    /**
     * 热门搜索词汇
     */
    public void getHotSearch(Context mContext, String cityId, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // cityId is forwarded as given; the Context is used only to read the app version.
        params.put("cityId", cityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETHOTSEARCH, json, SearchModel.class, callBack);
    }
}
