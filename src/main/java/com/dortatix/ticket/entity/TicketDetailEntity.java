/*
 * Holds one ticket's details as strings: outer table id, name, image, price, city, traffic,
 * contact info, description, contact phone, price end date, activity time and content. It
 * implements Serializable, and since every field is a String, Java serialization needs no extra
 * code. Each field has a plain getter and setter, and nothing here checks or converts values.
 */
package com.dortatix.ticket.entity;

import java.io.Serializable;

/**
 * 门票详情
 */
public class TicketDetailEntity implements Serializable {

	/**
	 * 门票id
	 */
	private String TicketOutTbl;
	/**
	 * 门票名称
	 */
	private String TicketName;

	/**
	 * TicketImg
	 */
	private String img;
	/**
	 * 门票价格
	 */
	private String Price;
	/**
	 * 城市名字
	 */
	private String CityName;
	/**
	 * 交通信息
	 */

	private String Traffic;
	/**
	 * 门票详细介绍
	 */

	private String ContactInfo;
	/**
	 * 详细描述
	 */
	private String Description;
	/**
	 * 联系人电话号码
	 */
	private String ContactPhone;
	/**
	 * 价格有效期截止
	 */
	private String EndTime;
	/**
	 * 活动时间
	 */
	private String ActiveTime;

	
	/**
	 * A further text field, separate from Description; its accessors are declared first.
	 */
	private String Content;
	
	
	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getTicketOutTbl() {
		return TicketOutTbl;
	}
	
	public void setTicketOutTbl(String ticketOutTbl) {
		TicketOutTbl = ticketOutTbl;
	}

	public String getTicketName() {
		return TicketName;
	}

	public void setTicketName(String ticketName) {
		TicketName = ticketName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * Price is kept as text, so any arithmetic must first parse it.
	 */
	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getTraffic() {
		return Traffic;
	}

	public void setTraffic(String traffic) {
		Traffic = traffic;
	}

	public String getContactInfo() {
		return ContactInfo;
	}

	public void setContactInfo(String contactInfo) {
		ContactInfo = contactInfo;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	/**
	 * Kept as text; nothing here compares it with the current date.
	 */
	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getActiveTime() {
		return ActiveTime;
	}

	public void setActiveTime(String activeTime) {
		ActiveTime = activeTime;
	}
}
