/*
 * Forwards screen-on and screen-off broadcasts to one optional listener. startListen registers the
 * inner receiver on the stored context for both actions, and stopListen unregisters it, so the two
 * calls must be paired. The listener can be set or replaced at any time and is only read when a
 * broadcast arrives.
 */
package com.dortatix.ticket.activity.utils.ali_video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕亮、灭
 */
public class ScreenStatusController {

    private Context mContext;
    private ScreenStatusListener mScreenStatusListener;

    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener set, broadcasts are dropped rather than queued.
            if (mScreenStatusListener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStatusListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStatusListener.onScreenOff();
            }
        }
    };

    public ScreenStatusController(Context context) {
        mContext = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        mScreenStatusListener = listener;
    }

    public void startListen() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * Must follow startListen on the same instance, because Android rejects unregistering a
     * receiver that is not registered.
     */
    public void stopListen() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }
}
