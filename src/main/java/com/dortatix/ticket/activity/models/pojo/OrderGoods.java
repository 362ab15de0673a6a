/*
 * One goods line inside an order: goods id, name, price, detail count, isImg and owning order id.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class OrderGoods implements Serializable {
	public String detailCount;
	public String gid;
	public String goodsName;
	public String isImg;
	public String oid;
	public String price;
}
