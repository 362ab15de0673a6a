/*
 * Mutable bean whose five fields are all plain strings, filled through setters with no parsing,
 * trimming or null checks.
 */
package com.dortatix.ticket.entity;

/**
 * 惊喜、资讯的一条：编号、图片、标题、发布时间、摘要。
 */
public class LandscapePath {

	private String id;
	private String pic;
	private String title;
	/**
	 * The publish time is kept as text, so sorting or formatting by date has to parse it first.
	 */
	private String public_time;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublic_time() {
		return public_time;
	}

	public void setPublic_time(String public_time) {
		this.public_time = public_time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
