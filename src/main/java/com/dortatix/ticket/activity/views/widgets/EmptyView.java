/*
 * Builds one grey text line in code and centres it in the layout; both constructors run the same
 * setup, so the view works from XML or from code.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-state view of the list screens: a centred "no data" message.
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(getContext());
        textView.setText("暂无数据");
        // The ff alpha makes the grey fully opaque.
        textView.setTextColor(0xff999999);
        addView(textView);
    }
}
