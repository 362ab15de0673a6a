/*
 * Public-field record of three strings: cdnPath, kfMobile and refundMemo.
 */
package com.dortatix.ticket.activity.models;

public class CommonBean {

    public String cdnPath;
    public String kfMobile;
    public String refundMemo;
}
