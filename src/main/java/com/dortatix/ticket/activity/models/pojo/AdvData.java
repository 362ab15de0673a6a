/*
 * Carries one advertisement entry as public string fields with no getters, where link_type decides
 * how link_content is read.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class AdvData implements Serializable {
	/**
	 * Fields are read directly by these snake_case names, so renaming one changes every place that
	 * uses it.
	 */
	public String adv_name;
	public String adv_type;

	public String pic;
	public String url;
	public String back_pic;
	public String aType;

	// 需要跳转的商品
	// 跳转方式：1表示商品1，2表示营销活动2，3表示营销活动2推荐内容，4表示省钱流程模型
	// 页面跳转（1-内链 2-外链）
	public String link_type;

	// 需要跳转的内容
	// 跳转内容
	// 链接内容（商品名称(link_type=1）、营销活动2活动名称(link_type=2）、营销活动2推荐内容(link_type=3）、"省钱流程模型)(link_type=4）、"外链"(link_type=2）
	public String link_content;

	// 3显示几个按钮
	public String find_btn;
	// 商品id
	public String goods_id;
}
