/*
 * Wraps a list of CapitalBean accounts as the data payload of a ModelBase response; the list is
 * stored and returned as given.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import com.dortatix.ticket.activity.models.ModelBase;

import java.util.List;

public class CapitalListModel extends ModelBase {

	private List<CapitalBean> data;
	public List<CapitalBean> getData() {
		return data;
	}
	public void setData(List<CapitalBean> data) {
		this.data = data;
	}

}
