package com.dortatix.ticket.activity.models.pojo;

public class BillReq {
	public String userUid = "";
	public String type = "";
	/**
	 * Paging defaults to the first page of ten; start and end default to empty.
	 */
	public String pageNo = "1";
	public String pageSize = "10";
	public String start = "";
	public String end = "";
	/**
	 * The page last requested, shared by the bills list and its callback.
	 */
	public static String sPageNo = "1";
}
