/*
 * Saves and reads one string through static methods, resolving the preferences from the
 * application context on every call.
 */
package com.dortatix.ticket.activity.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortatix.ticket.activity.MyApplication;

/**
 * The login token, kept in the private preferences file "token". storeToken(null) removes it.
 */
public class TokenPersist {
    private static final String TOKEN_STORE_FILE = "token";
    private static final String STORE_TOKEN = "token";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(TOKEN_STORE_FILE, Context.MODE_PRIVATE);
    }

    public static void storeToken(String token) {
        // commit writes synchronously on the calling thread before returning; its boolean result
        // is ignored.
        getSp().edit().putString(STORE_TOKEN, token).commit();
    }

    public static String getToken() {
        // Returns an empty string rather than null when nothing is stored.
        return getSp().getString(STORE_TOKEN, "");
    }
}
