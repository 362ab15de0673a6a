/*
 * Shows short toasts from a string resource or from text. The overloads that take no Context fall
 * back to the application Context from MyApplication.
 */
package com.dortatix.ticket.activity.utils;

import android.content.Context;
import android.widget.Toast;

import com.dortatix.ticket.activity.MyApplication;

/**
 * 短提示，不传Context时用Application的
 */
public class MyToast {

    public static void show(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(MyApplication.getContext(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
