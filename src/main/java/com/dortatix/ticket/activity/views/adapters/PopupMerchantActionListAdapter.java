/*
 * Lists plain strings as menu rows, each row's root being a TextView. setData swaps in the list
 * and refreshes.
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
 * 商家商品列表右上角的菜单（关于本店、分享本店），每行一个文字
 */
public class PopupMerchantActionListAdapter extends BaseAdapter {

    private List<String> mList;
    private LayoutInflater mInflater;

    public PopupMerchantActionListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Rows follow the list's order; a null list shows no rows.
     */
    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            // The root is cast to TextView below, so item_popup_merchant_list must have a TextView
            // as its root. A reused view is just given new text.
            convertView = mInflater.inflate(R.layout.item_popup_merchant_list, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}
