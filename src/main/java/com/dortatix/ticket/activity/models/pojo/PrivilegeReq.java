/*
 * Paging request for privileges; the static page number starts as an empty string, not "1".
 */
package com.dortatix.ticket.activity.models.pojo;

public class PrivilegeReq {
	public String userId = "";
	public String type = "";
	public String pageSize = "10";

	public static String sPageNo = "";
}
