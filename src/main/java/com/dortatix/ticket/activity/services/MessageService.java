/*
 * Lazily created singleton for pushed messages: a paged list, one message's detail and a
 * mark-all-read call. Each one sends the app version and phoneType "android" in a JSONObject
 * through MyProjectApi, and the caller's callback receives the reply.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.EmptyModel;
import com.dortatix.ticket.activity.models.MessageModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送消息 service
 */
public class MessageService {
    private static MessageService sInstance = null;

    private MessageService() {
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static MessageService getInstance() {
        if (sInstance == null) {
            sInstance = new MessageService();
        }
        return sInstance;
    }

    /**
     * 推送信息记录
     */
    public void getMessage(Context mContext, String pageNo, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 10; pageNo is the caller's string, e.g. "1" for the first page.
        params.put("pageSize", "10");
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETMESSAGE, json, MessageModel.class, callBack);
    }

    /**
     * 推送信息详情（标记已读）
     */
    public void getMsgdetail(Context mContext, String msgId, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("msgId", msgId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        // Detail replies reuse MessageModel, the same type as the list.
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_GETMSGDETAIL, json, MessageModel.class, callBack);
    }

    /**
     * 全部设为已读
     */
    public void setMsgIsRead(Context mContext, ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        // No ids or other fields are sent: only version and phoneType.
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest(ApiConstants.URL_SETMSGISREAD, json, EmptyModel.class, callBack);
    }
}
