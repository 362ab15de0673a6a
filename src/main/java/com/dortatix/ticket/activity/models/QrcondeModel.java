/*
 * ModelBase result whose data field is a single string instead of a nested bean.
 */
package com.dortatix.ticket.activity.models;

public class QrcondeModel extends ModelBase {
	/**
	 * 二维码页面地址
	 */
	public String data;
}
