/*
 * Paging query for a user's tickets; static sPageNo is shared by all instances.
 */
package com.dortatix.ticket.activity.models.pojo;

public class TicketReq {
    public String userId = "";
    public String activate = "0"; //【1:查询已过期,2:查询未使用 ,0：查询无过期】
    public static String sPageNo = "1"; //页码
    public String pageSize = "5"; //一页记录数
}
