/*
 * Binds a list of Bill records to rows of item_bills_list. setData swaps in the whole list and
 * refreshes. getView reuses row views through a ViewHolder kept in the view tag, and picks each
 * row's label and sign from the bill's type.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Bill;
import com.dortatix.ticket.activity.models.pojo.User;

import java.util.List;

/**
 * 交易流水：每行显示类型、金额（收益为 +，提现和消费为 -）和日期。
 */
public class BillsListAdapter extends BaseAdapter {
    private Context mContext;
    private User mUser;
    private List<Bill> mBillList;

    private LayoutInflater mInflater;

    public BillsListAdapter(Context context, User user) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mUser = user;
    }

    /**
     * status 是当前的类型标签（"" 全部，"3" 提现，"1" 收益，"4" 消费）；每行按自己的 type 显示，用不到它。
     */
    public void setData(List<Bill> billList, String status) {
        // The list is kept by reference, not copied, so later changes to it show after the next
        // refresh.
        mBillList = billList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before setData is called, shows as zero rows.
        return mBillList == null ? 0 : mBillList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBillList == null ? null : mBillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and given a holder; reused rows already carry one in their
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bills_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Bill bill = (Bill) getItem(position);
        if (bill != null) {
            // Example: type "1" with amount "12.50" shows the profit label and "+12.50". Type "3"
            // shows the withdraw label and "-12.50". Any other type, null included, falls to
            // consume with a minus.
            if ("1".equals(bill.type)) {
                holder.typeView.setText(R.string.bills_label_profit);
                holder.amountView.setText("+" + bill.amount);
            } else if ("3".equals(bill.type)) {
                holder.typeView.setText(R.string.bills_label_withdraw);
                holder.amountView.setText("-" + bill.amount);
            } else {
                holder.typeView.setText(R.string.bills_label_consume);
                holder.amountView.setText("-" + bill.amount);
            }
            // create_date is shown as given, with no formatting.
            holder.dateView.setText(bill.create_date);
        }
        return convertView;
    }

    /**
     * Caches the three TextViews so each rebind skips findViewById.
     */
    static class ViewHolder {
        TextView typeView;
        TextView amountView;
        TextView dateView;

        public ViewHolder(View view) {
            typeView = (TextView) view.findViewById(R.id.type);
            amountView = (TextView) view.findViewById(R.id.amount);
            dateView = (TextView) view.findViewById(R.id.date);
        }
    }
}
