/*
 * Describes one ticket with its goods details, image arrays and the merchants listed for it; it is
 * Serializable, so the entries in merList must be too, as TicketMerchant is.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable {

    public String gid;
    public String uid;
    public String goods_name;
    public String use_count;
    public String end_time;
    public String ticket_pass; //消费密码
    public String gdescription; // 商品描述
    public String is_img; // 是否有延伸图片

    public String[] Goods_AdImg;
    public String[] IntroductionImg;

    /**
     * 商品的商家列表
     */
    public List<TicketMerchant> merList;

}
