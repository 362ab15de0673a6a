/*
 * Holds the settings of one order-queue activity as string fields, with flags such as isOpenZbuy
 * and isRecharge kept in their "1"/"0" text form. Because the class implements Serializable, any
 * list set into zpList must itself be serializable for the whole object to serialize.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import java.io.Serializable;
import java.util.List;

public class ZbuyModel implements Serializable {
	
	/**
	 * Stored as text rather than boolean; null means the flag was never set, and a check for "1"
	 * fails both on null and on any other text.
	 */
	private String isOpenZbuy; // 是否开通排单活动 1:是 0,否
	private String activityRule; // 活动规则
	private String activityId; // 活动id
	private String activityAmountName; // 资金名称(嘟嘟ETS)
	private String activityType; // 活动类型 1-普通排单活动
	/**
	 * Kept as a string, so any arithmetic on the total needs parsing by the caller, which must
	 * handle null or non-numeric text.
	 */
	private String amount; // 体验金和兑换点的总量
	private String isRecharge;// 是否允许充值 1:是 0:否
	private String name; // 活动名称
	/**
	 * The setter keeps the caller's list reference and the getter hands back that same list, so
	 * edits through either side change one shared list.
	 */
	private List<String> zpList; // 图片地址
	
	public String getActivityRule() {
		return activityRule;
	}
	public void setActivityRule(String activityRule) {
		this.activityRule = activityRule;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getActivityAmountName() {
		return activityAmountName;
	}
	public void setActivityAmountName(String activityAmountName) {
		this.activityAmountName = activityAmountName;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getIsOpenZbuy() {
		return isOpenZbuy;
	}
	public void setIsOpenZbuy(String isOpenZbuy) {
		this.isOpenZbuy = isOpenZbuy;
	}
	public String getIsRecharge() {
		return isRecharge;
	}
	public void setIsRecharge(String isRecharge) {
		this.isRecharge = isRecharge;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<String> getZpList() {
		return zpList;
	}
	public void setZpList(List<String> zpList) {
		this.zpList = zpList;
	}

}
