/*
 * Shows a list of HuiBean items, one text per row, and reuses rows through a holder stored in the
 * view tag. The text comes from each bean's getHui value.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.HuiBean;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class FaceHuiAdapter extends BaseAdapter {
    private Context mContext;
    private List<HuiBean> huiBeenlist;
    private LayoutInflater infalter;

    /**
     * The list is kept as passed; getCount calls size on it, so it must not be null.
     */
    public FaceHuiAdapter(Context mContext, List<HuiBean> huilist) {
        this.mContext = mContext;
        this.huiBeenlist = huilist;
        this.infalter = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return huiBeenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return huiBeenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HuiHolder huiHolder;
        if (convertView == null) {
            // Inflated without a parent; the holder is created only here and reused afterwards
            // through the tag.
            convertView = infalter.inflate(R.layout.item_facehui, null);
            huiHolder = new HuiHolder();
            huiHolder.tv_hui = (TextView) convertView.findViewById(R.id.tv_hui);
            convertView.setTag(huiHolder);
        } else {
            huiHolder = (HuiHolder) convertView.getTag();

        }

        HuiBean hui = huiBeenlist.get(position);
        // Text is set only when a holder was found. A value rejected by Utils.notEmpty is replaced
        // with an empty string so a reused row drops its previous text.
        if (huiHolder != null) {
            if (Utils.notEmpty(hui.getHui())) {
                huiHolder.tv_hui.setText(hui.getHui());
            } else {
                huiHolder.tv_hui.setText("");
        }


        }
        return convertView;
    }

    /**
     * Caches the one text view so findViewById runs once per inflated row.
     */
    private class HuiHolder {
        TextView tv_hui;
    }
}
