/*
 * Fetches tag lists for two screens through MyProjectApi.buildJsonRequest, each parsed into its
 * own model class and returned through the caller's callback. Both requests use the overload that
 * sends no body. The text-tag request puts the user's city id into the path.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyTagListModel;
import com.dortatix.ticket.activity.models.TextTagListModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.MyProjectApi;

public class SelectTagService {
    private static SelectTagService sInstance=null;

    private SelectTagService(){}

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static SelectTagService getInstance(){
        if(sInstance==null){
            sInstance=new SelectTagService();
        }
        return sInstance;
    }

    /*
    * 消费魔方查询标签
    * */
    public void getMoenyTag(ModelBase.OnResult callBack){
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/api/getConsumptionTag",MoneyTagListModel.class,callBack);
    }
    /*
    * 财道问答查询标签
    * */
    public void getTxtTag(ModelBase.OnResult callBack){
        // The city id becomes the last path segment, so a city id of 12 requests .../getTxtTag/12.
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/api/getTxtTag/"+ UserPersist.getUserCityId(),TextTagListModel.class,callBack);
    }

}
