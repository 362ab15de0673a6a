/*
 * Response model whose data list Gson fills from the JSON key data.
 */
package com.dortatix.ticket.activity.models;

import java.util.List;

public class ChannelModel extends ModelBase {

    private List<ChannelBean> data;

    public List<ChannelBean> getData() {
        return data;
    }
}
