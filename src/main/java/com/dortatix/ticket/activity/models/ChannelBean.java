/*
 * Serializable channel entry with string fields for id, name, ad and hot-title display flags, and
 * for channel and index types, each with a getter and setter. The flags stay as Y/N text, so
 * callers compare strings rather than booleans.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private String pid; //第三级ID
    private String channelName; //名称

    private String isDispAd; //Y 是否显示广告：Y是，N否

    private String adimgUrl; //广告链接


    private String isDispTitle; //『火』 Y是，N否

    private String hotTitle;

    private String channelType;

    private String indexType;


    /**
     * The no-argument constructor leaves every field null until setters fill it.
     */
    public ChannelBean() {
    }

    /**
     * Sets only channelType and indexType; all other fields stay null.
     */
    public ChannelBean(String channelType, String indexType) {
        this.channelType = channelType;
        this.indexType = indexType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getIsDispAd() {
        return isDispAd;
    }

    public void setIsDispAd(String isDispAd) {
        this.isDispAd = isDispAd;
    }

    public String getAdimgUrl() {
        return adimgUrl;
    }

    public void setAdimgUrl(String adimgUrl) {
        this.adimgUrl = adimgUrl;
    }

    public String getIsDispTitle() {
        return isDispTitle;
    }

    public void setIsDispTitle(String isDispTitle) {
        this.isDispTitle = isDispTitle;
    }

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    /**
     * Quotes each value, so a null field prints as the word null inside quotes, for example
     * pid='null'.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "pid='" + pid + '\'' +
                ", channelName='" + channelName + '\'' +
                ", isDispAd='" + isDispAd + '\'' +
                ", adimgUrl='" + adimgUrl + '\'' +
                ", isDispTitle='" + isDispTitle + '\'' +
                ", hotTitle='" + hotTitle + '\'' +
                ", channelType='" + channelType + '\'' +
                ", indexType='" + indexType + '\'' +
                '}';
    }
}
