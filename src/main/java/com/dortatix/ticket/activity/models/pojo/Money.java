/*
 * Account amounts such as back, balance, freez and use, plus isUseZcm, all held as strings.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Money {
	public String back;
	public String balance;
	public String count;
	public String freez;
	public String isUseZcm;
	public String use;
}
