/*
 * One goods entry in an order request; each field defaults to an empty string.
 */
package com.dortatix.ticket.activity.models.pojo;

public class OrderGoodsReq {
	public String goodsid ="";
	public String buynum ="";
	public String fromuserid ="";
	public String cartid ="";
    public String ticketId ="";
}
