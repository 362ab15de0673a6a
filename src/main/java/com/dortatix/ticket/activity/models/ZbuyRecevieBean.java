/*
 * Holds a single URL string, read through getUrl.
 */
package com.dortatix.ticket.activity.models;

public class ZbuyRecevieBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
