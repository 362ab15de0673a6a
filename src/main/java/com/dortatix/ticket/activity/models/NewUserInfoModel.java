/*
 * ModelBase result whose data payload is one NewUserInfoBean, exposed through a getter and setter.
 */
package com.dortatix.ticket.activity.models;

public class NewUserInfoModel extends ModelBase {

    private NewUserInfoBean data;

    public NewUserInfoBean getData() {
        return data;
    }

    public void setData(NewUserInfoBean data) {
        this.data = data;
    }
}
