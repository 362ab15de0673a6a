/*
 * Collects what is shown after a successful payment: the order summary, payment parameters, share
 * details, interest and cashback coupon lists, merchant and user fields, and several activity
 * lists. Every amount, ratio and flag is stored as a string, so callers must parse them before
 * doing arithmetic or comparisons. Each field has a plain getter and setter that store and return
 * the reference itself, without copying.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.PayParam;

import java.util.List;

/**
 * 新支付成功 界面的相关bean
 * 
 */
public class PayBean {

	/**
	 * Order summary for this payment, including the order id, payable amount and creation date
	 * text, read through getOrderinfo.
	 */
	private PayOrderInfo orderinfo;
	/**
	 * Payment parameters of type PayParam, the same type PayModel keeps in mapParams.
	 */
	private PayParam payoff;
	
	/*付款成功分享信息*/
	private PaySucessShareInfo shareinfo;
	
	/*本次返息*/
	private List<CashbackCoupon> FXList;
	/*本次返现*/
	private List<CashbackCoupon> XJList;
	
	
	/*商家实际付款*/
	private String actAmount;
	/*cdn路径*/
	private String cdnPath;
	/*返现总额*/
	private String disAmount;
	/*返现类型*/
	private String disType;
	/*码返息金额*/
	private String fan;
	/*返息说明*/
	private String fxInfoContent;
	/*返息最低比例*/
	private String fxRadioLower;
	/*返息最大比例*/
	private String fxRadioUpper;
	/*获赠表现金额*/
	private String giveActAmount;
	/*奖票金额*/
	private String hui;
	/*活动ID*/
	private String activityCode;
	/*商家收取返息比例*/
	private String innerFxRadio;
	/*商家名称*/
	private String merchantCname;
	/*商家编号*/
	private String merchantId;
	/*点赞返现封顶*/
	private String returnCap;
	/*点赞有效天数*/
	private String returnCapDay;
	/*用户登陆邮箱*/
	private String userAccount;
	/*用户ID*/
	private String userId;
	/*返息时商家官网*/
	private String website;
	/*获赠票返开业余额*/
	private String zeng;
	/*大促集点活动回传积分参数*/
	private List<HuiBean> DCList;
	/*赠片活动*/
	private List<ZengBean> ZPList;
	/*加价购买商品的记录*/
	private List<ZbuyModel> zbuyList;
	
	
	/**
	 * Returns the share details, whose shareflag string is described in PaySucessShareInfo as 0
	 * for off and 1 for on.
	 */
	public PaySucessShareInfo getShareinfo() {
		return shareinfo;
	}

	public String getActivityCode() {
		return activityCode;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public void setShareinfo(PaySucessShareInfo shareinfo) {
		this.shareinfo = shareinfo;
	}


	public PayOrderInfo getOrderinfo() {
		return orderinfo;
	}

	/**
	 * Like every reference field here, payoff starts as null and stays null until something
	 * assigns it, so callers should check it before use.
	 */
	public PayParam getPayoff() {
		return payoff;
	}

	public void setPayoff(PayParam payoff) {
		this.payoff = payoff;
	}

	public void setOrderinfo(PayOrderInfo orderinfo) {
		this.orderinfo = orderinfo;
	}

	public List<CashbackCoupon> getFXList() {
		return FXList;
	}
	/**
	 * The assignment works without this only because the parameter fXList differs from the field
	 * FXList in case, and renaming the parameter to FXList would shadow the field and turn this
	 * into a self-assignment.
	 */
	public void setFXList(List<CashbackCoupon> fXList) {
		FXList = fXList;
	}
	public List<CashbackCoupon> getXJList() {
		return XJList;
	}
	/**
	 * The same case difference keeps the parameter xJList apart from the field XJList.
	 */
	public void setXJList(List<CashbackCoupon> xJList) {
		XJList = xJList;
	}
	public String getActAmount() {
		return actAmount;
	}
	public void setActAmount(String actAmount) {
		this.actAmount = actAmount;
	}
	public String getCdnPath() {
		return cdnPath;
	}
	public void setCdnPath(String cdnPath) {
		this.cdnPath = cdnPath;
	}
	public String getDisAmount() {
		return disAmount;
	}
	public void setDisAmount(String disAmount) {
		this.disAmount = disAmount;
	}
	public String getDisType() {
		return disType;
	}
	public void setDisType(String disType) {
		this.disType = disType;
	}
	public String getFan() {
		return fan;
	}
	public void setFan(String fan) {
		this.fan = fan;
	}
	public String getFxInfoContent() {
		return fxInfoContent;
	}
	public void setFxInfoContent(String fxInfoContent) {
		this.fxInfoContent = fxInfoContent;
	}
	/**
	 * The lower and upper ratio bounds are separate strings, and nothing here checks that lower
	 * does not exceed upper.
	 */
	public String getFxRadioLower() {
		return fxRadioLower;
	}
	public void setFxRadioLower(String fxRadioLower) {
		this.fxRadioLower = fxRadioLower;
	}
	public String getFxRadioUpper() {
		return fxRadioUpper;
	}
	public void setFxRadioUpper(String fxRadioUpper) {
		this.fxRadioUpper = fxRadioUpper;
	}
	public String getGiveActAmount() {
		return giveActAmount;
	}
	public void setGiveActAmount(String giveActAmount) {
		this.giveActAmount = giveActAmount;
	}
	public String getHui() {
		return hui;
	}
	public void setHui(String hui) {
		this.hui = hui;
	}
	public String getInnerFxRadio() {
		return innerFxRadio;
	}
	public void setInnerFxRadio(String innerFxRadio) {
		this.innerFxRadio = innerFxRadio;
	}
	public String getMerchantCname() {
		return merchantCname;
	}
	public void setMerchantCname(String merchantCname) {
		this.merchantCname = merchantCname;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * returnCap and returnCapDay pair a cap with a count of days, both as unparsed strings.
	 */
	public String getReturnCap() {
		return returnCap;
	}
	public void setReturnCap(String returnCap) {
		this.returnCap = returnCap;
	}
	public String getReturnCapDay() {
		return returnCapDay;
	}
	public void setReturnCapDay(String returnCapDay) {
		this.returnCapDay = returnCapDay;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getZeng() {
		return zeng;
	}
	public void setZeng(String zeng) {
		this.zeng = zeng;
	}
	public List<HuiBean> getDCList() {
		return DCList;
	}
	/**
	 * setDCList and setZPList also rely on the parameter differing from the field only in case.
	 */
	public void setDCList(List<HuiBean> dCList) {
		DCList = dCList;
	}
	public List<ZengBean> getZPList() {
		return ZPList;
	}
	public void setZPList(List<ZengBean> zPList) {
		ZPList = zPList;
	}

	/**
	 * Returns the stored ZbuyModel list itself, so changes a caller makes to it are visible
	 * through this bean.
	 */
	public List<ZbuyModel> getZbuyList() {
		return zbuyList;
	}

	public void setZbuyList(List<ZbuyModel> zbuyList) {
		this.zbuyList = zbuyList;
	}
}
