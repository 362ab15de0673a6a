package com.dortatix.ticket.activity.models;

import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.Privilege;

import java.util.List;

/**
 * ModelBase result with a protected cashback coupon list and a public privilege list.
 */
public class PrivilegeModel extends ModelBase {

	/**
	 * 返现
	 */
	protected List<CashbackCoupon> data;

	/**
	 * 旧版本下单选券（findByUserAndOffice）：本单可用的优惠券
	 */
	public List<Privilege> priList;

	/**
	 * Returns the CashbackCoupon list in data, while the Privilege list is read from the public
	 * priList field directly.
	 */
	public List<CashbackCoupon> getPrivilegeList() {
		return data;
	}
	
}
