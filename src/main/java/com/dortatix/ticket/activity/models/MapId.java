/*
 * Stores per-key long values in a private SharedPreferences file named mapId, opened through the
 * application context. Each attr gets two entries, attr+"mapid" and attr+"timeFresh". Reads return
 * -1 when an entry is absent, and deleteAllSp wipes both kinds of entry for every attr.
 */
package com.dortatix.ticket.activity.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortatix.ticket.activity.MyApplication;

public class MapId {
    private static final String USER_STORE_MAP = "mapId";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(USER_STORE_MAP, Context.MODE_PRIVATE);
    }

    public static void deleteAllSp() {
        SharedPreferences sp = getSp();
        // commit writes to disk synchronously on the calling thread. Its boolean result is dropped
        // here, and in both setters as well.
        sp.edit().clear().commit();
    }

    public static SharedPreferences getSpKey() {
        return getSp();
    }


    public static void setMapIdSort(String attr, long value) {
        // Keys are plain concatenation, so an attr of "home" is stored under "homemapid".
        getSp().edit().putLong(attr + "mapid", value).commit();
    }


    public static long getMapIdSort(String attr) {
        return getSp().getLong(attr + "mapid", -1);
    }

    public static void setTimeFresh(String attr, long value) {
        getSp().edit().putLong(attr + "timeFresh", value).commit();
    }
    public static long getTimeFresh(String attr) {
        return getSp().getLong(attr + "timeFresh", -1);
    }
}
