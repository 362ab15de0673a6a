/*
 * Holds one process-wide stack of activities. Callers push activities and remove them by identity.
 * popAllActivity finishes every activity still held and leaves the stack empty. The instance is
 * created lazily on first request.
 */
package com.dortatix.ticket.activity.activies;

import android.app.Activity;

import java.util.Stack;

/**
 * 后台activity栈：onPause时压入，onResume时移出；退出或回首页时全部关闭
 */
public class NewActivityManager {

    private static NewActivityManager sInstance;
    private Stack<Activity> mActivityStack = new Stack<Activity>();

    private NewActivityManager() {
    }

    public static NewActivityManager getActivityManager() {
        if (sInstance == null) {
            sInstance = new NewActivityManager();
        }
        return sInstance;
    }

    public void pushActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    /**
     * 只从栈里移出，不关闭
     */
    public void popActivity(Activity activity) {
        // Stack.remove drops only the first matching entry, so an activity pushed twice stays in
        // the stack once.
        mActivityStack.remove(activity);
    }

    /**
     * 关闭栈里所有的activity并清空
     */
    public void popAllActivity() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            // Activities that are already finishing are popped without a second finish call.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
