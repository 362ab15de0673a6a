/*
 * Asks for the list of open cities through MyProjectApi's overload that takes only a URL,
 * CityListModel and the callback, so no parameters are sent. As with the other services, one
 * lazily created instance is shared by all callers.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.CityListModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;

/**
 * 城市选择
 */
public class CityListService {

    private static CityListService sInstance = null;

    private CityListService() {

    }

    public static CityListService getInstance() {
        if (sInstance == null) {
            sInstance = new CityListService();
        }

        return sInstance;
    }

    public void getOpenCityList(final ModelBase.OnResult callBack) {
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/commonApi/getCityList", CityListModel.class, callBack);
    }
}
