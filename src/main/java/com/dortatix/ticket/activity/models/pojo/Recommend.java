/*
 * A recommendation entry that sorts by its numeric id through getSortKey and carries tags, up to
 * five image URLs, distance and a location.
 */
package com.dortatix.ticket.activity.models.pojo;

import com.dortatix.ticket.activity.utils.sort.SortInterface;

import java.io.Serializable;

// 爆料推荐
public class Recommend extends SortInterface implements Serializable {
	/**
	 * Parses id as a Double, so a null id throws NullPointerException and non-numeric text throws
	 * NumberFormatException. For example, "12" sorts as 12.0, after "9" as 9.0, unlike a text
	 * comparison.
	 */
	@Override
	public Object getSortKey() {
		return Double.valueOf(id);
	}

	/**
	 * Location is a non-static inner class, so each instance is tied to an enclosing Recommend.
	 */
	class Location implements Serializable {

		public String lat;

		public String lon;

	}

	public String pastTime;
	public String rtype;
	public String textTag;
	/** 消费标签 */
	public String consumeTag;
	/** id */
	public String id;
	public String said;
	/**
	 * Starts at zero until assigned.
	 */
	public long timeFresh = 0;
	public String template;
	/** 名称*/
	public String name;
	/** 距离 */
	public String distance;
	public String imgUrl1;
	public String imgUrl2;
	public String imgUrl3;
	public String imgUrl4;
	public String imgUrl5;
	public Location location;
	/** 分享连接 */
	public String articleUrl;
	/**文字*/
	public String salePoint;
	/**排序ID*/
	public String sortId = "";
}
