/*
 * Builds the goods, merchant, advertisement, recommendation, channel and search requests and sends
 * each through the shared MyProjectApi singleton with a model class and the caller's callback; no
 * method returns a value. Most methods put their arguments into a string map, add the app version
 * and phoneType "android" when a Context is given, and send the map as a JSONObject. Some put
 * values into the URL instead: getRecommendList and getSearchList build a full query string, and
 * several others put a channel, navigation or city id into the path. The methods that call the uat
 * host on port 8888 send no version or phoneType.
 */
package com.dortatix.ticket.activity.services;

import android.content.Context;

import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.BaseMerchantModel;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.ChannelModel;
import com.dortatix.ticket.activity.models.CirCleModel;
import com.dortatix.ticket.activity.models.GoodsActivityModel;
import com.dortatix.ticket.activity.models.GoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.RecommendNewModel;
import com.dortatix.ticket.activity.models.TradeClassModel;
import com.dortatix.ticket.activity.models.WrittingModel;
import com.dortatix.ticket.activity.models.pojo.GoodsReq;
import com.dortatix.ticket.activity.models.pojo.MerchantCashbackReq;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.models.pojo.RecommendTopReq;
import com.dortatix.ticket.activity.models.pojo.SearchReq;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsService {

    /**
     * Lazily built by getInstance and then shared by every caller.
     */
    private static GoodsService sInstance = null;

    private GoodsService() {

    }

    public static GoodsService getInstance() {
        if (sInstance == null) {
            sInstance = new GoodsService();
        }

        return sInstance;
    }

    /**
     * Posts cityName and atype to the uat host. Like the other methods that take no Context, it
     * adds no version or phoneType.
     */
    public void findAdvList(String cityName, String atype, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("cityName", cityName);
        params.put("atype", atype);
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/findAdvList.json", json, AdsModel.class, callBack);
    }

    /**
     * Uses the same AdsModel reply type as findAdvList, but the URL comes from ApiConstants and
     * only cityName is sent.
     */
    public void findIndexAdv(String cityName, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("cityName", cityName);
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(ApiConstants.URL_FINDINDEXADV, json, AdsModel.class, callBack);
    }

    /**
     * 商城发现页广告（旧版本）
     */
    public void findDiscoveryAdv(String cityName, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);
        JSONObject json = new JSONObject(params);
        // Sends only cityName to the uat host and reads the reply as AdsModel, the type shared by
        // all advertisement calls here.
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/findDiscoveryAdv.json", json, AdsModel.class, callBack);
    }

    /**
     * 商品品类列表（旧版本）
     */
    public void getGcList(String cityName, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);
        JSONObject json = new JSONObject(params);
        // getGcList, getFindGoods, getGoodsList and getGoods all name GoodsModel as the reply
        // type.
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/getGcList.json", json, GoodsModel.class, callBack);
    }

    /**
     * 发现商品（旧版本），页码取 GoodsReq.sPn，每页 GoodsReq.size 条
     */
    public void getFindGoods(GoodsReq req, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", req.userid);
        params.put("cityName", req.cityName);
        // sPn and size are static fields of GoodsReq, not values of req, so the page sent is
        // whatever was last stored in that shared field. For example, after GoodsReq.sPn is set to
        // "2", both getFindGoods and getGoodsList send pn "2" until it changes.
        params.put("pn", GoodsReq.sPn);
        params.put("size", GoodsReq.size);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/getFindGoods.json", json, GoodsModel.class, callBack);
    }

    /**
     * 商品列表（旧版本）：按品类、名称、活动或商家筛选，页码取 GoodsReq.sPn
     */
    public void getGoodsList(GoodsReq req, final ModelBase.OnResult callBack) {
        // Sends userid, the five filter fields and cityName from req, plus the shared paging
        // values from GoodsReq. The method itself makes no choice between filters; it forwards
        // whatever req holds.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", req.userid);
        params.put("gcId", req.gcId);
        params.put("goodsName", req.goodsName);
        params.put("typeName", req.typeName);
        params.put("aid", req.aid);
        params.put("mid", req.mid);
        params.put("cityName", req.cityName);
        params.put("pn", GoodsReq.sPn);
        params.put("size", GoodsReq.size);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/getGoodsList.json", json, GoodsModel.class, callBack);
    }

    /**
     * 商品详情（旧版本）
     */
    public void getGoods(String uid, String goodsId, final ModelBase.OnResult callBack) {
        // The goodsId argument is sent under the lower-case key goodsid.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("goodsid", goodsId);
        JSONObject json = new JSONObject(params);
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/getGoods.json", json, GoodsModel.class, callBack);
    }

    /**
     * 促销活动列表（旧版本）
     */
    public void getActivityInfo(final ModelBase.OnResult callBack) {
        // An empty map gives the JSON body {}, because this list call takes no parameters.
        JSONObject json = new JSONObject(new HashMap<String, String>());
        MyProjectApi.getInstance().buildJsonRequest("http://uat.ticketapp-staging.example:8888/f/app/nouser/goods/getActivityInfo.json", json, GoodsActivityModel.class, callBack);
    }

    /***
     *
     * @param cssid   城市id
     * @param adtype   广告位类型
     * @param callBack
     */
    public void findAdv(Context mContext, String cssid, String adtype, final ModelBase.OnResult callBack) {
        // cssid and adtype go to the getBootImg endpoint along with version and phoneType. The
        // reply is read as AdsModel, the same type the uat advertisement calls use.
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("cssid", cssid);
        params.put("adtype", adtype);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/commonApi/getBootImg", json, AdsModel.class, callBack);
    }

    /**
     * merchantId is sent as mid, and lat and lng go under latitude and longitude.
     */
    public void getMerchantById(Context mContext, String merchantId,String uid,String lat,String lng, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("mid", merchantId);
        params.put("longitude", lng);
        params.put("latitude", lat);
        params.put("uid", uid);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/commonApi/merchantInfo", json, GoodsModel.class, callBack);
    }

    /**
     * Puts everything into the URL of a body-less request instead of a JSON body: consumeTag and
     * textTag become path segments and the remaining fields a query string. When Utils.notEmpty
     * rejects req.pageSize, the pageSize pair is left out and the rest of the URL is unchanged.
     * Each value is joined by plain string concatenation, so a null field appears as the text
     * null; for example, a null lat gives "&lat=null".
     */
    public void getRecommendList(RecommendReq req, final ModelBase.OnResult callBack) {
        String url;
        if (Utils.notEmpty(req.pageSize)) {
            url = "https://api.ticketapp.example/esearch/v1/recommend/" + req.consumeTag + "/" + req.textTag + "?channel=" + req.channel + "&lat=" + req.lat +
                    "&lng=" + req.lng + "&category=" + req.category + "&area=" + req.area + "&pageNo=" + req.pageNo + "&pageSize=" + req.pageSize +
                    "&isBK=" + req.isBK + "&tradingArea=" + req.tradingArea + "&userId=" + req.userId + "&consumeTagS=" + req.consumeTagS + "&textTagS=" + req.textTagS + "&id=" + req.id;
        } else {
            url = "https://api.ticketapp.example/esearch/v1/recommend/" + req.consumeTag + "/" + req.textTag + "?channel=" + req.channel + "&lat=" + req.lat +
                    "&lng=" + req.lng + "&category=" + req.category + "&area=" + req.area + "&pageNo=" + req.pageNo + "&isBK=" + req.isBK + "&tradingArea=" + req.tradingArea + "&userId="
                    + req.userId + "&consumeTagS=" + req.consumeTagS + "&textTagS=" + req.textTagS + "&id=" + req.id;
        }
        // Logs the finished URL through LogUtil.e before the request is handed off.
        LogUtil.e("channelId url==="+url);
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        mMyProjectApi.buildJsonRequest(url, RecommendModel.class, callBack);
    }

    public void getRecommendNewList(Context mContext,RecommendReq req, final ModelBase.OnResult callBack){

        // channel is the only path value. Everything else goes in the JSON body, including maxId,
        // newMaxId, allPage, totalPage and action, and no pageNo or pageSize is sent.
        String url = "https://api.ticketapp.example/esearch/v1/recommend/search/" + req.channel;
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("lat",req.lat);
        params.put("lng", req.lng);
        params.put("area", req.area);
        params.put("isBK", req.isBK);
        params.put("tradingArea", req.tradingArea);
        params.put("userId",req.userId);
        params.put("consumeTag",req.consumeTag);
        params.put("textTag", req.textTag);
        params.put("id", req.id);
        params.put("maxId", req.maxId);
        params.put("newMaxId", req.newMaxId);
        params.put("allPage", req.allPage);
        params.put("totalPage", req.totalPage);
        params.put("action", req.action);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(url,json, RecommendNewModel.class, callBack);
    }

    public void getRecommendHotList(Context mContext,RecommendReq req, final ModelBase.OnResult callBack){
        // Posts to recommend/{channel} with a JSON body and RecommendModel as the reply type.
        // getRecommendListHot builds exactly the same URL, keys and reply type, so the two stay
        // interchangeable only while both are edited together.
        String url = "https://api.ticketapp.example/esearch/v1/recommend/" + req.channel;
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("lat",req.lat);
        params.put("lng", req.lng);
        params.put("category", req.category);
        params.put("pageNo", req.pageNo);
        params.put("pageSize", req.pageSize);
        params.put("area", req.area);
        params.put("isBK", req.isBK);
        params.put("consumeTagS", req.consumeTagS);
        params.put("textTagS", req.textTagS);
        params.put("tradingArea", req.tradingArea);
        params.put("userId",req.userId);
        params.put("consumeTag",req.consumeTag);
        params.put("textTag", req.textTag);
        params.put("id", req.id);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(url,json, RecommendModel.class, callBack);
    }

    public void getRecommendListHot(Context mContext,RecommendReq req, final ModelBase.OnResult callBack){

        // Identical to getRecommendHotList in URL, body keys and reply type.
        String url = "https://api.ticketapp.example/esearch/v1/recommend/" + req.channel;
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("lat",req.lat);
        params.put("lng", req.lng);
        params.put("category", req.category);
        params.put("pageNo", req.pageNo);
        params.put("pageSize", req.pageSize);
        params.put("area", req.area);
        params.put("isBK", req.isBK);
        params.put("consumeTagS", req.consumeTagS);
        params.put("textTagS", req.textTagS);
        params.put("tradingArea", req.tradingArea);
        params.put("userId",req.userId);
        params.put("consumeTag",req.consumeTag);
        params.put("textTag", req.textTag);
        params.put("id", req.id);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(url,json, RecommendModel.class, callBack);

    }

    /**
     * The id argument is sent as aid, and lat and lng go under latitude and longitude, the same
     * key names getMerchantById uses. The reply type is WrittingModel.
     */
    public void getRecommendDetail(Context mContext, String id,String lat,String lng,String uid, final ModelBase.OnResult callBack) {
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("aid", id);
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("uid", uid);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");

        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/commonApi/activityInfo", json, WrittingModel.class, callBack);
    }

    /**
     * 首页 banner顶部图
     *
     */
    public void getRecommendBan(Context mContext,String cityId,String oprType, final ModelBase.OnResult callBack){
        // cityId and oprType go in the JSON body with version and phoneType, and CirCleModel is
        // the reply type.
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("cityId",cityId);
        params.put("oprType",oprType);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/commonApi/getIndexImg", json,CirCleModel.class, callBack);
    }

    /**
     * 获取分类列表
     * @param mContext
     * @param cityId
     * @param mSelectedCategory
     * @param callBack
     */
    public void getUserClassifyList(Context mContext,String cityId,ChannelBean mSelectedCategory, final ModelBase.OnResultChannelBean callBack){
        // Uses buildJsonChannelRequest; it is the only call in this class that also passes the
        // caller's selected ChannelBean and an OnResultChannelBean callback.
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("channelCityId", cityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonChannelRequest("https://api.ticketapp.example/pj/v1/user/selectChannel", json, ChannelModel.class,mSelectedCategory, callBack);
    }

    /**
     * 获取用户自定义分类
     * @param mContext
     * @param cityId
     * @param callBack
     */
    public void getMyChannel(Context mContext,String cityId, final ModelBase.OnResult callBack){
        // Sends the city under the key channelCityId, as getUserClassifyList and findAllClassList
        // do, but calls the selectChannelMyUser endpoint.
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("channelCityId", cityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/selectChannelMyUser", json, ChannelModel.class, callBack);
    }

    public void findAllClassList(Context mContext,String cityId, final ModelBase.OnResult callBack){
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("channelCityId", cityId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/selectPindexChannelCity", json, ChannelModel.class, callBack);
    }

    /**
     * channelIds is passed on as one string, exactly as the caller built it; this method does not
     * split or check it. The reply type is ChannelModel, as for the other channel calls.
     */
    public void modifyUserCommendClassfity(Context mContext,String channelIds, final ModelBase.OnResult callBack){
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("channelIds", channelIds);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest("https://api.ticketapp.example/pj/v1/user/updatePindexChannel", json, ChannelModel.class, callBack);
    }

    /**
     * 返利接口
     * @param mContext
     * @param req
     * @param callBack
     */
    public void getRebatesMerListByParam(Context mContext, MerchantCashbackReq req, final ModelBase.OnResult callBack){
        // navigation is appended to the nearbyShop path, while the other filters and the paging
        // values go in the JSON body. week is sent here and by no other method in this class.
        String url = "https://api.ticketapp.example/esearch/v1/shops/nearbyShop/" + req.navigation;
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("consumeTag",req.consumeTag);
        params.put("textTag", req.textTag);
        params.put("lng", req.lng);
        params.put("lat", req.lat);
        params.put("category", req.category);
        params.put("area", req.area);
        params.put("pageNo", req.pageNo);
        params.put("pageSize", req.pageSize);
        params.put("week", req.week);
        params.put("tradingArea", req.tradingArea);
        params.put("userId", req.userId);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");

        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(url, json, BaseMerchantModel.class, callBack);
    }

    public void getSearchList(SearchReq req, final ModelBase.OnResult callBack) {
        // keyword becomes a path segment and the other five values form a query string, all joined
        // by concatenation. For example, a null userId ends the URL with "&userId=null".
        String url = "https://api.ticketapp.example/esearch/v1/search/" + req.keyword + "?lat=" + req.lat + "&lng=" + req.lng + "&area=" + req.area + "&pageNo=" + req.pageNo + "&userId="+req.userId;
        MyProjectApi.getInstance().buildJsonRequest(url, BaseMerchantModel.class, callBack);
    }


    public void getTradeAndClass(String cityId,final ModelBase.OnResult callback){
        // cityId is the last path segment; no body, version or phoneType is sent.
        String url = "https://api.ticketapp.example/pj/v1/commonApi/classListData/"+cityId;
        MyProjectApi.getInstance().buildJsonRequest(url,TradeClassModel.class,callback);
    }

    public void getRecommendTopList(Context mContext,RecommendTopReq recommendTopReq,final ModelBase.OnResult callbackQuery){
        // Same shape as getRecommendNewList but on the stick/search path, with only location,
        // area, user and tag fields in the body. The reply type is RecommendModel.
        String url = "https://api.ticketapp.example/esearch/v1/stick/search/" + recommendTopReq.channel;
        Map<String, String> params = new HashMap<String, String>();
        MyProjectApi mMyProjectApi = MyProjectApi.getInstance();
        params.put("lat",recommendTopReq.lat);
        params.put("lng", recommendTopReq.lng);
        params.put("area", recommendTopReq.area);
        params.put("userId",recommendTopReq.userId);
        params.put("consumeTag",recommendTopReq.consumeTag);
        params.put("textTag", recommendTopReq.textTag);
        params.put("version", Utils.getAppVersion(mContext));
        params.put("phoneType", "android");
        JSONObject json = new JSONObject(params);
        mMyProjectApi.buildJsonRequest(url,json, RecommendModel.class, callbackQuery);
    }

}
