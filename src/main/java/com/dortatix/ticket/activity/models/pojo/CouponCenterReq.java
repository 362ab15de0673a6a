/*
 * Query fields for the coupon center, covering activity, coupon, tag, area and paging filters.
 */
package com.dortatix.ticket.activity.models.pojo;

public class CouponCenterReq {
    public String activityType = "";
    public String couponId = "";
    public String couponType = "";
    public String activityId = "";
    /**
     * From userId on, fields have no initializer and start as null, unlike the four empty-string
     * fields above.
     */
    public String userId;
    /**消费标签 */
    public String consumeTag;
    /**特色标签*/
    public String textTag;
    /**附近*/
    public String area;
    /**页码*/
    public String pageNo;
    /**页码大小*/
    public String pageSize;

}
