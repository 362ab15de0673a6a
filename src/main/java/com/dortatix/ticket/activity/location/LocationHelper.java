/*
 * Caches the latest Baidu location result in a private SharedPreferences file named by
 * LOCATION_SHARED and reads it back for other screens. saveLocation must run first. Until it does,
 * getLocType returns 0, getCity returns an empty string and getLocation returns a network-provider
 * Location at 0,0. Latitude and longitude are stored as strings and parsed back to double on read,
 * while the type is stored as an int and the radius as a float.
 */
package com.dortatix.ticket.activity.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.dortatix.ticket.activity.utils.LogUtil;

public class LocationHelper {

    public final static String LOCATION_SHARED = "bd_location";
    public final static String LOCATION_LON = "bd_lon";
    public final static String LOCATION_LAT = "bd_lat";
    public final static String LOCATION_RADIUS = "bd_radius";
    public final static String LOCATION_TYPE = "bd_type";
    public final static String LOCATION_TIME = "bd_time";
    /**
     * LOCATION_SCOPE, LOCATION_DISTANCE and the keys below belong to the same file, but
     * saveLocation writes none of them; it stores only lon, lat, type, addr, city, time and
     * radius.
     */
    public final static String LOCATION_SCOPE = "bd_scope";
    public final static String LOCATION_DISTANCE = "bd_distance";
    public final static String LOCATION_ADDR = "bd_addr";
    public final static String LOCATION_CITY = "bd_city";

    public final static String LOCATION_LAT_FILM = "bd_lat_film";
    public final static String LOCATION_LON_FILM = "bd_lon_film";

    public final static String LOCATION_POI = "cinema_poi";
    public final static String LOCATION_POI_HASNOTIFY = "cinema_poi_hasnotify";

    /**
     * 保存定位信息
     */
    public static void saveLocation(Context context, BDLocation location) {
        // Each put below uses its own edit() and commit(), so every value is written synchronously
        // before the next one starts.
        SharedPreferences preferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);

        // 只有网络定位(161)或GPS定位(61)成功时才保存经纬度
        if (location.getLocType() == 161 || location.getLocType() == 61) {
            preferences.edit().putString(LOCATION_LON, String.valueOf(location.getLongitude())).commit();
            preferences.edit().putString(LOCATION_LAT, String.valueOf(location.getLatitude())).commit();
        } else {
            // Any other result type stores the text 0.00, so a failed fix replaces the previous
            // coordinates instead of leaving stale ones, and getLocation later parses both values
            // as 0.0.
            preferences.edit().putString(LOCATION_LON, "0.00").commit();
            preferences.edit().putString(LOCATION_LAT, "0.00").commit();
        }
        LogUtil.e("经纬度存储定位===" + preferences.getString(LOCATION_LON, "0") + "    " + preferences.getString(LOCATION_LAT, "0"));
        // The type is stored for every result, failures included, so getLocType reports what the
        // last attempt returned even when the coordinates were zeroed.
        preferences.edit().putInt(LOCATION_TYPE, location.getLocType()).commit();
        preferences.edit().putString(LOCATION_ADDR, location.getAddrStr()).commit();
        preferences.edit().putString(LOCATION_CITY, location.getCity()).commit();
        preferences.edit().putString(LOCATION_TIME, location.getTime()).commit();
        preferences.edit().putFloat(LOCATION_RADIUS, location.getRadius()).commit();
    }

    /**
     * 判断当前定位的结果
     */
    public static int getLocType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved, unlike getLocation, which assumes 161 in the same
        // case.
        return preferences.getInt(LOCATION_TYPE, 0);
    }

    /**
     * 获取定位位置
     */
    public static Location getLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
        // Only 161 maps to the network provider; 61 and every failure type map to gps. For
        // example, a saved type 61 with lon 12.5 gives provider gps and longitude 12.5.
        int type = preferences.getInt(LOCATION_TYPE, 161);
        Location location = new Location(type == 161 ? "network" : "gps");
        // Double.valueOf parses the stored text, and the 0.00 default yields 0.0 when no location
        // was ever saved.
        location.setLongitude(Double.valueOf(preferences.getString(LOCATION_LON, "0.00")));
        location.setLatitude(Double.valueOf(preferences.getString(LOCATION_LAT, "0.00")));
        LogUtil.e("经纬度获取定位===" + preferences.getString(LOCATION_LON, "0") + "    " + preferences.getString(LOCATION_LAT, "0"));
        return location;
    }

    /**
     * 获取城市
     */
    public static String getCity(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCATION_SHARED, Context.MODE_PRIVATE);
        return preferences.getString(LOCATION_CITY, "");
    }

}
