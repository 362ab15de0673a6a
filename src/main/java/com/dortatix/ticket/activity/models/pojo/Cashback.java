package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

/**
 * 现金返利 bean
 */
public class Cashback implements Serializable {

	/**
	 * Changing this value stops instances serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	/** ID */
	public String id;
	/** 返利类型  1-订单返利 2-累计消费满额返回本金 */
	public String type;
	/** 状态 0-过期 1-进行中 */
	public String status;
	/** 基金状态 开始投资时间*/
	public String startDate;
	/** 基金状态 到期时间*/
	public String endDate;
	/** 本金 */
	public String sourceAmount;
	/** 收益 */
	public String welfareAmount;
	/** 利率 */
	public String yield;
	/** 到账周期 */
	public String arrivalCycle;
	
}
