/*
 * ListView adapter that shows a user's delivery addresses and acts on them from each row. setData
 * or a later re-query replaces the list, and getView recycles rows through ViewHolder and tags the
 * three action views with the row position. A single shared listener reads that tag back. Setting
 * a default or deleting an address opens a progress dialog and calls AddressService; on success
 * the list is fetched again and callbackQuery swaps it in and refreshes. Editing opens
 * AddressAddActivity with the address and user.
 */
package com.dortatix.ticket.activity.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.member.AddressAddActivity;
import com.dortatix.ticket.activity.models.AddressModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Address;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.AddressService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;

import java.util.List;

public class AddressListAdapter extends BaseAdapter{

	/**
	 * Stays null until setData or a successful re-query; getCount then reports 0.
	 */
	private List<Address> mAddressList;
	private LayoutInflater mInflater;
	private Context mContext;
	private User mUser;
	
	public AddressListAdapter(Context context, User user) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mUser = user;
	}

	public void setData(List<Address> addressList) {
		mAddressList = addressList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mAddressList == null ? 0 : mAddressList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAddressList == null ? null : mAddressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		// A new row is inflated and given a holder only when no recycled view is offered;
		// otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_member_infos_address_list, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		
		Address addr = (Address) getItem(position);
		if (addr != null){
			
			holder.nameView.setText(addr.receiveuser);
			holder.phoneView.setText(addr.mobileno);
			// Province and street are concatenated with no separator between them.
			holder.addressView.setText(addr.provincename + addr.address);
			
			// Only the exact string "1" marks the default; a null or any other value shows the
			// unchecked icon.
			if ("1".equals(addr.isdefault)){
				Drawable img = mContext.getResources().getDrawable( R.mipmap.icon_checked );
				// The icon is given square bounds, using its minimum width for both sides.
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
				TextViewCompat.setCompoundDrawablesRelative(holder.defaultAddrCheckView, img, null, null, null);
			}else{
				Drawable img = mContext.getResources().getDrawable( R.mipmap.icon_uncheck );
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
				TextViewCompat.setCompoundDrawablesRelative(holder.defaultAddrCheckView, img, null, null, null);
			}
			
			// The position is re-tagged on every bind, because a recycled row still carries the
			// position of the item it showed before.
			holder.defaultAddrCheckView.setTag(position);
			holder.delView.setTag(position);
			holder.editView.setTag(position);
		
			
			holder.defaultAddrCheckView.setOnClickListener(listener);
			holder.delView.setOnClickListener(listener);
			holder.editView.setOnClickListener(listener);
		}
		
		// The row itself is marked disabled, while the three child views keep their own click
		// listeners.
		convertView.setEnabled(false);
		return convertView;
	}
	

    static class ViewHolder {

        @Bind(R.id.receiver)
        TextView nameView;

        @Bind(R.id.phone)
        TextView phoneView;
        
        @Bind(R.id.address)
        TextView addressView;
        
        @Bind(R.id.select_defaultaddr)
        TextView defaultAddrCheckView;
        
        @Bind(R.id.del)
        TextView delView;
        
        @Bind(R.id.edit)
        TextView editView;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    
    View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag set in getView identifies which address the tapped view belongs to.
			int position = (Integer)v.getTag();
            Address addr = (Address) getItem(position);
            
			switch (v.getId()) {
			case R.id.select_defaultaddr:
				// The dialog stays open until a callback below cancels it, either on failure or
				// after the re-query.
				DialogUtil.showProgressDialog(mContext);
				AddressService.getInstance().setDefault(addr.uaid, mUser.uid, callbackSetDefaultAddr );
				break;
			case R.id.del:
				DialogUtil.showProgressDialog(mContext);
				AddressService.getInstance().delAddress(addr.uaid, callbackDel );
				break;
			case R.id.edit:
				Intent intent = new Intent(mContext, AddressAddActivity.class);
				// The edit screen receives the tapped address and the current user as extras named
				// "address" and "user".
				intent.putExtra("address", addr);
				intent.putExtra("user", mUser);
				mContext.startActivity(intent);
				break;
			default:
				break;
			}
			
		}
	};
	
	
	private ModelBase.OnResult callbackSetDefaultAddr = new ModelBase.OnResult() {
		
		@Override
		public void OnListener(ModelBase model) {
			AddressModel addrModel = (AddressModel) model;
			// On success the dialog is left open, and callbackQuery closes it once the fresh list
			// arrives.
			if (addrModel.isSuccess()){
				//从新获取列表
				AddressService.getInstance().getAddress(mUser.uid, callbackQuery);
			}else{
				DialogUtil.cancelProgressDialog();
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg );
			}
		}
	};
	
	private ModelBase.OnResult callbackDel = new ModelBase.OnResult() {
		
		@Override
		public void OnListener(ModelBase model) {
			AddressModel addrModel = (AddressModel) model;
			if (addrModel.isSuccess()){
				//从新获取列表
				AddressService.getInstance().getAddress(mUser.uid, callbackQuery);
			}else{
				DialogUtil.cancelProgressDialog();
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg );
			}
		}
	};
	
	private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
		
		@Override
		public void OnListener(ModelBase model) {
			// The dialog is closed first, so it ends on both success and failure.
			DialogUtil.cancelProgressDialog();
			AddressModel addrModel = (AddressModel) model;
			if (addrModel.isSuccess()){
				// The list reference is replaced directly, without going through setData, and the
				// view is then refreshed explicitly.
				mAddressList = addrModel.getAddressList();

				AddressListAdapter.this.notifyDataSetChanged();
			}else{
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg );
			}	
		}
	};
}
