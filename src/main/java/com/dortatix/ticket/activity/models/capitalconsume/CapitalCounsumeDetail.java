/*
 * Pairs a list of CapitalDetailBean rows with the remaining amount, as the data carried by
 * CapitalDetailModel.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import java.util.List;

public class CapitalCounsumeDetail {
	/**
	 * The setter stores the list reference and the getter returns it unchanged, so an unset list
	 * reads back as null.
	 */
	private List<CapitalDetailBean> capitalConsumeDetail;
	private String remainAmount;
	public List<CapitalDetailBean> getCapitalConsumeDetail() {
		return capitalConsumeDetail;
	}
	public void setCapitalConsumeDetail(List<CapitalDetailBean> capitalConsumeDetail) {
		this.capitalConsumeDetail = capitalConsumeDetail;
	}
	public String getRemainAmount() {
		return remainAmount;
	}
	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}
	
}
