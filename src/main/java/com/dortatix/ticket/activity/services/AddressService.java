/*
 * Builds the address-book network calls: each public method copies its arguments into a string
 * map, wraps the map in a JSONObject and hands it to MyProjectApi.buildJsonRequest together with
 * the endpoint URL, AddressModel as the response type and the caller's callback. The methods
 * return nothing, so results reach the caller only through the OnResult callback. addAddress never
 * sends uaid while editAddress does, so one AddressReq can feed both calls.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.AddressModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.AddressReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressService {
    /**
     * Shared instance, created only by getInstance because the constructor is private.
     */
    private static AddressService sInstance;

    private AddressService(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AddressService getInstance() {
        if (sInstance == null) {
            sInstance = new AddressService();
        }
        return sInstance;
    }

    //添加地址
    public void addAddress(AddressReq addressReq, ModelBase.OnResult callBack){
        // The map keys are the server's parameter names; uaid is not sent here, only editAddress
        // includes it.
        Map<String, String> map = new HashMap<>();
        map.put("uid", addressReq.uid);
        map.put("addresstype", addressReq.addresstype);
        map.put("receiveuser", addressReq.receiveuser);
        map.put("address",addressReq.address);
        map.put("zipcode",addressReq.zipcode);
        map.put("mobileno",addressReq.mobileno);
        map.put("districtname",addressReq.districtname);
        map.put("provincename",addressReq.provincename);
        map.put("cityname",addressReq.cityname);

        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/address/addAddress.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, AddressModel.class,callBack);
    }
    //获取地址列表
    public void getAddress(String uid, ModelBase.OnResult callBack){
        // Only the user id is sent, and the reply is handled with AddressModel as the response
        // type.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/address/getAddress.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, AddressModel.class,callBack);
    }
    //修改地址
    public void editAddress(AddressReq addressReq,ModelBase.OnResult callBack){
        // Same nine keys as addAddress plus uaid.
        Map<String,String> map = new HashMap<>();

        map.put("uid",addressReq.uid);
        map.put("uaid",addressReq.uaid);
        map.put("addresstype", addressReq.addresstype);
        map.put("receiveuser", addressReq.receiveuser);
        map.put("address",addressReq.address);
        map.put("zipcode",addressReq.zipcode);
        map.put("mobileno",addressReq.mobileno);
        map.put("districtname",addressReq.districtname);
        map.put("provincename",addressReq.provincename);
        map.put("cityname",addressReq.cityname);
        JSONObject jsonObject = new JSONObject(map);

        String url = "http://203.0.113.10/f/app/address/editAddress.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,AddressModel.class,callBack);
    }
    //删除地址
    public void delAddress(String uaid,ModelBase.OnResult callBack){
        // Deletion is keyed by uaid alone, with no uid sent.
        Map<String,String> map = new HashMap<>();
        map.put("uaid",uaid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/address/delAddress.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,AddressModel.class,callBack);
    }
    //设置默认地址
    public void setDefault(String uaid,String uid ,ModelBase.OnResult callBack){
        // Sends both uaid and uid, unlike delAddress, which sends only uaid.
        Map<String,String> map = new HashMap<>();
        map.put("uaid",uaid);
        map.put("uid",uid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/address/setDefault.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,AddressModel.class,callBack);
    }

}
