/*
 * Holds five strings, username, idcard, mobile, mobilestar and tips, readable only through
 * getters. It is Serializable without an explicit serialVersionUID, so field changes alter the
 * derived id.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import java.io.Serializable;

public class ApplyBindBean implements Serializable {

    private String username;
    private String idcard;
    private String mobile;
    private String mobilestar;
    private String tips;

    public String getUsername() {
        return username;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobilestar() {
        return mobilestar;
    }

    public String getTips() {
        return tips;
    }
}
