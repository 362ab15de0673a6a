/*
 * A two-step gift dialog that first asks for a phone number and then shows it back for
 * confirmation. onCreate finds all views and wires the buttons once. Because of this, the caller
 * must set the confirm listener before the dialog is first shown. setPhoneNum, getPhoneNum and
 * confirmPhoneNum also use the views found in onCreate, so they need the dialog to be created
 * first.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Utils;

public class TicketGiveAwayDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView mCanelView;
	private TextView mConfirmView;
	private EditText mEtPhoneNum;
	private TextView mTvPhoneNum;

	private View.OnClickListener mClickListener;

	public TicketGiveAwayDialog(Context context) {
		super(context);
		mContext = context;
	}

	public TicketGiveAwayDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_ticket_giveaway_layout);

		mEtPhoneNum = (EditText) findViewById(R.id.et_phonenum);
		mTvPhoneNum = (TextView) findViewById(R.id.tv_phonenum);
		mCanelView = (TextView) findViewById(R.id.btn_cancel);
		mCanelView.setOnClickListener(this);
		mConfirmView = (TextView) findViewById(R.id.btn_confirm);
		// mClickListener is read only here, so calling setConfirmOnClickListener after creation
		// does not reach the button.
		mConfirmView.setOnClickListener(mClickListener);

		// The confirm label the layout starts with picks the step: the step-one label shows the
		// input field, and any other label shows the read-only number text.
		if (mConfirmView.getText().equals(
				mContext.getString(R.string.btn_ticket_gift_dialog_step1))) {
			mTvPhoneNum.setVisibility(View.GONE);
			mEtPhoneNum.setVisibility(View.VISIBLE);
		} else {
			mTvPhoneNum.setVisibility(View.VISIBLE);
			mEtPhoneNum.setVisibility(View.GONE);
		}
	}

	public void setConfirmOnClickListener(
			View.OnClickListener confirmOnClickListener) {
		mClickListener = confirmOnClickListener;
	}

	public String getPhoneNum() {
		return Utils.notEmpty(mEtPhoneNum) ? mEtPhoneNum.getText().toString()
				: null;
	}

	public void setPhoneNum(String phoneNum) {
		// An empty number leaves the field's current text in place.
		if(!TextUtils.isEmpty(phoneNum))
			mEtPhoneNum.setText(phoneNum);
	}

	public void confirmPhoneNum(String phoneNum) {
		// The label switches to the step-two text even when phoneNum is empty; only a non-empty
		// number swaps the input field for the read-only text.
		mConfirmView.setText(R.string.btn_ticket_gift_dialog_step2);
		if(!TextUtils.isEmpty(phoneNum)) {
			mTvPhoneNum.setText("您输入的手机号码为:" + phoneNum);
			mTvPhoneNum.setVisibility(View.VISIBLE);
			mEtPhoneNum.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button uses this listener; the confirm button has the caller's listener
		// instead.
		if (v.getId() == mCanelView.getId()) {
			cancel();
		}
	}

}
