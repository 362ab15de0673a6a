package com.dortatix.ticket.activity.models.pojo;

/**
 * Request fields for the pinned recommendation search. Every value is a string, and every field
 * except pageNo starts empty rather than null, so a fresh request asks for page 1.
 */
public class RecommendTopReq {
    public String channel = ""; // 消费频道
    public String isBK = ""; // 是否包括内卡返1.是0.否
    public String consumeTag = ""; // 消费标签id集合 逗号分隔在获取标签的时候获取id
    public String textTag = ""; // 文字标签id集合 逗号分隔在获取标签的时候获取id
    public String lng = ""; // 用户当前经度
    public String lat = ""; // 用户当前纬度
    public String category = ""; // 消费品类
    public String area = ""; // 范围半径(单位 千米)
    public String pageNo = "1"; // 当前页
    public String pageSize = ""; // 每页大小
    public String tradingArea = ""; // 商圈选择地 可选/s
    public String userId = ""; // 用户id/s
    public String id = ""; // id

    public String consumeTagS = ""; // 消费标签名称字段 逗号分隔在获取标签的时候获取字段
    public String textTagS = ""; // 文字标签名称字段 逗号分隔在获取标签的时候获取字段
    public String maxId = ""; // 数据标识 上滑加载更多的时候
    public String newMaxId = ""; // 数据标识 上滑加载更多的时候

    public String allPage = ""; // 总页数
    public String totalPage = ""; // 总页数

    public String action = ""; //		下拉加载:1.第一次加载  2.获取新的数据 3.点赞后刷新当前页(after_like)  4.根据标识来加载跟过去数据


}
