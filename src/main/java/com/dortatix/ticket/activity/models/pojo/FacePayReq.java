package com.dortatix.ticket.activity.models.pojo;

/**
 * 面付请求参数
 */
public class FacePayReq {

	/** 用户id */
	public String userId;
	/** 商户二维码的后六位  */
	public String merchantId;
	/** 支付方式: 1-余额支付 2-微信支付 3-点积分 4-占有金 5-积分  */
	public String payType;
	/** 支付金额 */
	public String amount;
	/** 支付密码 */
	public String paypass;
	/** 客户端：1-微信前端 2-手机APP */
	public String channel = "2";
	/** 活动类型   */
	public String activityType;
	/** 活动id   */
	public String activityId;
	/** 集单Id */
	public String jsamount;
	/** 凭证Id */
	public String pid = "";
	/** 微信扫描后二维码里的ID码 */
	public String fxcashid = "";
	/** 是否需要资金消费 是:1,否:0 */
	public String useYBalance = "";
}
