/*
 * Binds merchant records to item_cashback rows, showing an image, name, distance and selling
 * point, plus up to three cashback sections: a normal rate, a capped amount, and a set of
 * time-period rates. setData stores the caller's list and triggers a redraw. getView reuses
 * recycled rows through ViewcashHolder. For each non-null merchant, it toggles each section's
 * visibility according to whether its fields are present. The time-period section builds a fresh
 * ItemTimeLimitAdapter from the merchant's timeLimit map and hands it to the nested MyListView.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemCashbackListAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount treats null as an empty list.
     */
    private List<BaseMerchantBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public ItemCashbackListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws. A null argument leaves
     * the adapter with zero rows.
     */
    public void setData(List<BaseMerchantBean> dataList) {
        mList = dataList;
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
        ViewcashHolder viewHolder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it, since the list view adds rows itself.
            convertView = mInflater.inflate(R.layout.item_cashback, parent, false);
            viewHolder = new ViewcashHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewcashHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's previous content in place.
        BaseMerchantBean baseMerchantBean = mList.get(position);
        if (baseMerchantBean != null) {
            // The image URL must be non-empty per Utils.notEmpty, while the name below is only
            // checked for null, so an empty name string is still set as text.
            if (Utils.notEmpty(baseMerchantBean.imageUrl)) {//商家图片
                MyProjectApi.getInstance().diaplayImage(baseMerchantBean.imageUrl, viewHolder.iv_pic, 0, 0);
            } else {
                viewHolder.iv_pic.setImageResource(R.mipmap.img_default_big);
            }
            if (baseMerchantBean.name != null) {//商家名字
                viewHolder.tv_title.setText(baseMerchantBean.name);
            } else {
                viewHolder.tv_title.setText("");
            }
            // Distance is hidden rather than blanked, so an empty value removes the view from the
            // layout.
            if (Utils.notEmpty(baseMerchantBean.distance)) {//商家距离
                viewHolder.tv_distance.setText(baseMerchantBean.distance);
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_distance.setVisibility(View.GONE);
            }
            if (baseMerchantBean.salePoint != null) {//商家卖点
                viewHolder.tv_saidPoint.setText(baseMerchantBean.salePoint);
            } else {
                viewHolder.tv_saidPoint.setText("");
            }
            // The normal-rate section hides its whole container when the value is empty. Its text
            // view is left untouched in that case, which is harmless because it is not visible.
            if (Utils.notEmpty(baseMerchantBean.normalCashBack)) {//普通返现
                viewHolder.tv_commen_cashback.setText(baseMerchantBean.normalCashBack);
                viewHolder.lin_commen_cashback.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lin_commen_cashback.setVisibility(View.GONE);
            }

            // The cap container shows when either cap field is non-empty, and each text view
            // inside is then toggled on its own. For example, returnCap "20" with an empty
            // returnCapDay shows the container and tv_top_cashback but hides tv_top_cashback_day.
            if (Utils.notEmpty(baseMerchantBean.returnCap) || Utils.notEmpty(baseMerchantBean.returnCapDay)) {//封顶返现
                viewHolder.lin_top_cashback.setVisibility(View.VISIBLE);
                if (Utils.notEmpty(baseMerchantBean.returnCap)) {
                    viewHolder.tv_top_cashback.setText(baseMerchantBean.returnCap);
                    viewHolder.tv_top_cashback.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_top_cashback.setVisibility(View.GONE);
                }
                if (Utils.notEmpty(baseMerchantBean.returnCapDay)) {
                    viewHolder.tv_top_cashback_day.setText(baseMerchantBean.returnCapDay);
                    viewHolder.tv_top_cashback_day.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_top_cashback_day.setVisibility(View.GONE);
                }
            } else {
                viewHolder.lin_top_cashback.setVisibility(View.GONE);
            }

            //时间段返现
            if (baseMerchantBean.timeLimit != null && baseMerchantBean.timeLimit.size() > 0) {
                // The map is split into two parallel lists in the map's own iteration order, so
                // index i of listkey belongs with index i of listvalue. With entries a=x and b=y
                // visited in that order, the lists become [a, b] and [x, y].
                List<String> listkey = new ArrayList<>();
                List<String> listvalue = new ArrayList<>();
                for (Map.Entry<String, String> pair : baseMerchantBean.timeLimit.entrySet()) {
                    System.out.println("key:" + pair.getKey());
                    System.out.println(pair.getValue().toString());
                    listkey.add(pair.getKey());
                    listvalue.add(pair.getValue().toString());
                }

                // A new adapter is created on every bind and replaces whatever adapter the
                // recycled row's list held.
                ItemTimeLimitAdapter itemTimeLimitAdapter = new ItemTimeLimitAdapter(listkey, listvalue, mContext);
                viewHolder.mylist.setAdapter(itemTimeLimitAdapter);
                // The nested list is made non-focusable, non-clickable, not pressed and disabled,
                // so it only displays its rows and does not take focus or clicks from the outer
                // row.
                viewHolder.mylist.setFocusable(false);
                viewHolder.mylist.setClickable(false);
                viewHolder.mylist.setPressed(false);
                viewHolder.mylist.setEnabled(false);

                // The section is shown only when the map has at least one entry; a null or empty
                // map hides it.
                viewHolder.lin_time_cashback.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lin_time_cashback.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Holds the row's child views. They are found once when the row is inflated and reached later
     * through the view tag.
     */
    class ViewcashHolder {

        LinearLayout icon_down;
        ImageView icon_down_iv;
        RoundImageView iv_pic;
        LinearLayout lins_down;
        LinearLayout lin_commen_cashback;
        LinearLayout lin_time_cashback;
        LinearLayout lin_top_cashback;
        MyListView mylist;
        TextView tv_title;
        TextView tv_distance;
        TextView tv_saidPoint;
        TextView tv_commen_cashback;
        TextView tv_top_cashback;
        TextView tv_top_cashback_day;

        /**
         * Each cast assumes the id in item_cashback has that widget type; a mismatch throws when
         * the row is first inflated.
         */
        public ViewcashHolder(View view) {

            icon_down = (LinearLayout) view.findViewById(R.id.icon_down);
            icon_down_iv = (ImageView) view.findViewById(R.id.icon_down_iv);
            iv_pic = (RoundImageView) view.findViewById(R.id.iv_pic);
            lins_down = (LinearLayout) view.findViewById(R.id.lins_down);
            lin_commen_cashback = (LinearLayout) view.findViewById(R.id.lin_commen_cashback);
            lin_time_cashback = (LinearLayout) view.findViewById(R.id.lin_time_cashback);
            lin_top_cashback = (LinearLayout) view.findViewById(R.id.lin_top_cashback);
            mylist = (MyListView) view.findViewById(R.id.mylist);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_saidPoint = (TextView) view.findViewById(R.id.tv_saidPoint);
            tv_commen_cashback = (TextView) view.findViewById(R.id.tv_commen_cashback);
            tv_top_cashback = (TextView) view.findViewById(R.id.tv_top_cashback);
            tv_top_cashback_day = (TextView) view.findViewById(R.id.tv_top_cashback_day);

        }

    }
}
