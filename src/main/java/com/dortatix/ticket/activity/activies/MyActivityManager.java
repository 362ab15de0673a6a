/*
 * Keeps two weak references, one to a current activity and one to the last paused activity, behind
 * a single instance created when the class loads. Callers set each one explicitly, and getInstance
 * hands out that same instance, so every caller shares both references.
 */
package com.dortatix.ticket.activity.activies;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 *  记录activity生命周期
 */
public class MyActivityManager {
    private static MyActivityManager sInstance = new MyActivityManager();
    /**
     * Weak references let a destroyed activity be garbage collected; both getters return null when
     * nothing was set or the activity has been collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private WeakReference<Activity> sLastPausetActivityWeakRef;

    private MyActivityManager() {

    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public Activity getLastPauseActivity() {
        Activity lastPauseActivity = null;
        if (sLastPausetActivityWeakRef != null) {
            lastPauseActivity = sLastPausetActivityWeakRef.get();
        }
        return lastPauseActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    public void setLastPauseActivity(Activity activity) {
        sLastPausetActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
