/*
 * Shows a list of strings, one per row, and reuses rows through a holder kept in each view's tag.
 * Only the first row shows its icon.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class DetailHuiAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> huiBeenlist;
    private LayoutInflater infalter;

    /**
     * The list is stored as given and read on every call; getCount calls size on it, so it must
     * not be null.
     */
    public DetailHuiAdapter(Context mContext, List<String> huilist) {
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
            // Inflated without a parent, and only when there is no recycled view to reuse.
            convertView = infalter.inflate(R.layout.item_detail_hui, null);
            huiHolder = new HuiHolder();
            huiHolder.tv_hui = (TextView) convertView.findViewById(R.id.tv_hui);
            huiHolder.iv_hui = (ImageView) convertView.findViewById(R.id.iv_hui);
            convertView.setTag(huiHolder);
        } else {
            huiHolder = (HuiHolder) convertView.getTag();

        }
        // Visibility is set on every bind because a recycled view may last have shown row 0.
        // INVISIBLE keeps the icon's space, so text stays aligned.
        if(position == 0){
            huiHolder.iv_hui.setVisibility(View.VISIBLE);
        }else{
            huiHolder.iv_hui.setVisibility(View.INVISIBLE);
        }
        String hui = huiBeenlist.get(position);
        // When Utils.notEmpty rejects the string, the text is cleared so that a recycled row does
        // not keep old text.
        if (Utils.notEmpty(hui)) {
            huiHolder.tv_hui.setText(hui);
        } else {
            huiHolder.tv_hui.setText("");
        }
       return convertView;
    }

    private class HuiHolder {
        TextView tv_hui;
        ImageView iv_hui;
    }
}
