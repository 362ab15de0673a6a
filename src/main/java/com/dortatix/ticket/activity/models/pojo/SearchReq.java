package com.dortatix.ticket.activity.models.pojo;

/**
 * Search request. Unlike the other requests here, every field starts as null, not as an empty
 * string.
 */
public class SearchReq {
    public String keyword; // 搜索关键字
    public String lat; // 搜索纬度
    public String lng; // 搜索经度
    public String area; // 范围半径(单位 千米)
    public String pageNo; // 当前页
    public String pageSize; // 每页大小
    public String userId; // 用于聚合排序
}
