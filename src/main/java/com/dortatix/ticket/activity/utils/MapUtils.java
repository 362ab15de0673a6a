/*
 * Shifts a latitude and longitude given as strings into another coordinate frame, using a polar
 * transform with small sinusoidal corrections and fixed offsets.
 */
package com.dortatix.ticket.activity.utils;

public class MapUtils
{
    public static double x_pi = 52.35987755982988;

    /**
     * Takes latitude first, but returns latitude at index 0 and longitude at index 1. Non-numeric
     * text throws NumberFormatException, and null throws NullPointerException.
     */
    public static double[] getLatLong(String Latitude, String Longitude)
    {

        double[] latlng = new double[2];

        double x = Double.parseDouble(Longitude), y = Double.parseDouble(Latitude);
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta) + 0.0065;
        double gg_lat = z * Math.sin(theta) + 0.006;
        latlng[0] = gg_lat;
        latlng[1] = gg_lng;
        return latlng;
    }
}
