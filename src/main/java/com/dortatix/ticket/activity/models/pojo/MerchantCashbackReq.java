package com.dortatix.ticket.activity.models.pojo;

/**
 * 商户返利
 */
public class MerchantCashbackReq {
    //nvigation 1力度最大 2离我最近 3人气最旺 4最新入驻

    //消费标签 1美食 2休闲娱乐 3运动健身 4酒店
    //特色标签 1推荐 2热卖 3折扣 4单车 5外卖 6会员
    public String navigation = "";
    /**
     * Filters default to empty strings like the rest, so an unset filter is empty, not null.
     */
    public String consumeTag = "";
    public String textTag = "";
    /** 维度 */
    public String lat = "";
    /** 经度 */
    public String lng = "";
    /** 查询栏目 (class_area)
     * 消费标签：1美食、2休闲娱乐、3运动健身、4酒店
     * 特色标签：1推荐、2热卖、3折扣、5外卖、6会员
     * 附近查询：当前市区名称
     * 商圈搜索：当前商圈名称
     * 收藏：5收藏
     */
    public String category = "";
    /** 查询栏目
     * 0:搜索 1:消费标签 2:特色标签  3:附近查询 4:商圈搜索 9:收藏
     */
    public String area = "";
    /** 页数 */
    public String pageNo = "";
    /** 大小 */
    public String pageSize = "";
    /** 周几 1-7代表周一到周日 */
    public String week = "";
    /** 目前所在的商圈 */
    public String tradingArea = "";
    /** 用户id */
    public String userId = "";


}
