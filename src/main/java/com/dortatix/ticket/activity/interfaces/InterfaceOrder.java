/*
 * Three no-argument callbacks: onCancle, onPaySueecss and onRefundSueecss.
 */
package com.dortatix.ticket.activity.interfaces;

public interface InterfaceOrder {
    void onCancle();

    void onPaySueecss();

    void onRefundSueecss();
}
