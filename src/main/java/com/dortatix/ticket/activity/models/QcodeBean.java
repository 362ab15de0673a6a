/*
 * Serializable pair of CashbackCoupon lists, FXList and XJList, the same two lists PayBean
 * carries.
 */
package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;

import java.io.Serializable;
import java.util.List;

public class QcodeBean implements Serializable {

	private List<CashbackCoupon> FXList;
	private List<CashbackCoupon> XJList;

	public List<CashbackCoupon> getFXList() {
		return FXList;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which lets the
	 * assignment reach the field without this.
	 */
	public void setFXList(List<CashbackCoupon> fXList) {
		FXList = fXList;
	}

	public List<CashbackCoupon> getXJList() {
		return XJList;
	}

	public void setXJList(List<CashbackCoupon> xJList) {
		XJList = xJList;
	}
	

}
