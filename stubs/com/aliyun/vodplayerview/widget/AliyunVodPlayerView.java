// Stand-in for the Aliyun VOD player view (video renderer, not served): shows the cover and never plays, so no listener is called.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows only the cover image as its background; the playback, cache and listener methods have
 * empty bodies, so nothing plays and no listener is called, unlike Aliyun's player view.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setPlayingCache(boolean enable, String dir, int maxSeconds, long maxSizeMB) {
    }

    public void setAuthInfo(AliyunPlayAuth playAuth) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
    }

    public void enableNativeLog() {
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<String, String>();
    }

    public void start() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void changeScreenMode(AliyunScreenMode mode) {
    }

    /** 播放器不拦截按键：返回 true，由 Activity 自己处理（包括返回键） */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
