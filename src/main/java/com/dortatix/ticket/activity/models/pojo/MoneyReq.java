/*
 * Paging request for money records; sPageNo is static, so all instances share it.
 */
package com.dortatix.ticket.activity.models.pojo;

public class MoneyReq {
	public String userUid = "";
	public String pageSize = "5";
	/**
	 * 第几页
	 */
	public static String sPageNo = "1";
}
