/*
 * Shows a list of strings, one per row, where each row's layout root is itself a TextView.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;

import java.util.List;

/**
 * 商家详情 自购活动的返现/现金条目（ZbuyModel.zpList）
 */
public class FxXjAdapter extends BaseAdapter {
    private List<String> mList;
    private LayoutInflater inflater;

    public FxXjAdapter(List<String> list, Context context) {
        mList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // getView is only reached when this count is above zero, so it can read mList without a
        // null check.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, and the root is cast to TextView below, so item_fxxj must
            // have a TextView as its root.
            convertView = inflater.inflate(R.layout.item_fxxj, null);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
