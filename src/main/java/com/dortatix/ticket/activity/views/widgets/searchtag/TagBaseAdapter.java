/*
 * Holds a list of strings and builds, for each position, a new grey-outlined, pill-shaped
 * TextView; setData swaps the list and tells observers such as TagCloudLayout to rebuild.
 */
package com.dortatix.ticket.activity.views.widgets.searchtag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words shown as rounded tags in a TagCloudLayout.
 */
public class TagBaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList = new ArrayList<String>();

    public TagBaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> list) {
        // The given list is stored as is, so later changes to it show only after another notify.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call makes a new view.
        TextView tagView = new TextView(mContext);
        // 6 dp, for example 12 px at density 2, which gives 24 px left and right, 12 px top and
        // bottom, and a 36 px corner radius.
        int padding = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 3);
        // Draws a 1 px light grey outline.
        background.setStroke(1, 0xffcccccc);
        tagView.setBackgroundDrawable(background);
        tagView.setTextColor(0xff666666);
        tagView.setText(mList.get(position));
        return tagView;
    }
}
