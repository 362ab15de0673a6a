/*
 * Shows merchants as rows of name and address. setData replaces the list and refreshes. getView
 * reuses row views but finds the two TextViews on every bind, with no holder, and marks each row
 * disabled.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.pojo.TicketMerchant;
import com.dortatix.ticket.activity.models.pojo.User;

import java.util.List;

/**
 * 电子票可用商户列表：商户名称和地址
 */
public class TicketMerchantListAdapter extends BaseAdapter {

	/**
	 * Null until setData is called; read only through getCount and getItem.
	 */
	private List<TicketMerchant> mMerchantList;
	private LayoutInflater mInflater;
	private Context mContext;
	private User mUser;

	public TicketMerchantListAdapter(Context context, User user) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mUser = user;
	}

	public void setData(List<TicketMerchant> merchantList) {
		mMerchantList = merchantList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// No list yet means zero rows.
		return mMerchantList == null ? 0 : mMerchantList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMerchantList == null ? null : mMerchantList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a holder, both findViewById calls run on every bind, whether the row is new or
		// reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_ticket_merchant_list, parent, false);
		}
		TicketMerchant merchant = (TicketMerchant) getItem(position);
		if (merchant != null) {
			((TextView) convertView.findViewById(R.id.title)).setText(merchant.merchant_cname);
			((TextView) convertView.findViewById(R.id.address)).setText(merchant.getAddress());
		}
		// Set on every bind, so new and reused rows alike end up disabled, whatever state they
		// held before.
		convertView.setEnabled(false);
		return convertView;
	}
}
