/*
 * One merchant category record with id, name, parent fields, sort order, level and type. The names
 * parallel GoodsCategory's, with a merchant prefix in place of gc, and the class has no logic.
 */
package com.dortatix.ticket.activity.models.pojo;

public class MerchantCategory {
	public String classArea;
	public String classAreaName;
	public String delFlag;
	public String id;
	public String isNewRecord;
	public String level;
	public String merchantId;
	public String merchantInsertTime;
	public String merchantName;
	public String merchantOperator;
	public String merchantParentId;
	public String merchantParentIds;
	public String merchantSort;
	public String merchantTitle;
	public String merchantUrl;
	public String typeId;
	public String typeName;
}
