/*
 * Shows a list of merchants, each row with a small shop picture and the shop name. setData swaps
 * in the list and refreshes it. getView reuses rows through ViewHolder, whose fields ButterKnife
 * fills in its constructor, and sets the picture and name for the merchant at that position.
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
import com.dortatix.ticket.activity.models.pojo.Merchant;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;

import java.util.List;

/**
 * 商户列表
 */
public class ShoppingMerchantListAdapter extends BaseAdapter {

	private List<Merchant> mMerchantList;
	private LayoutInflater mInflater;
	private Context mContext;
	private User mUser;

	public ShoppingMerchantListAdapter(Context context, User user) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mUser = user;
	}

	public void setData(List<Merchant> goodsList) {
		mMerchantList = goodsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMerchantList == null ? 0 : mMerchantList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set, in which case getView leaves the row as it was
		// inflated.
		return mMerchantList == null ? null : mMerchantList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated and given its holder as a tag only when no recycled view is passed in.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_shopping_merchant_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		Merchant merchant = (Merchant) getItem(position);
		if (merchant != null) {
			// 加载图片
			holder.imgView.setTag(merchant.shop_small_pic);
			holder.imgView.setTag(R.id.tag_activity_list_image_position,position);
			MyProjectApi.getInstance().diaplayImage(merchant.shop_small_pic, holder.imgView,0,0);

			holder.titleView.setText(merchant.shop_name);

		}
		convertView.setEnabled(false);
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.image)
		ImageView imgView;
		@Bind(R.id.title)
		TextView titleView;

		public ViewHolder(View view) {

			ButterKnife.bind(this, view);
		}
	}

}
