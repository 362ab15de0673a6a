package com.dortatix.ticket.activity.alipay;

/**
 * 支付宝支付结果，在支付线程里回调
 */
public interface Result4Pay {
    void onResultPay(String resultStatus, String out_trade_no);
}
