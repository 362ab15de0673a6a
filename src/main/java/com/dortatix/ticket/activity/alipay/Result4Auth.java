/*
 * A callback that receives the parsed AlipayResult of an authorization.
 */
package com.dortatix.ticket.activity.alipay;

/**
 * 支付宝授权结果，在授权线程里回调
 */
public interface Result4Auth {
    void onResultAuth(AlipayResult result);
}
