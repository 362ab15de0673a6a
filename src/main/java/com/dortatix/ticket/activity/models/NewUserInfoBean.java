/*
 * Pairs a message count, kept as a string, with a UserBean user record, each read and written
 * through its own getter and setter.
 */
package com.dortatix.ticket.activity.models;

public class NewUserInfoBean {
    private String msgNum;
    private UserBean userinfo;

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }
}
