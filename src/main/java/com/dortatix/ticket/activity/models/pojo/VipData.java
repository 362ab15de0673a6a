/*
 * One VIP shop entry with pictures, names, subtitle and goods info; all fields are strings left
 * null until assigned.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class VipData implements Serializable {

    public String merchant_id;
    public String rid;
    public String shop_pri;
    public String shop_pic;
    public String info;
    public String shop_have_goods;
    public String shop_name;
    public String pic;
    public String name;
    public String subhead; // 副标题


}
