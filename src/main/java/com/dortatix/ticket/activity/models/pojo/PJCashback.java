package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class PJCashback implements Serializable {

	/**
	 * Changing this value stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** ID */
	public String mid;
	/** 用户ID */
	public String userUid;
	public String createDate;
	public String createDateStr;
	/** 补贴金额 */
	public String amount;
	/** 手续费 */
	public String counterFee;
	/** 补贴标题 */
	public String typeTitle;
	/** 补贴内容 */
	public String typeContent;
	/** 状态 0-已上账  1-失败  2-处理中  3-人工审核*/
	public String field3;
}
