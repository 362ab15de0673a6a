/*
 * Serializable set of share details shown after payment: a flag, title, content, icon, link and
 * image, kept in public string fields.
 */
package com.dortatix.ticket.activity.models;

import java.io.Serializable;

public class PaySucessShareInfo implements Serializable {
/*	shareflag:0表示未开启，1表示开启
			sharetitle：标题
					sharecontent:内容
							shareicon：商家头像
									shareurl：分享地址，末尾为商家拼音
													shareimg:参与分享图片
*/	

	@Override
	public String toString() {
		// Prints every field on one line, and a null value appears as the text null inside its
		// quotes.
		return "PaySucessShareInfo{shareflag='" + shareflag + "', sharecontent='"
				+ sharecontent + "', shareicon='" + shareicon + "', shareurl='"
				+ shareurl + "', sharetitle='" + sharetitle + "', shareimg='"
				+ shareimg + "'}";
	}
	public String shareflag;
	public String sharecontent;
	public String shareicon;
	public String shareurl;
	public String sharetitle;
	public String shareimg;
}
