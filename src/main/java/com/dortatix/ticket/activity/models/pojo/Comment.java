/*
 * A comment entry with id, number and text, each defaulting to an empty string.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Comment {
	public String id = "";
	public String number = "";
	public String comment = "";
}
