/*
 * Pairs a list of InerestBean items in data with the result code and message inherited from
 * ModelBase.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class InerestModel extends ModelBase {

    private List<InerestBean> data;

    public List<InerestBean> getData() {
        return data;
    }

    public void setData(List<InerestBean> data) {
        this.data = data;
    }
}
