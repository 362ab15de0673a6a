/*
 * Holds one car-wash merchant as a Serializable record: position as longitude and latitude,
 * merchant id, name, address and phone, each with a plain getter and setter.
 */
package com.dortatix.ticket.entity;

import java.io.Serializable;

/**
 * 洗车房子
 */
public class XiCheFang implements Serializable {

	/**
	 * Longitude and latitude are boxed Doubles, so they stay null until set.
	 */
	private Double Longitude;

	private Double latitude;

	private String MerchantID;
	/**
	 * 洗车房名字
	 */
	private String MerchantCName;
	/**
	 * 详细地址
	 */
	private String ContactInfo;
	/**
	 * 联系电话
	 */

	private String ContactPhone;

	/**
	 * Returns the boxed value, which may be null; unboxing it to a double then throws
	 * NullPointerException.
	 */
	public Double getLongitude() {
		return Longitude;
	}

	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getMerchantID() {
		return MerchantID;
	}

	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}

	public String getMerchantCName() {
		return MerchantCName;
	}

	public void setMerchantCName(String merchantCName) {
		MerchantCName = merchantCName;
	}

	public String getContactInfo() {
		return ContactInfo;
	}

	public void setContactInfo(String contactInfo) {
		ContactInfo = contactInfo;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
}
