/*
 * Plain bean with one mutable text field, null until setMessage is called.
 */
package com.dortatix.ticket.entity;

/**
 * 推送来的一条提醒。
 */
public class Alerts {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
