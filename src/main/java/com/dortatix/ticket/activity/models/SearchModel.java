/*
 * Response model whose data list holds SearchBean entries.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class SearchModel extends ModelBase {

    private List<SearchBean> data;

    public List<SearchBean> getData() {
        return data;
    }
}
