/*
 * Paging request for cashback records. The page number is static and shared across instances; the
 * other fields belong to each request.
 */
package com.dortatix.ticket.activity.models.pojo;

/**
 * 请求基金返利
 */
public class MoneyCashbackReq {
    public String userUid = "";
    /** 页数 */
    public String pageSize = "10";
    /** 全部是2，流水是1 */
    public String postType = "2";
    /** 页码 */
    public static String sPageNo = "1";
}
