/*
 * One merchant location, with every field defaulting to an empty string.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

public class TicketMerchant implements Serializable {

    public String province_name = "";
    public String district_name = "";
    public String address = "";
    public String longitude = "";
    public String latitude = "";
    public String merchant_id = "";
    public String merchant_cname = "";

    /**
     * Joins province, district and street with no separator; an unset part is "" and adds nothing.
     */
    public String getAddress() {
        return province_name + district_name + address;
    }
}
