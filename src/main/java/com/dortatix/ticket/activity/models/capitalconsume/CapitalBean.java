/*
 * Holds one capital consumption account entry as plain string properties. Each property is read
 * and written through its own getter and setter, with no conversion or checks.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

public class CapitalBean {
	private String backPic;
	private String name;
	/**
	 * isOpen and balance are kept as text, so callers must compare or parse them themselves. With
	 * no default set, an unset value reads as null.
	 */
	private String isOpen;
	private String balance;
	private String agreementUrl;
	private String thirdpType;//资金消费账户类型： "0"-嘟嘟ETS（本平台），设置为国投支行账单页面链接；"1"-汇聚支付，跳入汇聚支付账单页面；"2"-钱包通，跳入钱包通账单页面
	public String getBackPic() {
		return backPic;
	}
	public void setBackPic(String backPic) {
		this.backPic = backPic;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIsOpen() {
		return isOpen;
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getAgreementUrl() {
		return agreementUrl;
	}
	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}
	/**
	 * Returns the value as stored; the codes listed beside the field are not checked, so any other
	 * text passes through unchanged.
	 */
	public String getThirdpType() {
		return thirdpType;
	}
	public void setThirdpType(String thirdpType) {
		this.thirdpType = thirdpType;
	}

}
