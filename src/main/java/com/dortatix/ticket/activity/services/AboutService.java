/*
 * Keeps one lazily created AboutService and sends a single request with no body through
 * MyProjectApi, passing AboutUsModel.class and the caller's callback; nothing is returned, so any
 * result arrives only through that callback.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.AboutUsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;

public class AboutService {
    private static AboutService sInstance = null;

    private AboutService() {
    }

    /**
     * The first call creates the instance and later calls return that same one.
     */
    public static AboutService getInstance() {
        if (sInstance == null) {
            sInstance = new AboutService();
        }
        return sInstance;
    }

    /**
     * 关于我们、使用指南、返现规则（图片地址）
     */
    public void getAboutUs(ModelBase.OnResult callBack) {
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_ABOUTUS, AboutUsModel.class, callBack);
    }
}
