/*
 * Shared payment-page state held in the public fields of one lazily created instance. It covers
 * exchange ratios and limits, explanatory texts and image addresses, and the user's bean and cash
 * balances. It also holds a discount, a PayBean of consumption data, payment parameters, and
 * coupon and privilege lists.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.Discount;
import com.dortatix.ticket.activity.models.pojo.PayParam;
import com.dortatix.ticket.activity.models.pojo.Privilege;

import java.util.List;

public class PayModel extends ModelBase {

	private static PayModel sInstance;

	private PayModel() {
	}

	/**
	 * Builds the single instance on the first call, and later calls return it, so values written
	 * by one caller remain for the next.
	 */
	public static PayModel getInstance() {
		if (sInstance == null) {
			sInstance = new PayModel();
		}
		return sInstance;
	}

	/*兑换折成美
	 * 
	 * */
	public String allfxradio;
	/*兑换提示语*/
	public String fxRadio;
	/*返息兑豆最高限制*/
	public String fxRadioUpper;
	/*返息兑豆最低限制*/
	public String fxRadioLower;
	
	/*兑换豆说明*/
	public String cashfxradio;
	
	/*介绍图片*/
	public String pic;
	/*有票余豆url*/
	public String zcm_url2;
	
	/*返息说明*/
	public String fxInfoContent;
	/*兑换返息查询金额*/
	public String fxamount;
	/*商家名称*/
	public String merName;

	public Discount discount;
	
	/*消费记录*/
	public PayBean data;
	public PayParam mapParams;
	public List<Privilege> priList;

	
	/**
	 * 当前用户的余豆总数
	 */
	public String userPjBalance;

	/**
	 * 当前用户的现金总数
	 */
	public String userBalance;

	public String isUseZcm;

	public List<CashbackCoupon> fxList;
	
	public String returnCap;
	
	public String re_url;
	/*有票余豆投资*/
	public String zcm_tzurl;
	/*请将收集卡转投 100%有票余豆*/
	public String qjInvestAds;

}
