/*
 * One privilege item with info, image, name, amount, type, starting price, pay mode, gift flag and
 * start and end dates, all as serializable strings.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class Privilege implements Serializable {
    public String info;
    public String pic;

    public String office_id;
    public String mapp_id;
    public String end_date;
    public String pid;
    public String name;
    public String amount;
    public String pri_type;
    public String starting_price;
    public String pay_mode;
    public String can_give;
    public String start_date;
}
