/*
 * Issues ticket requests for listing, activating and giving away tickets: each method fills a
 * string map, turns it into a JSONObject and passes it with TicketModel as the response type and
 * the callback to MyProjectApi.buildJsonRequest. Results come back only through OnResult. Listing
 * takes its page number from the static TicketReq.sPageNo and its page size from the request's own
 * pageSize.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TicketModel;
import com.dortatix.ticket.activity.models.pojo.TicketReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TicketService {
    private static TicketService sInstance;

    private TicketService(){}

    /**
     * The first call creates the instance; later calls return the same one.
     */
    public static TicketService getInstance() {
        if (sInstance == null) {
            sInstance = new TicketService();
        }

        return sInstance;
    }
 // 我的电子票
    public void myTicket(TicketReq req, ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("userId", req.userId);
        map.put("activate",req.activate);
        // The page number comes from the static TicketReq.sPageNo, shared across every TicketReq,
        // while the page size is set per request.
        map.put("pageNo", TicketReq.sPageNo);
        map.put("pageSize", req.pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/user/myTicket.json";
        MyProjectApi.getInstance().buildJsonRequest(url, jsonObject, TicketModel.class, callBack);
    }
  // 激活电子票
    public void activateTicket(String userId ,String ticketPass, ModelBase.OnResult callBack){
        // Sends the user id and ticketPass exactly as given, with no checking before the request.
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("ticketPass",ticketPass);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/user/activateTicket.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,TicketModel.class,callBack);
    }

    // 转赠电子票，票号以 "uid" 键发送
    public void giveAwayTicket(String ticketId,String phoneNo, ModelBase.OnResult callBack){
        Map<String,String > map = new HashMap<>();
        map.put("uid",ticketId);
        map.put("phoneNo",phoneNo);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/user/giveAwayTicket.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,TicketModel.class,callBack);
    }

}
