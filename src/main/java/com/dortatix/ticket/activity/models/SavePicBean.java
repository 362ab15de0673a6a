package com.dortatix.ticket.activity.models;

/**
 * Holds two strings, userface and userqrcode, with getters and setters, and userqrcode is declared
 * after its accessors.
 */
public class SavePicBean {
    private String userface;

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getUserqrcode() {
        return userqrcode;
    }

    public void setUserqrcode(String userqrcode) {
        this.userqrcode = userqrcode;
    }

    private String userqrcode;
}
