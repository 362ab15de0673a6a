package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of the onboarding pages (city, interests, spending) with an adjustable title size.
 */
public class TitleSelectBarView extends TitleBarView {

    public TitleSelectBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size in sp.
     */
    public void setTitleSize(int size) {
        mTitleView.setTextSize(size);
    }
}
