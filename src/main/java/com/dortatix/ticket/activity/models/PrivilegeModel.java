package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;

import java.util.List;

public class PrivilegeModel extends ModelBase {

	/**
	 * 返现
	 */
	protected List<CashbackCoupon> data;

	/**
	 * Returns the protected data list, which subclasses can assign directly.
	 */
	public List<CashbackCoupon> getPrivilegeList() {
		return data;
	}
	
}
