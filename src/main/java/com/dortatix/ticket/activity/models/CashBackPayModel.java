/*
 * Shared cashback-pay response whose isSuccess is true only when resultCode equals 104600; a null
 * code gives false.
 */
package com.dortatix.ticket.activity.models;

public class CashBackPayModel extends CashBackModel {

    private static CashBackPayModel sInstance;

    public static CashBackPayModel getInstance() {
        if (sInstance == null)
            sInstance = new CashBackPayModel();

        return sInstance;
    }

    private CashBackPayModel(){}

    @Override
    public boolean isSuccess() {
        return "104600".equals(resultCode);
    }
}
