package com.dortatix.ticket.activity.models.pojo;

// 爆料推荐
public class RecommendReq {

    /**
     * Every field defaults to an empty string except pageNo, which starts at "1".
     */
    public String id = "";
    // 爆料推荐 -消费标签
    public String consumeTagS = "";
    // 爆料推荐 -特色标签
    public String textTagS = "";
    public String maxId = "";
    public String newMaxId = "";
    public String allPage = "";
    public String totalPage = "";
    public String channel = "";
    /** 50-52消费标签，53-55特色标签 */
    public String isBK = "";
    /** 消费标签1-餐饮 2-休闲娱乐 3-运动健身 4-酒店 */
    public String consumeTag = "";
    /** 特色标签1-推荐 2-热卖 3-折扣 4-单车 5-外卖 6-会员 */
    public String textTag = "";
    /** 经度 */
    public String lng = "";
    /**  维度*/
    public String lat = "";
    /** 模糊搜索 */
    public String category = "";
    public String area = "";
    /** 页数 */
    public String pageNo = "1";
    /** 页码大小 */
    public String pageSize = "";
    /** 商圈 */
    public String tradingArea = "";
    public String userId = "";
    public String action = "";
}
