/*
 * Fills a grid with SupportInfoBean items, each shown as an image and a name. setData replaces the
 * list and refreshes. getView recycles cells through a GridHolder stored in the view tag and hands
 * image loading to the MyProjectApi singleton.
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
import com.dortatix.ticket.activity.models.SupportInfoBean;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.List;

/**
 * 商家详情 支持设备
 */
public class GridAdapter extends BaseAdapter {
    /**
     * Null until setData is called, and getCount then reports zero.
     */
    private List<SupportInfoBean> mList;
    private LayoutInflater inflater;

    public GridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<SupportInfoBean> supportInfolist) {
        mList = supportInfolist;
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
        GridHolder holder;
        if (convertView == null) {
            // The holder's views are looked up once here, when the cell is first inflated.
            convertView = inflater.inflate(R.layout.item_support_grid, null);
            holder = new GridHolder();
            holder.iv_support = (ImageView) convertView.findViewById(R.id.iv_support);
            holder.tv_support = (TextView) convertView.findViewById(R.id.tv_support);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        // Read directly, since getCount keeps calls within a non-empty list. A null bean leaves a
        // reused cell showing the previous item.
        SupportInfoBean bean = mList.get(position);
        if (bean != null) {
            MyProjectApi.getInstance().diaplayImage(bean.getSupporImg(), holder.iv_support, 0, 0);
            // A null name is shown as empty text.
            holder.tv_support.setText(bean.getSupporName() == null ? "" : bean.getSupporName());
        }
        return convertView;
    }

    /**
     * Inner class holding the two cached views of one cell.
     */
    private class GridHolder {
        ImageView iv_support;
        TextView tv_support;
    }
}
