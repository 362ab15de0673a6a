/*
 * Shows the same data as TagBaseAdapter, but as plain padded grey TextViews, and reuses recycled
 * views instead of building a new one per call.
 */
package com.dortatix.ticket.activity.views.widgets.searchtag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Search history (lishi) rows: one word per row.
 */
public class TaglishiBaseAdapter extends TagBaseAdapter {

    public TaglishiBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            // Uses 12 dp on all sides; padding and colour are set only on a new view and are kept
            // when it is reused.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(0xff666666);
        }
        textView.setText((String) getItem(position));
        return textView;
    }
}
