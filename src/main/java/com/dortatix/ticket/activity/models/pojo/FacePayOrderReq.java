/*
 * Paging request for face-pay orders; the page number is static, so all instances share it.
 */
package com.dortatix.ticket.activity.models.pojo;

public class FacePayOrderReq {
	public String uid = "";
	/** 每页数量 */
	public String pageSize = "5";
	/** 当前页数 */
	public static String sPageNo = "1";
}
