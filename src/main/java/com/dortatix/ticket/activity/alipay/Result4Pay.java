/*
 * Both methods have defaults: the two-argument form forwards to the one-argument form, which does
 * nothing. An implementation overrides whichever form it needs.
 */
package com.dortatix.ticket.activity.alipay;

/**
 * 支付宝支付结果，在支付线程里回调；旧版本商城的付款页只取结果码（单参数形式）
 */
public interface Result4Pay {
    default void onResultPay(String resultStatus, String out_trade_no) {
        onResultPay(resultStatus);
    }

    default void onResultPay(String resultStatus) {
    }
}
