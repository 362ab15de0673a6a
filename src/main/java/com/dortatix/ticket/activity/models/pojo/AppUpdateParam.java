/*
 * Holds five strings; version, status and down_url are public and also have getters, while update
 * and detail_promote are private and readable only through theirs.
 */
package com.dortatix.ticket.activity.models.pojo;

public class AppUpdateParam {

    private String update;
    public String version;
    public String status;
    public String down_url;
    private String detail_promote;

    public String getUpdate() {
        return update;
    }

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getDetail_promote() {
        return detail_promote;
    }
}
