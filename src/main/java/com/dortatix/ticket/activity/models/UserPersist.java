/*
 * Stores user-related state in one private SharedPreferences file named "user". It holds the
 * logged-in user as Gson JSON, the chosen city, several flags, comma-joined rid lists, ad data and
 * assorted strings. Each getter reads a key with a default, and each setter opens a new editor and
 * calls commit, which writes synchronously; the boolean commit returns is not checked. The
 * UserBean methods and the UserModel methods read and write the same user_info key, so JSON
 * written as one type is parsed as the other. Gson matches fields by name and ignores keys the
 * target class lacks.
 */
package com.dortatix.ticket.activity.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dortatix.ticket.activity.MyApplication;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class UserPersist {

    private static Context mContext = MyApplication.getContext();
    private static final String USER_STORE_FILE = "user";

    /**
     * Looks up the file through MyApplication's context on every call. Android hands back the same
     * SharedPreferences object for the same name within a process.
     */
    private static SharedPreferences getSp() {
        return MyApplication.getContext()
                .getSharedPreferences(USER_STORE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the file at once: user JSON, city, flags, rid lists, ad data, and the
     * caller-keyed entries from setMapIdSort and setChannelPid. The getters then return their
     * defaults; for example, isFirstLanding becomes true again.
     */
    public static void deleteAllSp() {
        getSp().edit().clear().commit();
    }

    public static SharedPreferences getSpKey() {
        return getSp();
    }

    private static final String STORE_USER_INFO = "user_info";

    private static void storeUserInfoDirect(String userinfo) {
        getSp().edit().putString(STORE_USER_INFO, userinfo).commit();
    }

    private static String getUserInfoDirect(){
        return getSp().getString(STORE_USER_INFO, "");
    }

    /**
     * Returns a new UserBean parsed from user_info when the string passes Utils.notEmpty.
     * Otherwise it returns the shared UserBean.getInstance(), so changes to the result are seen by
     * every holder of that instance.
     */
    public static UserBean getUserInfo(){
        String mUserInfoStr = getUserInfoDirect();
        UserBean user;
        if(Utils.notEmpty(mUserInfoStr)) {
            Gson gson = new Gson();
            user = gson.fromJson(mUserInfoStr, UserBean.class);
        } else {
            user = UserBean.getInstance();
        }
        return user;
    }
    /**
     * A null user stores an empty string. After that, getUserInfo falls back to the shared
     * instance and getUser sets the model's user to null.
     */
    public static void saveNewUser(UserBean user){
        if(user != null) {

            Gson gson = new Gson();
            String userStr = gson.toJson(user);
            storeUserInfoDirect(userStr);
        }else {
            storeUserInfoDirect("");
        }
    }

    /**
     * 旧版本的用户读写: 与新版本共用同一份 user_info, 一次登录各版本通用
     */
    public static UserModel getUser() {
        // Changes and returns the shared UserModel. Each call re-reads user_info and replaces the
        // model's user, so an earlier reference to the model sees the newly loaded value.
        UserModel model = UserModel.getInstance();
        String info = getUserInfoDirect();
        model.setUser(Utils.notEmpty(info) ? new Gson().fromJson(info, User.class) : null);
        return model;
    }

    public static void saveUser(UserModel userModel) {
        // Writes what UserModel.getUser returns. That may be User.getInstance() when neither held
        // user has a uid.
        storeUserInfoDirect(new Gson().toJson(userModel.getUser()));
    }

    /**
     * 下面方法都是获取[用户选择]的城市信息
     */
    //================================定位城市信息===================================
    private static final String STORE_DIRECT_USER_CITY = "usercity";

    public static void saveUserCity(String city) {
        getSp().edit().putString(STORE_DIRECT_USER_CITY, city).commit();
    }
    public static String getUserCity() {
        return getSp().getString(STORE_DIRECT_USER_CITY, "");
    }

    private static final String STORE_DIRECT_USER_CITY_ID = "usercity_id";

    public static void saveUserCityId(String cityId) {
        getSp().edit().putString(STORE_DIRECT_USER_CITY_ID, cityId).commit();
    }
    public static String getUserCityId() {
        // Unlike getUserCity, which defaults to an empty string, this returns "4" when no city id
        // has been saved.
        return getSp().getString(STORE_DIRECT_USER_CITY_ID, "4");
    }

    /**
     * 第一次登陆
     */
    private static final String STORE_USER_FIRST_LOGIN = "first_login";
    public static void finishedFirstLanding(){
        getSp().edit().putBoolean(STORE_USER_FIRST_LOGIN, false).commit();
    }
    /**
     * Reads true until finishedFirstLanding writes false. In this class, only deleteAllSp brings
     * it back to true.
     */
    public static boolean isFirstLanding(){
        return getSp().getBoolean(STORE_USER_FIRST_LOGIN, true);
    }
    /**
     * 支付密码
     */
    private static final String STORE_USER_PAYPWD_USE = "paypwd_use";
    /**
     * Returns true when usePaypwd has never been called.
     */
    public static boolean isPaypwdUsed(){
         return getSp().getBoolean(STORE_USER_PAYPWD_USE, true);
    }
    public static void usePaypwd(boolean use){
        getSp().edit().putBoolean(STORE_USER_PAYPWD_USE, use).commit();
    }
    /**
     * jpush 设置alisas
     */
    private static final String STORE_JPUSH_SET_ALIAS = "jpush_set_alias";
    public static boolean isJpushAliasSet(){
        return getSp().getBoolean(STORE_JPUSH_SET_ALIAS, false);
    }
    public static void setJpushAliasSuccess(){
        getSp().edit().putBoolean(STORE_JPUSH_SET_ALIAS, true).commit();
    }

    /*
    用户存储搜索数据
     */
    private static final String STORE_USER_SEARCHLIST_MERCHANT = "searchlist_merchant";

    public static void setSearchList(String json) {
        getSp().edit().putString(STORE_USER_SEARCHLIST_MERCHANT, json).commit();
    }

    public static String getSearchList() {
        return getSp().getString(STORE_USER_SEARCHLIST_MERCHANT, "");
    }
    //查询到店消费rids
    private static final String STORE_USER_RIDS= "rids";
    //查询预约消费rids
    private static final String STORE_RECOMMED_RIDS= "recommed_rids";
    /**
     *保存并拼接当挂失查询到店消费的rid
     */
    public static void setRids(String rid){
        // Appends the rid and a trailing comma to the stored text. Starting from "", setRids("12")
        // then setRids("34") leaves "12,34,". A duplicate rid is appended again, and a null rid
        // adds the text "null,".
        String strs= getSp().getString(STORE_USER_RIDS, "");
        strs += rid+",";
        getSp().edit().putString(STORE_USER_RIDS, strs).commit();
    }
    /**
     *保存并拼接当挂失查询预约消费的rid
     */
    public static void setPreRids(String rid){
        String strs= getSp().getString(STORE_RECOMMED_RIDS, "");
        strs += rid+",";
        getSp().edit().putString(STORE_RECOMMED_RIDS, strs).commit();
    }
    /**
     *获取当挂失查询到店消费的rid
     */
    public static List<String> getRids(){
        // Removes spaces, then splits on commas. split drops trailing empty strings, so "12,34,"
        // gives [12, 34], while an empty store gives a list holding one empty string.
        // Arrays.asList returns a fixed-size list, so add and remove on it throw
        // UnsupportedOperationException.
        return Arrays.asList(getSp().getString(STORE_USER_RIDS, "").replace(" ", "").split(","));
    }
    /**
     *获取当挂失查询预约消费的rid
     */
    public static List<String> getPreRids(){
        // Parses the recommed_rids key the same way getRids parses rids.
        return Arrays.asList(getSp().getString(STORE_RECOMMED_RIDS, "").replace(" ", "").split(","));
    }

    /**
     *删除当到店数据查询成功
     */
    public static void deltedRids(){
        // Writes an empty string instead of removing the key, so getRids then returns one empty
        // element.
        getSp().edit().putString(STORE_USER_RIDS, "").commit();
    }
    /**
     *删除当预约数据查询成功
     */
    public static void deltedPreRids(){
        getSp().edit().putString(STORE_RECOMMED_RIDS, "").commit();
    }

    /*
     * 客服电话
     */
    private static final String STORE_USER_SERVICETEL= "servicetel";

    public static void saveServiceTel(String tel) {
        getSp().edit().putString(STORE_USER_SERVICETEL, tel).commit();
    }
    public static String getServiceTel() {
        return getSp().getString(STORE_USER_SERVICETEL, "");
    }

    /**
     * 是否启动了微信
     * @param isStart
     */
    public static void setStartWechat(Boolean isStart){
        // putBoolean unboxes the Boolean parameter, so passing null throws NullPointerException;
        // setStartAli behaves the same.
        getSp().edit().putBoolean("isStartWechat", isStart).commit();
    }
    public static Boolean getStartWechat(){
        return getSp().getBoolean("isStartWechat", false);
    }
    /**
     * 是否启动了支付宝
     * @param isStart
     */
    public static void setStartAli(Boolean isStart){
        getSp().edit().putBoolean("isStartAli", isStart).commit();
    }
    public static Boolean getStartAli() {
        return getSp().getBoolean("isStartAli", false);
    }
    /**
     * 存储福卡ID
     */
    public static void setcssid(String cssid){
        getSp().edit().putString("cssid", cssid).commit();
    }
    public static String getCssid(){
        // Returns the string "0", not an empty string, when no cssid is stored.
        return getSp().getString("cssid", "0");
    }
    /**
     * 存储用户的标签
     * @param textTag
     */
    public static void setTextTag(String textTag){
        getSp().edit().putString("texttag", textTag).commit();
    }
    public static String getTextTag(){
        return getSp().getString("texttag", "");
    }
    /**
     * 存储用户的标签
     * @param cosum
     */
    public static void setCosumTag(String cosum){
        getSp().edit().putString("cosum", cosum).commit();
    }
    public static String getCosumTag(){
        return getSp().getString("cosum", "");
    }

    /**
     * 是否已经加载了广告图
     */
    public static void setStartAdv(String picUrl){
        getSp().edit().putString("advStart", picUrl).commit();
    }
    public static String getStartAdv(){
        return getSp().getString("advStart", "");
    }

    /**
     * 已经开始获取过要加载的广告页信息
     */
    public static void setStartAdvBean(StartAdvData adv){
        // A null adv stores an empty string, which getStartAdvBean reads back as null.
        if(adv != null) {
            Gson gson = new Gson();
            String userStr = gson.toJson(adv);
            getSp().edit().putString("startadv", userStr).commit();
        }else {
            getSp().edit().putString("startadv", "").commit();
        }
    }
    /**
     * Returns null both when nothing was saved and after setStartAdvBean(null).
     */
    public static StartAdvData getStartAdvBean() {
        String data = getSp().getString("startadv", "");
        if(Utils.notEmpty(data)) {
            Gson gson = new Gson();
            return gson.fromJson(data, StartAdvData.class);
        }else {
            return null;
        }
    }

    /**
     * 是否是第一次加载app，只第一次进开指导页
     */
    public static void setStartInto(boolean isInto){
        getSp().edit().putBoolean("startFirst", isInto).commit();
    }
    public static Boolean getStartInto(){
        return getSp().getBoolean("startFirst", true);//第一次加载-true,否则false
    }

    /**
     * 存储到店消费地图ID,作为排序标记
     */
    public static void setMapIdSort(String key, long timeStamp){
        // The caller's key is used as given, in the same file as the fixed keys. If that key
        // already holds a string, getMapIdSort's getLong throws ClassCastException.
        getSp().edit().putLong(key, timeStamp).commit();
    }
    /**
     * 获取到店消费地图ID的排序标记
     */
    public static long getMapIdSort(String key){
        return getSp().getLong(key, -1);//第一次加载默认为-1
    }
    /**
     * 存储连接地址中的渠道ID
     * @param key
     * @param pid
     */
    public static void setChannelPid(String key, String pid){
        // Stores under the key with "channelid" appended; for example, key "home" becomes
        // "homechannelid".
        getSp().edit().putString(key+"channelid", pid).commit();
    }
    /**
     * 获取连接地址中的渠道ID
     */
    public static String getChannelPid(String key){
        return getSp().getString(key+"channelid", "");//第一次加载默认为空
    }

    /**
     *  true 加载首页数据  false 不加载
     * @param b
     */
    public static void setStartHome(boolean b){
        getSp().edit().putBoolean("startHome", b).commit();
    }
    public static Boolean getStartHome(){
        return getSp().getBoolean("startHome", true);//第一次加载数据
    }

    /**
     * 无网络环境
     * @param b
     */
    public static void setNetTure(boolean b){
        getSp().edit().putBoolean("setNetTure", b).commit();
    }
    public static Boolean getNetTure(){
        return getSp().getBoolean("setNetTure", false);//默认有网络环境
    }
}
