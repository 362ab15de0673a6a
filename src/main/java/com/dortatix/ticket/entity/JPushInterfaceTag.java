/*
 * Plain bean pairing a user id with a tags string; both start null, and the setters store values
 * without checks.
 */
package com.dortatix.ticket.entity;

/**
 * 用户的一个推送标签。
 */
public class JPushInterfaceTag {

	private String userid;
	private String tags;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
