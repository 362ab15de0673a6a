/*
 * Lists category entries in a popup, showing each entry's merchant name and highlighting one
 * chosen position. getView reuses row views through a ViewHolder kept in the tag, resetting the
 * colours and icon on each draw so that a recycled row does not keep the look of an earlier
 * selection. setSelectItem records which position gets the white background and red text. A value
 * of -1, the start value, highlights no row.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.MerClassBean;

import java.util.List;

public class PopwindowClassAdapter extends BaseAdapter {

    private List<MerClassBean> list;
    private Context context;
    private PopwindowClassAdapter.ViewHolder vHolder;
    private LayoutInflater layoutInflater;
    private int selectItem = -1;

    /**
     * Leaves the list, context and inflater null; getCount then returns 0, so no row is drawn.
     */
    public PopwindowClassAdapter() {
    }

    public PopwindowClassAdapter(List<MerClassBean> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vHolder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.class_popwindow_classitem, viewGroup,
                    false);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();

        }
        MerClassBean popRes = list.get(position);

        vHolder.tv_title.setText(popRes.getMerchantName());
        vHolder.iv_right.setVisibility(View.GONE);
        vHolder.tv_title.setTextColor(context.getResources().getColor(R.color.normal));
        // The selected row gets a white background and red text, and all other rows get the
        // background colour and normal text. The right-hand icon is hidden in both cases.
        if (position == selectItem) {
            convertView.setBackgroundResource(R.color.white);
            vHolder.tv_title.setTextColor(context.getResources().getColor(R.color.red));// 位置点击后
            // 字体颜色
            vHolder.iv_right.setVisibility(View.GONE);
        } else {

            convertView.setBackgroundResource(R.color.background);
            vHolder.tv_title.setTextColor(context.getResources().getColor(R.color.normal));
            vHolder.iv_right.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private FrameLayout layout_popitem;
        private ImageView iv_right;
        private TextView tv_title;

        public ViewHolder(View convertView) {
            this.iv_right = (ImageView) convertView.findViewById(R.id.iv_popitem_class);

            this.tv_title = (TextView) convertView.findViewById(R.id.tv_popitem_class);
            this.layout_popitem = (FrameLayout) convertView.findViewById(R.id.layout_popitem_class);
        }
    }

    /**
     * Only stores the index, and the highlight changes when rows are next drawn, so the caller
     * must call notifyDataSetChanged after setting it.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
