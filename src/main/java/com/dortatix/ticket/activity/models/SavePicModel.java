/*
 * ModelBase result whose data payload is one SavePicBean, with a getter and setter.
 */
package com.dortatix.ticket.activity.models;

public class SavePicModel extends ModelBase {
    private SavePicBean data;

    public SavePicBean getData() {
        return data;
    }

    public void setData(SavePicBean data) {
        this.data = data;
    }
}
