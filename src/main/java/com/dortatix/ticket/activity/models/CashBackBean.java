/*
 * Holds nine text fields, among them an amount, a counter fee, an order number and a creation date
 * string, exposed only through getters. No setter or constructor writes them, so each stays null
 * unless code outside the class fills it, for instance Gson matching JSON keys to field names.
 */
package com.dortatix.ticket.activity.models;

public class CashBackBean {

    private String id;
    private String type;
    private String typeTitle;
    private String typeContent;
    /**
     * Amount and counter fee are strings, so any arithmetic needs the caller to parse them first.
     */
    private String amount;
    private String counterFee;
    private String orderNo;
    private String createDateString;
    private String field3;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public String getAmount() {
        return amount;
    }

    public String getCounterFee() {
        return counterFee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateDateString() {
        return createDateString;
    }

    public String getField3() {
        return field3;
    }
}
