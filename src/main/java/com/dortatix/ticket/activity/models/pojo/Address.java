/*
 * Plain serializable holder for one stored delivery address, with every value kept as a string and
 * the display parts defaulting to empty.
 */
package com.dortatix.ticket.activity.models.pojo;

import java.io.Serializable;

//获取地址对象
public class Address implements Serializable {
    public String uid;
    public String uaid;
    public String address = "";

    public String districtname = "";


    public String provincename = "";

    public String zipcode;

    public String cityname = "";
    public String receiveuser;

    public String mobileno;

    public String addresstype;
    public String isdefault;
    public String updatetime;
    public String telphone;

    public String isdel;
    public String field1;
    public String field2;

    /**
     * Joins province, city and street with no separator and leaves out district, so "A", "B" and
     * "C" print as "ABC".
     */
    @Override
    public String toString() {
        return provincename + cityname+address;
    }
}
