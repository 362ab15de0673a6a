/*
 * Reply bean with the same status fields as PublicClass but a fixed String payload instead of a
 * type parameter.
 */
package com.dortatix.ticket.entity;

/**
 * 未完成订单：data 为订单数。
 */
public class UnfinshedIndent {

	private String code;
	private String msg;
	/**
	 * The count arrives as text; null or non-numeric values are not rejected here.
	 */
	private String data;
	private String ret;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}
}
