/*
 * Order summary for a finished payment: order id and merchant order number, payable, discount,
 * interest and other amounts, merchant name, creation date text and two descriptions. All values
 * are strings with plain accessors, so formatting and parsing are left to callers.
 */
package com.dortatix.ticket.activity.models;

public class PayOrderInfo {
	 private String oid;
	 private String payableAmount;
	 private String merchantCName;
	 private String disAmount;
	 private String allFxAmount;
	 private String createDateStr;
	 private String amount;
	 private String mOrderNo;
	 private String hAmount;
	 private String yAmount;
	 /**
	  * Accessors for fields that have one lowercase letter before a capital, such as yAmount,
	  * mOrderNo and hAmount, are named getyAmount, getmOrderNo and gethAmount, and renaming them
	  * changes the JavaBeans property names derived from them.
	  */
	 public String getyAmount() {
	        return yAmount;
	    }
	 public void setyAmount(String yAmount) {
	        this.yAmount = yAmount;
	    }
	 public String getAmount() {
		return amount;
	}
	public String getmOrderNo() {
			return mOrderNo;
	}
	public void setmOrderNo(String mOrderNo) {
	    this.mOrderNo = mOrderNo;
	}
	public void setAmount(String amount) {
	        this.amount = amount;
	}
	public String getMerchantCName() {
		return merchantCName;
	}
	public void setMerchantCName(String merchantCName) {
		this.merchantCName = merchantCName;
	}
	public String getDisAmount() {
		return disAmount;
	}
	public void setDisAmount(String disAmount) {
		this.disAmount = disAmount;
	}
	public String getAllFxAmount() {
		return allFxAmount;
	}
	public void setAllFxAmount(String allFxAmount) {
		this.allFxAmount = allFxAmount;
	}
	
	/*奖票*/
	public String gethAmount() {
		return hAmount;
	}
	public void sethAmount(String hAmount) {
		this.hAmount = hAmount;
	}
	/*收集卡零零购*/
	private String vamount;
	/**
	 * vamount, giftDesc and fxDesc are declared next to their accessors, apart from the other
	 * fields, but behave the same way.
	 */
	public String getVamount() {
		return vamount;
	}
	public void setVamount(String vamount) {
		this.vamount = vamount;
	}
	
	public String getCreateDateStr() {
		return createDateStr;
	}
	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	private String giftDesc;
	
	public String getGiftDesc() {
		return giftDesc;
	}
	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}

	
	private String fxDesc;
	
	public String getFxDesc() {
		return fxDesc;
	}
	public void setFxDesc(String fxDesc) {
		this.fxDesc = fxDesc;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getPayableAmount() {
		return payableAmount;
	}

	public void setPayableAmount(String payableAmount) {
		this.payableAmount = payableAmount;
	}
}
