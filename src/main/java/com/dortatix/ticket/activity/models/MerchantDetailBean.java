/*
 * Holds everything shown about one merchant: identity, address and coordinates, contact details,
 * video and share fields, rebate and discount texts, and lists of support info, timed rebates,
 * ZbuyModel items, discount strings and GiveInfoModel entries. It is a plain bean with no logic.
 * Each getter returns the stored value or list reference itself, so a caller that edits a returned
 * list edits this bean. Most values, including numbers and yes/no flags, are kept as text.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;

import java.util.List;

public class MerchantDetailBean {

    private String merchantId;
    private String merchantTitle;
    private String vid;
    private String vodUrl;
    private String merchantCname;
    private String address;
    private String html_url;
    /**
     * Longitude and latitude are strings. They must be parsed before any coordinate arithmetic,
     * and the bean does no parsing or range checking of its own.
     */
    private String longitude;
    private String latitude;
    private String selPoint;
    private String contactPhone;
    private String distanceDesc;
    /**
     * isDislayMD and isHaveRebInfo are text flags rather than booleans, so they are compared with
     * equals. They read null when they were never set.
     */
    private String isDislayMD;
    private String attId;
    private String mid;
    private String playAuth;
    private String shareUrl;
    private String shareContent;
    private String shareImg;
    private String cgRebInfo;
    private String returnCap;
    private String disStr;
    private String openTime;
    private String averageCost;
    /**
     * atten is a boxed Boolean and can be null. Unboxing it in a plain condition such as if
     * (getAtten()) then throws NullPointerException.
     */
    private Boolean atten;

    /**
     * These accessors come before the field's declaration, which Java allows because the order of
     * members in a class does not affect access.
     */
    public String getReturnCapDay() {
        return returnCapDay;
    }

    public void setReturnCapDay(String returnCapDay) {
        this.returnCapDay = returnCapDay;
    }

    private String returnCapDay;//日返现
    /**
     * The list fields start as null, not as empty lists, and no method here replaces null with an
     * empty list. Check for null before iterating.
     */
    private List<SupportInfoBean> supportInfolist;
    private List<TimeRebInfoBean> timeRebInfolist;
    private List<ZbuyModel> zbuyList;
    private List<String> disStrList;
    private List<GiveInfoModel> givInfolist;
    private String isHaveRebInfo;
    private String zbuyRuleUrl;//规则说明


    public String getZbuyRuleUrl() {
                return zbuyRuleUrl;
            }

    public void setZbuyRuleUrl(String zbuyRuleUrl) {
                this.zbuyRuleUrl = zbuyRuleUrl;
            }

    public String getAttId() {
        return attId;
    }

    public String getIsDislayMD() {
        return isDislayMD;
    }

    public void setIsDislayMD(String isDislayMD) {
        this.isDislayMD = isDislayMD;
    }

    public void setAttId(String attId) {
        this.attId = attId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public Boolean getAtten() {
        return atten;
    }

    public void setAtten(Boolean atten) {
        this.atten = atten;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAverageCost() {
        return averageCost;
    }

    public void setAverageCost(String averageCost) {
        this.averageCost = averageCost;
    }

    public String getCgRebInfo() {
        return cgRebInfo;
    }

    public void setCgRebInfo(String cgRebInfo) {
        this.cgRebInfo = cgRebInfo;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDisStr() {
        return disStr;
    }

    public void setDisStr(String disStr) {
        this.disStr = disStr;
    }

    /**
     * Each GiveInfoModel entry carries its own activityAmout and two string lists, so reading this
     * needs two levels: first the entries, then each entry's lists.
     */
    public List<GiveInfoModel> getGivInfolist() {
        return givInfolist;
    }

    public void setGivInfolist(List<GiveInfoModel> givInfolist) {
        this.givInfolist = givInfolist;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getIsHaveRebInfo() {
        return isHaveRebInfo;
    }

    public void setIsHaveRebInfo(String isHaveRebInfo) {
        this.isHaveRebInfo = isHaveRebInfo;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCname() {
        return merchantCname;
    }

    public void setMerchantCname(String merchantCname) {
        this.merchantCname = merchantCname;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getReturnCap() {
        return returnCap;
    }

    public void setReturnCap(String returnCap) {
        this.returnCap = returnCap;
    }

    public String getSelPoint() {
        return selPoint;
    }

    public void setSelPoint(String selPoint) {
        this.selPoint = selPoint;
    }

    public List<SupportInfoBean> getSupportInfolist() {
        return supportInfolist;
    }

    public void setSupportInfolist(List<SupportInfoBean> supportInfolist) {
        this.supportInfolist = supportInfolist;
    }

    public List<TimeRebInfoBean> getTimeRebInfolist() {
        return timeRebInfolist;
    }

    public void setTimeRebInfolist(List<TimeRebInfoBean> timeRebInfolist) {
        this.timeRebInfolist = timeRebInfolist;
    }

    public List<String> getDisStrList() {
        return disStrList;
    }

    /**
     * Setters store the passed list reference as it is, so later changes the caller makes to that
     * list show in this bean.
     */
    public void setDisStrList(List<String> disStrList) {
        this.disStrList = disStrList;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }

    /**
     * Holds several ZbuyModel items for the merchant, whereas FacePaySuccessModel carries a single
     * ZbuyModel for one payment.
     */
    public List<ZbuyModel> getZbuyList() {
        return zbuyList;
    }

    public void setZbuyList(List<ZbuyModel> zbuyList) {
        this.zbuyList = zbuyList;
    }
}
