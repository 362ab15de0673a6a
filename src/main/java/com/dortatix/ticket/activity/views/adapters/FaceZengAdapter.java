/*
 * Shows the gift and discount texts of the face payment screen, one text line per ZengBean. The
 * list passed to the constructor is kept as given and read directly by getCount, getItem and
 * getView. Each row is inflated once, its TextView is held in a HuiHolder tag, and the row is
 * reused for later positions.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.ZengBean;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

/***
 * 即面付界面赠/惠信息
 **/
public class FaceZengAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater infalter;
    private List<ZengBean> zengBeenlist;

    public FaceZengAdapter(Context context, List<ZengBean> zenglist) {
        this.mContext = context;
        this.zengBeenlist = zenglist;
        infalter = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return zengBeenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return zengBeenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HuiHolder huiHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root in the layout file
            // are not applied.
            convertView = infalter.inflate(R.layout.item_facehui, null);
            huiHolder = new HuiHolder();
            huiHolder.tv_hui = (TextView) convertView.findViewById(R.id.tv_hui);
            convertView.setTag(huiHolder);
        } else {
            huiHolder = (HuiHolder) convertView.getTag();
        }
        ZengBean zengBean = zengBeenlist.get(position);
        if (huiHolder != null) {
            // An empty zeng text blanks the row, so a recycled view does not show the previous
            // entry.
            if (Utils.notEmpty(zengBean.getZeng()))
                huiHolder.tv_hui.setText(zengBean.getZeng());
            else
                huiHolder.tv_hui.setText("");

        }
        return convertView;
    }

    private class HuiHolder {
        TextView tv_hui;
    }
}
