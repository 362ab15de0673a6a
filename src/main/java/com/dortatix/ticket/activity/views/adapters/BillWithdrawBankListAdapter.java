/*
 * Lists saved bank cards for a withdrawal, one row per Bank. The chosen row is marked as selected,
 * and only the last four card digits are shown. setData supplies the list and the selected index
 * together and redraws. Until then getCount returns 0. Row views are bound through ButterKnife in
 * ViewHolder.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.Bank;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class BillWithdrawBankListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Bank> mBankList;
    /**
     * Row index whose icon is shown as selected. It is only compared with positions and is not
     * range-checked.
     */
    private int mSelectedIndex;

    public BillWithdrawBankListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<Bank> bankList, int selectedIndex) {
        mBankList = bankList;
        mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so the list view can be attached before
        // setData is called.
        return mBankList == null ? 0 : mBankList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBankList == null ? null : mBankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against parent without being attached, so it takes its layout
            // params from the list.
            convertView = mInflater.inflate(R.layout.item_bills_withdraw_bank_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Bank bank = (Bank) getItem(position);
        // The selection is cleared first, so a recycled row that was selected does not keep the
        // marker.
        holder.iconView.setSelected(false);
        if (bank != null) {
            if (mSelectedIndex == position) holder.iconView.setSelected(true);
            holder.bankView.setText(bank.bankname);
            if (Utils.notEmpty(bank.cardno)) {
                // Keeps the last four characters. For example, "6222021234567890" gives "7890",
                // shown as "**** **** ****7890".
                String last4No = bank.cardno.substring(bank.cardno.length()-4,bank.cardno.length());
                holder.cardnoView.setText("**** **** ****"+last4No);
            } else {
                holder.cardnoView.setText("");
            }
        }
        convertView.setEnabled(false);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView iconView;
        @Bind(R.id.receipt_bank)
        TextView bankView;
        @Bind(R.id.receipt_cardno)
        TextView cardnoView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
