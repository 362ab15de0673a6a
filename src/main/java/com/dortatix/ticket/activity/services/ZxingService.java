/*
 * Submits a scanned code to the server's activation endpoint and returns the result, parsed into
 * QcodeModel, through the caller's callback. The single instance is created on first use and holds
 * no state.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.QcodeModel;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZxingService {
    private static ZxingService sInstance=null;
    private ZxingService(){}

    public static ZxingService getInstance(){
        if(sInstance==null){
            sInstance=new ZxingService();
        }
        return sInstance;
    }
    /**
     * The scanned text goes under the key "code", together with the app version and "android" as
     * phoneType.
     */
    public void setQorde(Context mContext,String zxingCode,ModelBase.OnResult callBack){
        Map<String,String> params=new HashMap<>();
        params.put("code",zxingCode);
        params.put("version",Utils.getAppVersion(mContext));
        params.put("phoneType","android");
        JSONObject json=new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("https://api.shopreward.example/pj/v1/user/activationCode",json,QcodeModel.class,callBack);
    }
}
