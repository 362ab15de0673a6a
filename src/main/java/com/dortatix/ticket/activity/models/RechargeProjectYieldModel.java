/*
 * Lazily created shared CashBackModel subclass that adds a rechargeProjectYield string and its own
 * success test.
 */
package com.dortatix.ticket.activity.models;

public class RechargeProjectYieldModel extends CashBackModel {

    private static RechargeProjectYieldModel sInstance;
    
    private RechargeProjectYieldModel() {}
    
    public static RechargeProjectYieldModel getInstance() {
        if (sInstance == null) {
            sInstance = new RechargeProjectYieldModel();
        }
        return sInstance;
    }
    public String rechargeProjectYield;
    
    /**
     * Success holds only when resultCode equals the exact string 112700, and calling equals on the
     * literal means a null resultCode gives false instead of an exception.
     */
    @Override
    public boolean isSuccess() {
        return "112700".equals(resultCode);
    }
}
