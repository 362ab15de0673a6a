/*
 * Request holder for address add and edit calls; every field starts as an empty string, so unset
 * values still go out as "".
 */
package com.dortatix.ticket.activity.models.pojo;

public class AddressReq {

    public String uid = "";
    public String addresstype = "";
    public String receiveuser = "";
    public String address = "";
    public String zipcode = "";
    public String mobileno = "";
    public String districtname = "";
    public String provincename = "";
    public String cityname = "";

    public  String uaid ="";
}
