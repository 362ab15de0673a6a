/*
 * Shared cashback-recharge response whose isSuccess is true only when resultCode equals 104400; a
 * null code yields false.
 */
package com.dortatix.ticket.activity.models;

public class CashBackRechargeModel extends CashBackModel {

    private static CashBackRechargeModel sInstance;

    public static CashBackRechargeModel getInstance() {
        if (sInstance == null)
            sInstance = new CashBackRechargeModel();

        return sInstance;
    }

    private CashBackRechargeModel(){}

    @Override
    public boolean isSuccess() {
        return "104400".equals(resultCode);
    }

}
