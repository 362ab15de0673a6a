/*
 * ModelBase result whose data payload is one QcodeBean.
 */
package com.dortatix.ticket.activity.models;

public class QcodeModel extends ModelBase {

	private QcodeBean data;

	public QcodeBean getData() {
		return data;
	}

	public void setData(QcodeBean data) {
		this.data = data;
	}


}
