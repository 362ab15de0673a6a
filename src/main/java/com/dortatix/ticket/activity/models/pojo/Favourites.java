/*
 * One favourite entry that links a favourite id to a goods id and type, and carries the goods
 * name, description, image and member price.
 */
package com.dortatix.ticket.activity.models.pojo;

public class Favourites {
    /**
     * 收藏id
     */
    public String fid;
    /**
     * 收藏商品id
     */
    public String goodsid;
    /**
     * 收藏类型
     */
    public String favType;
    public String goodsName;

    public String gdescription;
    public String smallImg;

    // 会员价
    public String memberPrive;

}
