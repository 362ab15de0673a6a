/*
 * Binds MoneyRecord items to rows of item_money_record_list, each showing a merchant name, amount
 * and date. setData replaces the list and refreshes. getView reuses rows through a ViewHolder kept
 * in the view tag.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.MoneyRecord;
import com.dortatix.ticket.activity.models.pojo.User;

import java.util.List;

/**
 * 消费记录：每行显示名称、金额和日期。
 */
public class MoneyRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private User mUser;
    private List<MoneyRecord> mRecordList;

    private LayoutInflater mInflater;

    public MoneyRecordListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    /**
     * The list reference is kept as given; a null list shows zero rows.
     */
    public void setData(List<MoneyRecord> recordList) {
        mRecordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        // Inflated with parent for layout params but not attached, which ListView requires. Later
        // rebinds find the holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_money_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyRecord record = (MoneyRecord) getItem(position);
        // The fields go to setText unchanged. Unlike the bill list, the amount carries no added
        // sign, and unlike the message list, there is no null-to-empty step.
        if (record != null) {
            holder.nameView.setText(record.merchant_name);
            holder.amountView.setText(record.amount);
            holder.dateView.setText(record.create_date);
        }
        return convertView;
    }

    /**
     * Holds the three TextViews so each rebind avoids findViewById.
     */
    static class ViewHolder {
        TextView nameView;
        TextView amountView;
        TextView dateView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            amountView = (TextView) view.findViewById(R.id.amount);
            dateView = (TextView) view.findViewById(R.id.date);
        }
    }
}
