/*
 * Holds a bank card record together with its bank's id, name, URL and service phone, as public
 * string fields with no logic.
 */
package com.dortatix.ticket.activity.models.pojo;

public class BankInfo {
	public String bankId;
	public String bankName;
	public String bankUrl;
	public String cardHolder;
	public String cardName;
	public String cardNo;
	public String cardType;
	public String createTime;
	public String currentMerchantId;
	public String currentOfficeId;
	public String id;
	public String isNewRecord;
	public String servicePhone;
}
