/*
 * Feedback form fields, each defaulting to an empty string rather than null.
 */
package com.dortatix.ticket.activity.models.pojo;

public class FeedbackReq {
	public String userUid = "";
	public String question = "";
	public String email = "";
	public String name = "";
}
