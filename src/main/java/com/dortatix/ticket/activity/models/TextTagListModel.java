/*
 * Wraps a list of TextTagModel entries as the data payload of a ModelBase result, with a toString
 * that prints the list.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class TextTagListModel extends ModelBase {

    private List<TextTagModel> data;

    public List<TextTagModel> getData() {
        return data;
    }

    public void setData(List<TextTagModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MoneyTagListModel{" +
                "data=" + data +
                '}';
    }
}
