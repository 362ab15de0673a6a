/*
 * Request fields for adding or editing a bank card; every field starts as an empty string, so an
 * unset one reads as blank rather than null.
 */
package com.dortatix.ticket.activity.models.pojo;

public class BankReq {
	public String ubid = "";
	public String uid = "";
	public String bankname = "";
	public String cardholder = "";
	public String idname = "";
	public String openbank = "";
	public String cardno = "";
	public String idno = "";
	public String provincename = "";
	public String cityname = "";
}
