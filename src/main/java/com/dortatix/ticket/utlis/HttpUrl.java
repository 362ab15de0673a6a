/*
 * Holds the absolute addresses of pages opened in web views, each built at class load from one
 * shared prefix plus a page name and an r query value.
 */
package com.dortatix.ticket.utlis;

/**
 * 票夹里用 WebView 打开的页面，调用处再拼上 "&sessionId=..."。
 */
public class HttpUrl {

	/**
	 * Changing this prefix moves all fourteen pages below at once.
	 */
	private static final String WEB = "http://api.ticketservice.example/ticket/TwoPointOne/web/";

	/**
	 * Every constant already contains a '?', so any further parameter must start with '&'.
	 */
	public static final String URL_SALES_PROMOTION_ACTIVITY = WEB + "sales_promotion.htm?r=sales_promotion";
	public static final String URL_SHOPPING_ACTIVITY = WEB + "shopping_activity.htm?r=shopping_activity";
	public static final String URL_MY_ORDER = WEB + "order.htm?r=order";
	public static final String URL_MY_ACCOUNT = WEB + "account.htm?r=account";
	public static final String URL_MY_SICANG = WEB + "sicang.htm?r=sicang";
	public static final String URL_COMMISSION = WEB + "commission.htm?r=commission";
	public static final String URL_MY_ADD_BANK_CARD = WEB + "add_bank_card.htm?r=add_bank_card";
	public static final String URL_MY_VIPCARD = WEB + "vipcard.htm?r=vipcard";
	public static final String URL_SHOPPING = WEB + "shopping.htm?r=shopping";
	public static final String URL_FAVORITES = WEB + "favorites.htm?r=favorites";
	public static final String URL_MY_KEFU = WEB + "kefu.htm?r=kefu";
	public static final String URL_MY_ACCOUNT_MANAGE = WEB + "account_manage.htm?r=account_manage";
	public static final String CHONGZHI = WEB + "chongzhi.htm?r=chongzhi";
	public static final String TIXIAN = WEB + "tixian.htm?r=tixian";
}
