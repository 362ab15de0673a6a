/*
 * Holds six strings, type, amount, desc, time, orderNo and investOrderNo, through getters only.
 * Amount and time are text, so callers parse them before arithmetic or sorting.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

public class CapitalDetailBean {

    private String type;
    private String amount;
    private String desc;
    private String time;
    private String orderNo;
    private String investOrderNo;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getInvestOrderNo() {
        return investOrderNo;
    }
}
