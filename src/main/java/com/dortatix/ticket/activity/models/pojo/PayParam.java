/*
 * Holds payment request parameters, signature fields and app payment fields as strings.
 */
package com.dortatix.ticket.activity.models.pojo;

public class PayParam {
	public String out_trade_no;
	public String subject;
	public String it_b_pay;
	public String notify_url;
	public String _input_charset;
	public String partner;
	public String seller_id;
	public String sign_type;
	public String sign;
	public String partnerid;
	public String prepayid;
	public String appid;
	/**
	 * packagevalue is the only field with a default, a fixed string that stays in place unless
	 * reassigned.
	 */
	public String packagevalue = "Sign=WXPay";
	public String noncestr;
	public String timestamp;
	/** 是否使用金额 */
	public String vamount;
}
