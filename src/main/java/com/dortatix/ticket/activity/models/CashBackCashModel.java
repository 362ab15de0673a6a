/*
 * Shared cashback-list response that reports success only when the inherited resultCode equals the
 * literal 104500.
 */
package com.dortatix.ticket.activity.models;

public class CashBackCashModel extends CashBackModel {

    private static CashBackCashModel sInstance;

    public static CashBackCashModel getInstance() {
        if (sInstance == null)
            sInstance = new CashBackCashModel();

        return sInstance;
    }

    private CashBackCashModel(){}

    @Override
    public boolean isSuccess() {
        return "104500".equals(resultCode);
    }
}
