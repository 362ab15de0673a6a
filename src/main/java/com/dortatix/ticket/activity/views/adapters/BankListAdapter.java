/*
 * ListView adapter for a user's saved bank cards. getView recycles rows through ViewHolder and
 * shows the bank name, the card type, a masked card number and an icon chosen from the bank name.
 * It also tags the delete view with the row position. Tapping delete opens a progress dialog and
 * asks BankService to remove the card. On success, callbackDel re-queries the user's cards, and
 * callbackQuery replaces the list, closes the dialog and refreshes the view.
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
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Bank;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.BankService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;

import java.util.List;

public class BankListAdapter extends BaseAdapter{

	/**
	 * Null until setData or a successful re-query, which makes getCount 0.
	 */
	private List<Bank> mBankList;
	private LayoutInflater mInflater;
	private Context mContext;
	private User mUser;
	
	public BankListAdapter(Context context, User user) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mUser = user;
	}

	public void setData(List<Bank> bankList) {
		mBankList = bankList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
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
		
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; otherwise the holder kept in
		// the view's tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_member_bankcard_list, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		
		Bank bank = (Bank) getItem(position);
		if (bank != null){
			holder.bankView.setText(bank.bankname);
			holder.cardTypeView.setText(bank.cardtype);
			// Only numbers longer than 4 chars are masked. For example, "6222021234567890" shows
			// "**** **** ****7890". For shorter or empty numbers, cardnoView is cleared in this
			// bind.
			if (Utils.notEmpty(bank.cardno) && bank.cardno.length() > 4 ){
				// Takes the last four characters, for example indexes 12 to 16 of a 16-character
				// number.
				String last4No  = bank.cardno.substring(bank.cardno.length() - 4 , bank.cardno.length());
				holder.cardnoView.setText("**** **** ****" + last4No);
			} else {
				holder.cardnoView.setText("");
			}
			UIUtils.setBankIcon(bank.bankname, holder.iconView);
			// The position is re-tagged on each bind, because recycled rows keep the tag of their
			// previous item.
			holder.delBtn.setTag(position);
			holder.delBtn.setOnClickListener(listener);
		}
		
		convertView.setEnabled(false);
		return convertView;
	}
	

    static class ViewHolder {

        @Bind(R.id.icon)
        ImageView iconView;
        
        @Bind(R.id.bank)
        TextView bankView;
        
        @Bind(R.id.cardtype)
        TextView cardTypeView;

        @Bind(R.id.cardno)
        TextView cardnoView;
        
        @Bind(R.id.del)
        TextView delBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    
    View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag from getView selects the card whose ubid is sent for deletion.
			int position = (Integer)v.getTag();
            Bank bank = (Bank) getItem(position);
            
			switch (v.getId()) {
			case R.id.del:
				DialogUtil.showProgressDialog(mContext);
				BankService.getInstance().delCard(bank.ubid, callbackDel );
				break;
			default:
				break;
			}
			
		}
	};
	
	private ModelBase.OnResult callbackDel = new ModelBase.OnResult() {
		
		@Override
		public void OnListener(ModelBase model) {
			BankModel bankModel = (BankModel) model;
			// On success the dialog stays open until callbackQuery handles the re-fetched list.
			if (bankModel.isSuccess()){
				//从新获取列表
				BankService.getInstance().getCard(mUser.uid, callbackQuery);
			}else{
				DialogUtil.cancelProgressDialog();
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg );
			}
		}
	};
	
	private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
		
		@Override
		public void OnListener(ModelBase model) {
			// The dialog is closed before the result is checked, so it ends on both outcomes.
			DialogUtil.cancelProgressDialog();
			BankModel bankModel = (BankModel) model;
			if (bankModel.isSuccess()){
				// The list reference is replaced directly rather than through setData, followed by
				// an explicit refresh.
				mBankList =  bankModel.getBannList();

				BankListAdapter.this.notifyDataSetChanged();
			}else{
				MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg );
			}	
		}
	};
	
}
