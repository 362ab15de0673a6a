/*
 * Request fields for a binding step; each one defaults to an empty string rather than null.
 */
package com.dortatix.ticket.activity.models.pojo;

public class BindReq {
	public String type = "";
	public String uid = "";
	public String authcode = "";
	public String mobile = "";
	public String smscode = "";
}
