/*
 * One user message with a read flag, title, content, type name, owner uid, and its send time both
 * as sendDt and as a separate string.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class Message implements Serializable {
	public String isRead;
	public String msgContent;
	public String msgId;
	public String msgTitle;
	public String msgTypeName;
	public String sendDt;
	public String sendDtString;
	public String uid;
}
