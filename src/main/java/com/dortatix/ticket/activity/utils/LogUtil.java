/*
 * Thin wrappers over android.util.Log that send every error and info message under the single tag
 * "LogUtil".
 */
package com.dortatix.ticket.activity.utils;

import android.util.Log;

/**
 * 统一的日志输出
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
