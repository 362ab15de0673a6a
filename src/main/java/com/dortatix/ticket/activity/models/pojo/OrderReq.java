/*
 * Order request holding user ids, page size and a status filter, plus a goods list created empty
 * for each instance.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.util.ArrayList;
import java.util.List;

public class OrderReq {
	public String uid = "";
	public String hid = "";
	/** 权限id*/
	public String aid = "";
	/** 每页数量 */
	public String pageSize = "2";
	/** json数组格式的商品 */
	public List<OrderGoodsReq> goods = new ArrayList<OrderGoodsReq>();
	/**0：未付款，1 ：待发货，2：待收货 3：待评价 */
	public String orderStatus = "";
	/** 当前页数 */
	public static String sPageNo = "1";
}
