/*
 * Shared cashback-interest response that reports success only when resultCode equals 112300, and
 * adds activity and welfare-amount fields.
 */
package com.dortatix.ticket.activity.models;

public class CashBackInterestModel extends CashBackModel {

    private static CashBackInterestModel sInstance;

    public static CashBackInterestModel getInstance() {
        if (sInstance == null)
            sInstance = new CashBackInterestModel();

        return sInstance;
    }

    private CashBackInterestModel(){}

    @Override
    public boolean isSuccess() {
        return "112300".equals(resultCode);
    }

    /**
     * All five fields are strings. The amounts must be parsed before any arithmetic, and each
     * description is display text paired with its amount.
     */
    public String activity; //是否有充值补贴活动：0 没有； 1 有
    public String costWelfareAmount; //购买福利金额
    public String costWelfareAmountDesc; //购买福利金额描述
    public String rechargeWelfareAmount; //充值补贴福利金额
    public String rechargeWelfareAmountDesc; //充值补贴福利金额描述

}
