/*
 * ModelBase response whose data field carries a BankInfoBean payload.
 */
package com.dortatix.ticket.activity.models;

public class BankInfoModel extends ModelBase {
    public BankInfoBean data;
}
