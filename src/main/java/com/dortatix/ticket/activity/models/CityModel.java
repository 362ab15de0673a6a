/*
 * Holds a city id, name and image URL as strings, readable through getters only.
 */
package com.dortatix.ticket.activity.models;

public class CityModel {

    private String cityId;
    private String cityName;
    private String cityImg;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityImg() {
        return cityImg;
    }
}
