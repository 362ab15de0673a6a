/*
 * One order with its amounts, status fields, numbers and times, plus its goods lines in
 * detailList.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.util.List;

public class Order {
	public String amount;

	public String amount_payable;
	public String create_date;
	public String mer_name;
	public String oid;

	/**
	 * order_on and orderNo, and status and orderStatus, are separate fields; nothing here links or
	 * syncs them.
	 */
	public String order_on;
	public String status;

	public String orderCount;

	public String deliveryNo;

	public String total;

	public String orderStatus;

	public String orderNo;

	public String orderTime;

	public String zAmount;

	public String vAmount;

	public String yAmount;

    public String payAmount;

	public String hAmount;

    /**
     * Holds OrderGoods lines as given; with no initializer, it reads as null when unset.
     */
    public List<OrderGoods> detailList;

}
