/*
 * Response model whose data is a flat string-to-string map read from the data JSON object.
 */
package com.dortatix.ticket.activity.models;

import java.util.Map;

public class InterestCouponModel extends ModelBase {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
