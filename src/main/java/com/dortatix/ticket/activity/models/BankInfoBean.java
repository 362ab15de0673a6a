/*
 * Holds a bank name; nothing in this class ever assigns it.
 */
package com.dortatix.ticket.activity.models;

public class BankInfoBean {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
