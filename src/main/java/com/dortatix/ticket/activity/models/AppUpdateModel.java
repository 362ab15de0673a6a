/*
 * Lazily created shared response holder with two AppUpdateParam fields: data, and appUpdate for
 * the older interface's reply.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.AppUpdateParam;

public class AppUpdateModel extends ModelBase {

    private static AppUpdateModel sInstance;

    public static AppUpdateModel getInstance() {
        if (sInstance == null)
            sInstance = new AppUpdateModel();

        return sInstance;
    }

    public AppUpdateParam data;
    public AppUpdateParam appUpdate; // 旧版本接口的返回

    private AppUpdateModel() {}
}
