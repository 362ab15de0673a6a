/*
 * Response model listing PayTypeBean entries in data, left null after a failed request.
 */
package com.dortatix.ticket.activity.models.capitalconsume;

import com.dortatix.ticket.activity.models.ModelBase;

import java.util.List;

public class PayTypeModel extends ModelBase {

    private List<PayTypeBean> data;

    public List<PayTypeBean> getData() {
        return data;
    }
}
