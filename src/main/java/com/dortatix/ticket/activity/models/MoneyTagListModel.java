/*
 * Wraps a list of MoneyTagModel entries as the data payload of a ModelBase result, with a toString
 * that prints the list.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class MoneyTagListModel extends ModelBase {

    private List<MoneyTagModel> data;

    public List<MoneyTagModel> getData() {
        return data;
    }

    public void setData(List<MoneyTagModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MoneyTagListModel{" +
                "data=" + data +
                '}';
    }
}
