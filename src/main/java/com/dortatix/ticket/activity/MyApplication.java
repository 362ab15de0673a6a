/*
 * Keeps the application context in a static field for code that has no Context, and offers one
 * call that stops the location service.
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.content.Intent;

import com.dortatix.ticket.activity.location.BdLocationService;

/**
 * 应用入口：提供全局Context
 */
public class MyApplication extends TicketsApplication {

    /**
     * Null until onCreate runs.
     */
    private static Context sContext;

    /**
     * 收到的推送条数，首页回到前台时清零
     */
    public static int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 退出应用时停止后台服务
     */
    public static void stopServices(Context context) {
        context.stopService(new Intent(context, BdLocationService.class));
    }
}
