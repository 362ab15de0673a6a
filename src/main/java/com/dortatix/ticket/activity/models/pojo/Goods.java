/*
 * Summary of one goods item as public strings, with getGid choosing which identifier to report.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Goods {

	public String id;
	public String fid;
	public String gid;
	public String goodsId;
	public String isImg;
	public String ticketId;
	public String discount;
	public String discount_type;
	public String goodsName;
	public String gdescription;
	public String goods_price;
	public String goodType;
	public String discount_price;
	public String s_title1;
	public String s_title2;
	public String s_title3;
	public String good_tage1;
	public String good_tage2;
	public String smallImg;
    public String memberPrive;

    /**
     * Returns id when it is non-null and non-empty, otherwise gid. For example, id "" with gid "9"
     * yields "9", and any non-empty id wins over gid.
     */
    public String getGid() {
		return id != null && id.length() > 0 ? id : gid;
	}
}
