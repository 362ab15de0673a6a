/*
 * Inflates the dialog_shadow layout with no further setup in onCreate. setInvestAdvUrl only stores
 * a string. onClick cancels the dialog when the clicked view's id matches either of its two button
 * fields.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.views.widgets.RoundImageView;

public class ShadowDialog extends Dialog implements android.view.View.OnClickListener {

	private Context mContext;
	private TextView mCanelView;
	private TextView mConfirmView;
	private RoundImageView mAdvImgView;
	private String mInvestAdvUrl;

	public ShadowDialog(Context context) {
		super(context);
		mContext = context;
	}

	public ShadowDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void setInvestAdvUrl(String advUrl) {
		mInvestAdvUrl = advUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here. No views are looked up and no listeners are attached.
		setContentView(R.layout.dialog_shadow);
	}

	@Override
	public void onClick(View v) {

		// Both branches just cancel, so either matching button closes the dialog in the same way.
		if (v.getId() == mCanelView.getId()) {
			// 取消按钮
			cancel();
		} else if (v.getId() == mConfirmView.getId()) {
			cancel();
		}
	}

}
