/*
 * Calls the favourites endpoints for listing, saving and deleting: each builds a string map, wraps
 * it in a JSONObject and hands it with FavouritesModel as the response type to
 * MyProjectApi.buildJsonRequest, with results coming back only through the callback. Paging values
 * come from two places: the page number is read from the static GoodsReq.sPn, while the page size
 * comes from the request passed in.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.models.FavouritesModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.GoodsReq;
import com.dortatix.ticket.activity.models.pojo.ShoppingReq;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FavouritesService {
    private static FavouritesService sInstance;

    private FavouritesService(){}

    /**
     * Creates the shared instance on the first call and reuses it afterwards.
     */
    public static FavouritesService getInstance() {
        if (sInstance == null) {
            sInstance = new FavouritesService();
        }
        return sInstance;
    }

    //获取收藏列表
    public void getFavList(GoodsReq goodsReq, ModelBase.OnResult callBack){
        Map<String, String> map = new HashMap<>();
        // uid is taken from goodsReq.userid, so callers must fill that field.
        map.put("uid",goodsReq.userid);
        map.put("goodsname", goodsReq.goodsName);
        // Reads the static page number rather than a field of goodsReq, so callers move between
        // pages by setting GoodsReq.sPn before the call.
        map.put("pn",GoodsReq.sPn);
        map.put("size", goodsReq.size);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/favorites/getFavList.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, FavouritesModel.class,callBack);
    }
    //添加至收藏
    public void saveFavorite(ShoppingReq shoppingReq, ModelBase.OnResult callBack) {
        // Sends the same uid, goodsid, goodsname and memberprive values that saveShoppingCar
        // sends, so one ShoppingReq can feed both calls.
        Map<String, String> map = new HashMap<>();
        map.put("uid", shoppingReq.uid);
        map.put("goodsid", shoppingReq.goodsid);
        map.put("goodsname",shoppingReq.goodsname);
        map.put("memberprive", shoppingReq.memberprive);
        JSONObject jsonObject = new JSONObject(map);
        String url = "http://203.0.113.10/f/app/favorites/saveFavorite.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, FavouritesModel.class,callBack);
    }
    //从收藏夹删除
    public void delFavorite(String fid,ModelBase.OnResult callBack){
        Map<String,String> map = new HashMap<>();
        map.put("fid",fid);
        JSONObject jsonObject = new JSONObject(map);
        String url ="http://203.0.113.10/f/app/favorites/delFavorite.json";
        MyProjectApi.getInstance().buildJsonRequest(url,jsonObject, FavouritesModel.class,callBack);
    }




}
