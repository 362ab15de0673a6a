/*
 * Generic reply envelope whose payload type is fixed by T at each use, so one class can carry
 * replies with different data shapes.
 */
package com.dortatix.ticket.entity;

/**
 * 接口返回的公共部分：code、msg、ret（会话状态，"100" 为已失效）和 data。
 */
public class PublicClass<T> {

	/**
	 * Status values stay strings, so any numeric check needs parsing first.
	 */
	private String code;
	private String msg;
	private String ret;
	private T data;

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

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
