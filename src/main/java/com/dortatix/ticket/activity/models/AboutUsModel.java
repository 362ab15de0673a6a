/*
 * Wraps an AboutUsBean as the data payload of a ModelBase response; toString embeds the bean's own
 * toString.
 */
package com.dortatix.ticket.activity.models;

public class AboutUsModel extends ModelBase {

    private AboutUsBean data;

    public AboutUsBean getData() {
        return data;
    }

    public void setData(AboutUsBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AboutUsModel{" +
                "data=" + data +
                '}';
    }
}
