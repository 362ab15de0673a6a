/*
 * Wraps the vehicle endpoints: each method packs its string arguments into a map, converts it to a
 * JSONObject and passes the URL, the body, CarModel as the response type and the callback to
 * MyProjectApi.buildJsonRequest. Nothing is returned, so the outcome arrives only through
 * ModelBase.OnResult. Add and edit both carry cartype and carno, while edit and delete name the
 * record by cid.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.CarModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CarService {
    private static CarService sInstance;

    private CarService(){}

    /**
     * Lazily builds the one shared instance on first use and returns it on every later call.
     */
    public static CarService getInstance(){
        if (sInstance == null){
            sInstance = new CarService();

        }
        return sInstance;

    }
    public void addCar(String uid,String cartype,String carno,ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("cartype",cartype);
        map.put("carno",carno);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/car/addcar.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, CarModel.class,callBack);
    }
    public void getCar(String uid,ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/car/getcar.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,CarModel.class,callBack);
    }
    /**
     * Sends uid and cid together with the new cartype and carno; all four values are passed as
     * strings.
     */
    public void editCar(String uid,String cid,String cartype,String carno,ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("cid",cid);
        map.put("cartype",cartype);
        map.put("carno",carno);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/car/editcar.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,CarModel.class,callBack);
    }
    /**
     * Only cid is sent; no uid goes with a delete.
     */
    public void delCar(String cid,ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("cid",cid);
        JSONObject jsonObject = new JSONObject(map);

        String url = "http://203.0.113.10/f/app/car/delCar.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject,CarModel.class,callBack);
    }

}
