package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

/**
 * 商家现金返利 bean
 */
public class MerchantCashback implements Serializable {
	
	/**
	 * Changing this value stops instances serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	public String merchantId;
	public String merchantCname;
	/** 商家id */
	public String mid;
	/** 商家id */
	public String merId;
	public String merCname;
	public String distance;

	/**
	 * These are two separate fields that differ only in letter case; either may be null while the
	 * other is set.
	 */
	public String shopSmallPic;
	public String shopSmallpic;
	/** 营销模式：1-返利 2-赠送 3-折扣 4-体验馆 */
	public String showType;
	/** 返还积分 */
	public String rebates;
	/** 存续期间返利 */
	public String timeRebates;
	/** 返利折扣 */
	public String returnRatio;
	/** 有效期 */
	public String endTime;
	/** 有效期 */
	public String beginTime;
	/**备用 标识符sg：表示展示活动发布，gd表示展示公益发布 */
	public String field1;
	public String field2;
}
