/*
 * Query fields for merchant lists. Page size defaults to "10" and page number to "1"; every other
 * field starts blank.
 */
package com.dortatix.ticket.activity.models.pojo;

public class MerchantReq {
	/** 页数大小*/
	public String size = "10";
	/** 页码*/
	public String pageNo = "1";
	/** 维度*/
	public String lat = "";
	/**经度*/
	public String lon = "";
	/** 商户名称*/
	public String shopName = "";
	/**商户类型1,图文2,文字*/
	public String merchantid = "";
	/**排序*/
	public String orderFlag = "";
	/** 用户uid*/
	public String uid = "";
	

	/**
	 * These two filters also start as empty strings, so an unset filter reads as blank text rather
	 * than null.
	 */
	public String cityName = "";
	public String merchantclassid = "";

}
