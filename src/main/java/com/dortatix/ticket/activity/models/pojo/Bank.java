/*
 * Describes a saved bank card of a user, with card, holder, identity document and location details
 * kept as public strings.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Bank {
	public String bankname;
	public String canChange;
	public String cardholder;
	public String cardname;
	public String cardno;
	public String cardtype;
	public String cityname;
	public String id;
	public String idname;
	public String idno;
	public String isNewRecord;
	/**
	 * isdefault and canChange are flag strings with no default or parsing, so unset values read as
	 * null.
	 */
	public String isdefault;
	public String mobileno;
	public String openbank;
	public String provincename;
	public String ubid;
	public String updatetime;
	public String userid;
}
