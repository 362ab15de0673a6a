/*
 * Clears the app's unread count on the launcher icon.
 */
package com.dortatix.ticket.activity.jpush;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标上的未读数
 */
public class BadgeUtil {

    /**
     * 通知桌面把角标清零
     */
    public static void resetBadgeCount(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class name to report, so nothing is sent.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The count is always 0, and the package and launcher class name identify which icon the
        // broadcast refers to.
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
