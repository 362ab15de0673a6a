/*
 * Describes one merchant: images, rebate and cashback text, contact and feature text, coordinates
 * and distance, and a Discount holding the HuiBean and ZengBean lists. Fields are public and have
 * no defaults.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class Merchant implements Serializable {

	/**
	 * 商家ID
	 */
	public String fid;
	/**
	 * 商家logo
	 */
	public String shop_pic;
	/**
	 * 商家图片
	 */

	public String shop_face;
	public String shop_small_pic;
	// showType 商家展示类型
	// 1表示门店 2表示流程
	public String showType;


    /**
	 * 返利标题
	 */
	public String s_title1;
	/**
	 * 返利内容
	 */

	public String s_title2;
    /**
     * 返现内容
     */

    public String cashbackcontent;

    /**
     * 特返标识
     */

    public String specashbackcontent;
	/**
	 * 底部商家名称
	 */
	public String merchant_cname;
	/**
	 * 商家类型
	 */

	public String shop_name;
	/**
	 * 商家电话
	 */
	public String shop_text;
	/**
	 * 商家特色
	 */
	public String shop_text_pic;
	/**
	 * 商家特色图片
	 */
	public String[] shop_text_pic_list;
	/**
	 * Coordinates and distance are strings, so any numeric use needs parsing and must allow for
	 * null or non-numeric text.
	 */
	public String longitude;
	public String latitude;
	public String distance;
	public String merchant_id;
    public String deleteStatus;
    /**
     *3-5 可返比例
     */
    public String returnCap;


	
	/**商家详请地址**/
	public String detail_address;

	/**
	 * A text flag with no default; an unset value reads as null.
	 */
	public String shop_have_goods;
	/** 赠送商品（列表 */
	public Discount discount;

	/**
	 * Share link and text are stored as given, with no formatting or checks.
	 */
	public String shareUrl;
	public String shareContent;
}
