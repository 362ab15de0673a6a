/*
 * Collects server endpoint addresses as string constants, each built by joining a base address
 * with a path. Most endpoints hang off NEW_BASE_URL through the user, commonApi, api and activity
 * prefixes, while search, recommend and nearby-shop endpoints hang off NEW_URL. A few use separate
 * absolute bases or full literal addresses. The SMS type codes near the end are values, not
 * addresses.
 */
package com.dortatix.ticket.activity.network;

/**
 * Every static final String here with a literal or concatenated initializer is a compile-time
 * constant that javac inlines into the classes reading it, so changing one needs those classes
 * recompiled too.
 */
public class ApiConstants {
	/**
	 * Root only for BASE_COMMEND_URL; the other endpoints derive from other bases.
	 */
	public final static String BASE = "https://app.example/";

	/**
	 * Alias of BASE, so it moves whenever BASE changes.
	 */
	public final static String BASE_COMMEND_URL = BASE; // 推荐页面URL

	/**
	 * Fields derived from this one must stay below it, since a static field initializer may not
	 * name a later field by its simple name.
	 */
	public final static String NEW_BASE_URL = "https://app.example/pj/v1/"; // 新的后台
	/**
	 * Same text as BASE but a separate literal, so editing BASE leaves this address unchanged.
	 */
	public final static String NEW_BASE_URL_HEAD_PIC = "https://app.example/"; // 保存头像and二维码
	/**
	 * Base for search, recommend, activity and nearby-shop endpoints; each derived address appends
	 * a path with no leading slash, because this one already ends in a slash.
	 */
	public final static String NEW_URL = "https://app.example/esearch/v1/";
	/**
	 * Ends in a slash, so names appended below, such as getUserInfo, need no leading slash.
	 */
	public final static String NEW_BASE_USER_URL = NEW_BASE_URL + "user/"; // 新的后台/用户
	public final static String NEW_BASE_COMMON_URL = NEW_BASE_URL + "commonApi/"; // 新的后台/公用
	public final static String NEW_BASE_API_URL = NEW_BASE_URL + "api/"; // 新的后台/公用
	public final static String NEW_BASE_ACTIVITY_URL = NEW_BASE_URL + "activity/"; // 新的后台/活动
	public final static String URL_ABOUTUS = NEW_BASE_COMMON_URL + "getAboutUs"; // 关于我们
	public final static String URL_SERVICEADD = NEW_BASE_COMMON_URL + "serviceAdd"; // 提交意见

	/**
	 * Unlike the other user endpoints it carries a .json suffix; it expands to NEW_BASE_URL, then
	 * user/, then login.json, giving a path ending pj/v1/user/login.json.
	 */
	public final static String URL_LOGIN = NEW_BASE_USER_URL + "login.json"; // 登录
	public final static String URL_THIRDLOGIN = NEW_BASE_USER_URL + "thirdLogin"; // 第三方登录
	public final static String URL_FASTLOGIN = NEW_BASE_USER_URL + "fastLogin"; // 快捷登录
	public final static String URL_SENDSMS = NEW_BASE_USER_URL + "sendMemberSms"; // 发送短信验证码
	public final static String URL_BIND = NEW_BASE_USER_URL + "userBind"; // 绑定账号
	public final static String URL_UNBIND = NEW_BASE_USER_URL + "unbind"; // 取消绑定
	public final static String URL_FINDPWD = NEW_BASE_USER_URL + "findPwd"; // 忘记密码
	public final static String URL_EDITPWD = NEW_BASE_USER_URL + "editPwd"; // 修改密码
	public final static String URL_GETUSERINFO = NEW_BASE_USER_URL + "getUserInfo"; // 获取个人信息
	/**
	 * Written out from NEW_BASE_URL, yet resolves to the same string as NEW_BASE_USER_URL plus
	 * getUserTag.
	 */
	public final static String USER_TAG = NEW_BASE_URL + "user/getUserTag"; // 获取用户当前设置得标签
	public final static String URL_GETCOMMONDATA = NEW_BASE_COMMON_URL + "getCommonData"; // 获取共用数据
	public final static String URL_SAVEPIC = NEW_BASE_USER_URL + "savePic"; // 保存头像/二维码
	public final static String URL_SAVEUSER_TAG = NEW_BASE_USER_URL + "saveUserTag"; // 保存标签
	public final static String URL_DORECOMMENDUSERWEIGHT = NEW_BASE_USER_URL + "doRecommendUserWeight"; // 推荐权重
	public final static String URL_BOOTIMG = NEW_BASE_COMMON_URL + "getBootImg"; // 获取启动画面图片
	public final static String URL_GETAPPUPDATE = NEW_BASE_COMMON_URL + "getVersion"; // 获取APP版本升级信息
	public final static String URL_GITT_HAS_COUPON = NEW_BASE_USER_URL + "packageInfo"; // 送红包
	public final static String URL_GETCITYLIST = NEW_BASE_COMMON_URL + "getCityList"; // 获取城市列表
	public final static String URL_ADDCARD = NEW_BASE_USER_URL + "addCard"; // 添加秘钥
	public final static String URL_GETCARD = NEW_BASE_USER_URL + "getCard"; // 查询秘钥
	public final static String URL_UNBINDCARD = NEW_BASE_USER_URL + "unbindCard"; // 解绑秘钥
	public final static String URL_ZXING = NEW_BASE_USER_URL + "activationCode"; // 激活码产生二维码
	public final static String URL_CASHBACKFINDBYUSER = NEW_BASE_USER_URL + "getMyCoupon"; // 红包
	/**
	 * Resolves to the same getMyCoupon endpoint as URL_CASHBACKFINDBYUSER.
	 */
	public final static String URL_FINDBYUSER = NEW_BASE_USER_URL + "getMyCoupon";
	public final static String URL_RECIVECOUPON = NEW_BASE_USER_URL + "receiveCoupon"; // 创建红包
	public final static String URL_USERORDERLIST = NEW_BASE_USER_URL + "orderList"; // 特权
	public final static String URL_USERORDERLIST_SHARE = NEW_BASE_USER_URL + "orderListNew"; // 特权普通分享
	public final static String URL_TRADE_CLASS = NEW_BASE_COMMON_URL + "classListData"; // 交易分类
	/**
	 * Ends in a slash; URL_GETRECOMMENDLIST_NEW appends search to it.
	 */
	public final static String URL_GETRECOMMENDLIST = NEW_URL + "recommend/";
	public final static String URL_PAYTYPE_LIST = NEW_BASE_COMMON_URL + "payTypeList";

	public final static String URL_GETMERCHANTBYID = NEW_BASE_COMMON_URL + "merchantInfo"; // 找商家
	public final static String URL_GETRE_WRITTING = NEW_BASE_COMMON_URL + "activityInfo"; // 活动详情
	/**
	 * Sits on NEW_URL rather than NEW_BASE_ACTIVITY_URL, and ends in a slash.
	 */
	public final static String URL_GETCOUPON = NEW_URL + "activity/";
	public final static String URL_GETUSERCLASSIFYLIST = NEW_BASE_USER_URL + "selectChannel"; // 获取用户分类列表
	public final static String URL_GET_CIRCLE = NEW_BASE_COMMON_URL + "getIndexImg"; // 首页图标
	public final static String URL_SETMSGISREAD = NEW_BASE_USER_URL + "messageSetRead"; // 已读推送信息
	public final static String URL_GETMSGDETAIL = NEW_BASE_USER_URL + "getMessageDetail"; // 获取推送信息详情

	public final static String URL_CHANGEMOBILE = NEW_BASE_USER_URL + "changeMobile"; // 更换手机号
	public final static String URL_VERIFYBANK = NEW_BASE_USER_URL + "verifyBank"; // 验证银行卡

	/**
	 * This address and the five after it are full literals on another host and port, not derived
	 * from BASE_URL or any other field, so changing a base leaves them unchanged.
	 */
	public final static String URL_FINDADVList = "http://staging.example:8888/f/app/nouser/goods/findAdvList.json"; // 启动页
	public final static String URL_ZCMFUNDCHECK = "http://staging.example:8888/f/app/order/zcmFundCheck.json"; // 已打款/未打款
	public final static String URL_GETMYQJ = "http://staging.example:8888/f/app/user/bill/getMyQJ.json"; // 获取我的企金
	public final static String URL_FINDINDEXADV = "http://staging.example:8888/f/app/nouser/goods/findIndexAdv.json"; // 首页广告
	public final static String URL_BANK_GETCARD = "http://staging.example:8888/f/app/bank/getCard.json"; // 银行卡列表
	public final static String URL_BANK_DELCARD = "http://staging.example:8888/f/app/bank/delCard.json"; // 删除银行卡
	public final static String URL_SETQRCODE = NEW_BASE_USER_URL + "setQrcode"; // 上传二维码
	public final static String URL_GETTXMEMO = NEW_BASE_USER_URL + "getTxMemo"; // 获取免费专线

	// 热门推荐
	public final static String URL_GETRECOMMENDLIST_NEW = URL_GETRECOMMENDLIST + "search"; // 热门推荐最新接口
	/**
	 * Nests under NEW_URL through stick/search, apart from the recommend/ prefix.
	 */
	public final static String URL_GETRECOMMENDLIST_TOP = NEW_URL + "stick/search"; // 热门推荐置顶接口
	public final static String URL_GETCOUPON_NEW = NEW_URL + "activities"; // 热门推荐活动列表
	/**
	 * No trailing slash, unlike URL_GETRECOMMENDLIST, though both name the recommend path under
	 * NEW_URL.
	 */
	public final static String URL_HOTLIST_NEW = NEW_URL + "recommend"; // 热门推荐列表
	// 搜索栏
	public final static String URL_SEARCH = NEW_URL + "search/"; // 搜索商家

	public final static String URL_GETHOTSEARCH = NEW_BASE_COMMON_URL + "getHotSearchKey"; // 获取热门搜索词汇

	/**
	 * Identical in value to URL_GETREBATESMERLISTBYPARAM near the end of the class; both end with
	 * a slash.
	 */
	public final static String URL_GETREBATESMERLISTBYPARAM_NEW = NEW_URL + "shops/nearbyShop/"; // 根据定位得到商圈信息

	public final static String URL_GETUSERREBATEINFO = NEW_BASE_USER_URL + "getUserRebateInfo"; // 二,三级用户返利信息接口
	public final static String URL_GETUSERREBATELIST = NEW_BASE_USER_URL + "getUserRebateList"; // 查询二,三级用户列表接口

	public final static String URL_SETOTHERCERTNO = NEW_BASE_USER_URL + "setOtherCertNo"; // 星力宝,快租,返利结果回调(更新打款状态)
	public final static String URL_WITHDRAW = NEW_BASE_USER_URL + "withdraw"; // 提现
	public final static String URL_GIVEPRI = NEW_BASE_USER_URL + "giveCoupon"; // 赠送特权
	public final static String URL_GETMYSOMETHING = NEW_BASE_USER_URL + "getUserOther"; // 我的提现等一系列

	public final static String URL_FACEPAYACCBALANCE = NEW_BASE_USER_URL + "facePayAccBalance"; // 面付查看余额
	public final static String URL_FACESENDPAY = NEW_BASE_USER_URL + "faceSendPay"; // 打款

	public final static String URL_CANCELORDER = NEW_BASE_USER_URL + "cancelOrder"; // 取消支付

	public final static String URL_GETMESSAGE = NEW_BASE_USER_URL + "getMessage"; // 获取推送信息记录
	public final static String URL_MY_CHANNEL = NEW_BASE_USER_URL + "selectChannelMyUser"; // 我的频道
	public final static String URL_MODIFYUSERCOMMENDCLASSFITY = NEW_BASE_USER_URL + "updatePindexChannel"; // 修改推荐频道标签操作
	public final static String URL_COMMEND_CHANNEL = NEW_BASE_USER_URL + "selectPindexChannelCity";// 首页我的频道：用户所在城市的频道列表


	public final static String URL_EDIT_NICKNAME = NEW_BASE_USER_URL + "saveNickName"; // 修改昵称
	public final static String URL_INTEREST_LIST = NEW_BASE_USER_URL + "selectAttention"; // 感兴趣的商家列表
	public final static String URL_INTEREST_SET = NEW_BASE_USER_URL + "submitAttention"; // 设置感兴趣的商家
	public final static String URL_INTEREST_DELETE = NEW_BASE_USER_URL + "cancelAttention"; // 取消感兴趣
	public final static String URL_INTEREST_LIST_COUPON = NEW_BASE_USER_URL + "attentionCashBacAndFace";//优惠券可设置感兴趣商家列表


	/**
	 * Separate absolute base, not tied to BASE or NEW_BASE_URL; the three URL_FINANCE_ addresses
	 * below follow it and nothing else does.
	 */
	public final static String FINANCE_URL = "http://192.168.0.254:8080/pj-front-api/pj/v1/api/kzjr/";
	public final static String URL_FINANCE_INVEST_LIST = FINANCE_URL + "getKzjrInvestList";
	public final static String URL_FINANCE_INVEST_PROFIT = FINANCE_URL + "getUserAllProfit";
	public final static String URL_FINANCE_INVEST_SUM = FINANCE_URL + "getKzjrInvestSum";
	/**
	 * Trailing slash here but not on URL_SELECT_MONEY_TAG; both sit under NEW_BASE_API_URL.
	 */
	public final static String URL_SELECT_TEXT_TAG = NEW_BASE_API_URL+"getTxtTag/";
	public final static String URL_SELECT_MONEY_TAG = NEW_BASE_API_URL+"getConsumptionTag";



	//第三方资金托管
	public final static String BASE_URL = "http://staging.example:8888/f/app/";
	/**
	 * Derived from BASE_URL, so both prefixes follow it, while the literal addresses further up do
	 * not.
	 */
	public final static String BASE_URL_NOUSER = BASE_URL + "nouser/";
	public final static String BASE_URL_USER = BASE_URL + "user/";

	/**
	 * Built on NEW_BASE_URL plus a thirdpInvest/ path, not on BASE_URL declared just above; the
	 * nine addresses in this group share that prefix.
	 */
	public final static  String URL_OPEN_KZJR = NEW_BASE_URL + "thirdpInvest/kong/account/applyBind"; //开通空中金融接口
	public final static  String URL_OPEN_KZJR_FINISHBIND = NEW_BASE_URL + "thirdpInvest/kong/account/finishBind"; //开通空中金融绑卡接口
	public final static  String URL_OPEN_KZJR_SENDCODE = NEW_BASE_URL + "thirdpInvest/kong/account/resendSms"; //开通空中金融发送绑卡验证码
	public final static  String URL_OPEN_CAPITAL = NEW_BASE_URL + "thirdpInvest/openCapitalConsume"; //开通资金消费借口
	public final static  String URL_OPEN_ZBUY = NEW_BASE_URL + "thirdpInvest/openZeroBuy"; //开通零购接口
	public final static  String URL_CAPITAL_LIST = NEW_BASE_URL + "thirdpInvest/getCapitalConsumeList"; //资金消费--资金流水
	public final static  String URL_CAPITAL_DETAIL = NEW_BASE_URL + "thirdpInvest/getCapitalConsumeDetail"; //资金消费--订单详情
	public final static  String URL_PAY_SENDCODE = NEW_BASE_URL + "thirdpInvest/sendThirdpMemberSms"; //发送面付支付密码的短信验证码
	public final static  String URL_PAY_PWD = NEW_BASE_URL + "thirdpInvest/editThirdpPassword"; //设置面付支付密码
	public final static  String URL_PAY_FORGETPWD = NEW_BASE_URL + "thirdpInvest/findThirdpPassword"; //忘记面付消费密码找回

	/**
	 * Purpose codes are the strings 1 to 7, each distinct, so a new purpose needs an unused value.
	 */
	public static final String TYPE_SMSCODE_FOR_REGISTER = "1";//注册
	public static final String TYPE_SMSCODE_FOR_FORGOTPWD = "2";//忘记密码
	public static final String TYPE_SMSCODE_FOR_ACTIVATE = "3";//激活
	public static final String TYPE_SMSCODE_FOR_FORGETPAYPWD = "4";//忘记支付密码
	public static final String TYPE_SMSCODE_FOR_BIND = "5";//绑定
	public static final String TYPE_SMSCODE_FOR_QUICKLOGIN = "6";//快捷登录
	public static final String TYPE_SMSCODE_FOR_MODIFY = "7";//修改

	/**
	 * Same value as URL_GETREBATESMERLISTBYPARAM_NEW, so both change together only if NEW_URL
	 * changes.
	 */
	public final static  String URL_GETREBATESMERLISTBYPARAM = NEW_URL + "shops/nearbyShop/"; //根据参数返回商家列表
	/**
	 * Not final, so unlike the other fields it is not inlined, and it can be reassigned at
	 * runtime, after which every reader sees the new value; it starts with the same text as BASE.
	 */
	public static String NEW_IMAGE_BASE_URL = "https://app.example/";


}
