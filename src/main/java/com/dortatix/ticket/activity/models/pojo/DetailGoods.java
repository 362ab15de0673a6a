/*
 * Holds the full detail of one goods item as public fields: prices, merchant and location, tags, a
 * gift list and several image arrays. getGid picks which of two identifier fields to report.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.util.List;

public class DetailGoods {

    /**
     * getGid gives id precedence over gid, so when both are set only id is reported.
     */
    public String id;
    /**
     * id
     */
    public String gid;
    /**
     * fid
     */
    public String fid;
    /**
     * goodsID
     */
    public String goodsId;
    /**
     * 折扣
     */
    public String discount;
    /**
     * 折扣类型
     */
    public String discount_type;
    public String ticketId;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品签名
     */
    public String gdescription;
    /**
     * 商品价格
     */
    public String goodsPrice;
    /**
     * 营销价
     */
    public String discountPrice;
    // 会员价
    public String memberPrive;
    /**
     * 商品数量
     */

    public String goodsNum;
    /**
     * 商品类型
     */
    public String goodType;
    /**
     * 是否上下架(1:上架，0：下架)
     */
    public String isSale;
    public String isImg;
    /**
     * 地址
     */
    public String address;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 商家id
     */
    public String merchantID;
    /**
     * 商家名称
     */
    public String mname;
    /**
     * 商户Logo
     */

    public String mpic;
    /**
     * 标签1
     */
    public String good_tage1;
    /**
     * 标签2
     */

    public String good_tage2;
    /**
     * s_title1 to s_title3 and s_titleList are separate fields; nothing here keeps the three
     * strings and the array in step.
     */
    public String s_title1;
    public String s_title2;
    public String s_title3;
    /**
     * Arrays and the gift list have no initializer, so any of them reads as null until assigned.
     */
    public String[] s_titleList;
    /**
     * 赠送商品（类表）
     */
    public List<GiveGoods> giveGoods;
    /**
     * 图文详情
     */

    public String[] introductionImg;
    /**
     * 分享url
     */
    public String shareUrl;
    /**
     * 分享图片
     */
    public String smallImg;
    /**
     * 分享内容
     */

    public String shareContent;
    /**
     * 轮播图
     */
    public String[] goodsAdImg;

    /**
     * Returns id when it is non-null and non-empty, otherwise gid. For example, id "" with gid
     * "42" gives "42", id "7" gives "7" whatever gid holds, and both null gives null.
     */
    public String getGid() {
        return id != null && id.length() > 0 ? id : gid;
    }

}
