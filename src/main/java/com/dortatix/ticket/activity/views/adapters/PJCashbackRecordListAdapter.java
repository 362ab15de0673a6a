/*
 * Binds CashBackBean items to rows showing a type title, date and amount, with the amount coloured
 * by type. setData replaces the list and refreshes. getView reuses rows through a ViewHolder in
 * the view tag and reads colours through the stored context.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.CashBackBean;

import java.util.List;

/**
 * 返现明细列表
 */
public class PJCashbackRecordListAdapter extends BaseAdapter {
    /**
     * Needed in getView to resolve colour resources.
     */
    private Context mContext;
    private List<CashBackBean> mRecordList;
    private LayoutInflater mInflater;

    public PJCashbackRecordListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<CashBackBean> recordList) {
        mRecordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while no list has been set.
        return mRecordList == null ? 0 : mRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecordList == null ? null : mRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without being attached to parent; reused rows carry their holder in the
            // tag.
            convertView = mInflater.inflate(R.layout.item_pjcashback_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashBackBean record = (CashBackBean) getItem(position);
        if (record != null) {
            holder.typeTitleView.setText(record.getTypeTitle() == null ? "" : record.getTypeTitle());
            holder.dateView.setText(record.getCreateDateString() == null ? "" : record.getCreateDateString());
            // The amount text is shown as given; only its colour depends on the type.
            holder.amountView.setText(record.getAmount() == null ? "" : record.getAmount());
            // Same colours as the detail screen: types 1 and 6 are income, the others outgoing.
            if ("1".equals(record.getType()) || "6".equals(record.getType())) {
                // Example: type "6" takes this colour, while type "2" or a null type goes to zhi.
                // Both branches set a colour, so a reused row never keeps the previous item's
                // colour.
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.new_text));
            } else {
                holder.amountView.setTextColor(mContext.getResources().getColor(R.color.zhi));
            }
        }
        return convertView;
    }

    /**
     * Caches the three TextViews found in the row when it is first inflated.
     */
    static class ViewHolder {
        TextView typeTitleView;
        TextView dateView;
        TextView amountView;

        public ViewHolder(View view) {
            typeTitleView = (TextView) view.findViewById(R.id.tv_type_title);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            amountView = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
