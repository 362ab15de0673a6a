/*
 * Public-field merchant record in which every value, including distance and coordinates, is text;
 * timeLimit holds string pairs, and week is a separate string.
 */
package com.dortatix.ticket.activity.models;

import java.util.Map;

public class BaseMerchantBean {

    public String id;
    public String said;
    public String textTag;
    public String consumeTag;
    public String rtype;
    public String salePoint;
    public String returnCap;
    public String returnCapDay;
    public String normalCashBack;
    public String name;
    public String title;
    public String imageUrl;
    public String articleUr;
    public String distance;
    public Map<String,String> timeLimit;
    public String week;
    public Location location;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing BaseMerchantBean;
     * lat and lon stay strings.
     */
    class Location {
        public String lat;
        public String lon;
    }
}
