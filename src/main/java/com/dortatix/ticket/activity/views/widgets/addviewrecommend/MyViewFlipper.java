package com.dortatix.ticket.activity.views.widgets.addviewrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper whose onDetachedFromWindow is public, so the banner views holding it can stop it
 * from their own onDetachedFromWindow.
 */
public class MyViewFlipper extends ViewFlipper {

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The holder calls this besides the window's own call; the repeated call finds the flipper's
     * receiver already unregistered, which ViewFlipper reports with IllegalArgumentException.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}
