/*
 * Holds the string keys that screens use to pass values to each other, plus one list separator.
 * The key text must match exactly, case included, between the code that puts a value and the code
 * that reads it. Each field is a constant string, so its text is copied into the code that uses
 * it, and changing a value needs that code rebuilt as well.
 */
package com.dortatix.ticket.activity.activies;

/**
 * Intent Extras中用到的key，定义在一个类中，避免重复。
 * 
 */
public class KeyConstants {
	public final static String KEY_APK_DOWNLOAD_URL = "";// 下载的apk的url地址
	public final static String KEY_HOME_SELECTED_TAB = "home_selected_tab";// 首页选中的tab
	public final static String KEY_ORDER_SELECTED_TAB = "order_selected_tab";// 我的订单选中的tab

	/**
	 * Holds the same text as KEY_ACTIVITY_PREVIOUS_FOR_LOGIN, so a value put under either name is
	 * read back under the other, and the two cannot be set independently in the same extras.
	 */
	public final static String KEY_ACTIVITY_CALLING_FOR_LOGIN = "activity_previous_for_login";// 启动登录上个界面

	public final static String KEY_UID = "uid";
	public final static String KEY_RECOMMEND = "recommend";//推荐给好友
	public final static String KEY_ADDRESS = "address";
	public final static String KEY_USER = "user";
	public final static String KEY_ORDER = "order";
	public final static String KEY_ORDER_NO = "orderno";//订单号
    public final static String KEY_CAR = "car";//车面洗
	public final static String KEY_FROM_USER_ID = "fromuserid";//转赠门票发送方
	public final static String KEY_TICKET = "ticket";
	public final static String KEY_MERCHANT_NAME = "merchant_name";
	public final static String KEY_SEARCHWORDS="searchWords";//全局搜索的关键字
	public final static String KEY_CASHBACK_TYPE = "cashback_type";
	public final static String KEY_CASHBACK ="cashback";
	public final static String KEY_MERCHANT = "merchant";
	public final static String KEY_MERCHANT_ID = "merchant_id";
	public final static String KEY_MERCHANT_SUMTAG = "merchant_sumtag";
	public final static String KEY_MERCHANT_TXTTAG = "merchant_txttag";
	public final static String KEY_MERCHANT_DISTANCE = "merchant_distance";
	public final static String KEY_TICKET_MERCHANT = "ticket_merchant";
	public static final String KEY_MESSAGE = "message";
	/**
	 * BillsWithdrawActivity puts the mid field of a successful withdraw response under this key,
	 * only when that value is non-empty.
	 */
	public final static String KEY_PJCASHBACK_ID = "pjcashback_id";
	public static final String KEY_RECHARGE_ORDERNO = "recharge_orderno";// 充值订单号
	public static final String KEY_BALANCE = "balance";
	public static final String KEY_BANKCARD_BID = "bankcard_bid";
	/**
	 * BillsWithdrawActivity puts the amount from a successful withdraw response under this key for
	 * BillsWithdrawSuccessActivity, only when it is non-empty, so the reader may find it absent.
	 */
	public static final String KEY_WITHDRAW_AMOUNT = "withdraw_amount";// 提现总额
	public static final String KEY_GOODS_ID = "goodsid";
	public static final String KEY_GOODS_NAME = "goodsname";
	public static final String KEY_MEMBER_BALANCE = "member_balance";
	public static final String KEY_WEBVIEW_URL = "webview_url";
	/**
	 * Distinct from KEY_TITLE, whose text lacks the _webview suffix, so a title put under one is
	 * not found under the other.
	 */
	public static final String KEY_TITLE_WEBVIEW = "titlebar_title_webview";

	public static final String KEY_SENDMONEY = "sendmoney"; // 转款单号
	public static final String KEY_RECOMMEND_SUMTAG = "recommend_sumtag";
	public static final String KEY_RECOMMEND_ID = "recommend_id";
	public static final String KEY_RECOMMEND_TXTTAG = "recommend_txttag";
	public static final String KEY_ACTIVITY_ID = "activityid";

	public static final String KEY_PAY_SUCCESS_AMOUNT = "pay_success_amount";// 支付成功页面-显示付款金额
	public static final String KEY_PAY_SUCCESS_NAME = "pay_success_name";// 支付成功页面-转帐人/商家名称
	public static final String KEY_RECOMMEND_TYPE = "recommend_type"; // 商品分类 景点还是艺术生活
	/**
	 * The text begins with activity_ although the name says AD, so code must use the constant
	 * instead of a literal guessed from the name.
	 */
	public static final String KEY_AD_IMAGE_URL = "activity_image_url"; // 首页木星点击图片连接
	public static final String KEY_APP_AD_IMAGE_URL = "activity_app_image_url";// 首页App图片连接

	public static final String KEY_ADDRESS_LIST = "address_list";// 收货地址列表
	public static final String KEY_PRIVILEGE = "privilege";
	public static final String KEY_PRIVILEGE_LIST = "privilege_list";// 可用机票优惠券列表

	public static final String KEY_CASHBACK_COUPON = "cashback_coupon";
	public static final String KEY_CASHBACK_COUPON_LIST = "cashback_coupon_list";// 可用红包优惠券列表
	public static final String KEY_CART_GOODS_LIST = "goodslist";// 商品列表

	public static final String KEY_PAY_QJINVESTADS = "pay_qjinvestads";// 佣金不足投资公益广告窗
	public static final String KEY_PAY_QJINVESTADS_URL = "pay_qjinvestads_url";// 佣金不足投资公益广告窗

	public static final String KEY_IS_APP_UPDATE_DONE = "app_update";
	public static final String KEY_RECOMMEND_CATEGORY_LIST = "recommend_category_list";// 商品分类列表
	public static final String KEY_RECOMMEND_CATEGORY_SELECTED = "recommend_category_list_selected";// 商品分类选定索引
	public static final String KEY_TOTAL_PRICE = "totalprice";// 商品总价
	/**
	 * The value is camelCase; since keys are case-sensitive, a lowercase literal such as channelid
	 * would not match it.
	 */
	public static final String KEY_CHANNEL_ID = "channelId";// 商品分类ID
	public static final String KEY_CHANNEL_ISBK = "isBK";
	/**
	 * Not an extras key but a comma separator, so a name that itself contains a comma cannot be
	 * told apart from two names once joined with it.
	 */
	public static final String SEPARATOR_SEARCHNAME_LIST = ",";// 商家名称分隔符
	public static final String KEY_SMSCODE = "smscode";// 会员转款短信验证码
	public static final String KEY_VIPDATA = "vipdata";// app首页VIP信息
	public static final String KEY_BALANCE_USE = "balance_use";// 查询易币余额的标识（不能用于登陆）
	public final static String KEY_TAB_TITLE = "tab_title";
	public final static String KEY_TAB_ACTIVITY = "tab_activity";
	public final static String KEY_TAB_PACKAGE = "tab_packagename";
	public final static String KEY_TITLE = "titlebar_title";
	/**
	 * Different text from the login keys above, which use activity_previous_for_login, so the two
	 * are separate extras.
	 */
	public final static String KEY_PREVIOUS_ACTIVITY = "previous_activity";
	public final static String KEY_PAY_TOTAL = "paytotal";
    public final static String KEY_CATEGORY_ID = "categoryId";//商家类型，（餐饮，娱乐等）
    /**
     * Upper-case text, unlike most keys here; it matches only the exact string SCAN_RESULT.
     */
    public final static String KEY_SCAN_RESULT = "SCAN_RESULT";//扫码支付扫描结果扫码支付
	public static final String KEY_RATE = "rate";
	/**
	 * The bare text month is generic, so any other value put under month in the same extras
	 * replaces this one.
	 */
	public static final String KEY_RATE_MONTH = "month";

	public static final String KEY_DIALOG_FOR_LOGIN = "dialog_for_login";//启动登录的弹出窗的参数

	public static final String KEY_BIND_MOBILE_FOR_LOGIN = "bind_mobile_login";//启动登录后，绑定手机号

	public static final String KEY_ACTIVITY_PREVIOUS_FOR_LOGIN = "activity_previous_for_login";//  启动登陆，载入之前所要启动的activity
	public static final String KEY_FACEPAY_SUCCESS_MODEL  = "facepay_success_model" ;//集中支付成功的类


	public static final String KEY_CouponCenter = "couponcenter";//优惠券中未领取
}
