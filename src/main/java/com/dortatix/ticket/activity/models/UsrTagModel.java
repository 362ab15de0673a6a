/*
 * Adds a UsrTagBean data payload to ModelBase, stored and returned by reference.
 */
package com.dortatix.ticket.activity.models;

public class UsrTagModel extends ModelBase {
    private UsrTagBean data;

    public UsrTagBean getData() {
        return data;
    }

    public void setData(UsrTagBean data) {
        this.data = data;
    }
}
