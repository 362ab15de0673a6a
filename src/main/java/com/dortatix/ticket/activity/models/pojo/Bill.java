/*
 * One income bill row with id, user, amount, type, order count and date, all as public strings.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Bill {
	/** ID */
	public String id;
	/** 用户id */
	public String user_uid;
	/** 收入金额 */
	public String amount;
	/** 收入类型 */
	public String type;
	public String orderCount;
	/** 申请时间 */
	public String create_date;
}
