/*
 * Shows a centred popup for entering a six-digit payment password. When the SixPwdView reports a
 * complete entry, the password goes to the InterfacePayLocation set through setInterfacePay(), and
 * then the input's focus and text are cleared so the next entry starts empty. The close icon
 * clears the input the same way and then dismisses the window. The listener must be set before
 * input finishes.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfacePayLocation;
import com.dortatix.ticket.activity.views.widgets.SixPwdView;

public class PayPwdWindow extends PopupWindow {

	private Activity mContext;
	private ImageView iv_close;
	private int postion;

	private SixPwdView payPwd;
	private InterfacePayLocation interFaceNextLocation;

	/**
	 * The context must be an Activity, and the parent argument is not used here.
	 */
	public PayPwdWindow(View parent, Context context) {
		mContext = (Activity) context;
		View view = View.inflate(mContext, R.layout.view_paypwd_popuwindow, null);
		payPwd = (SixPwdView) view.findViewById(R.id.payPwd);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(view);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// The second call replaces the first, so the window resizes for the soft keyboard.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/* 密码输入完成后回调，并清空输入框 */
		payPwd.setListener(new SixPwdView.SixPwdListener() {

			@Override
			public void onInputComplete(String passWord) {
				// The callback runs before the field is cleared, and the window stays open
				// afterwards.
				interFaceNextLocation.setClassListner(passWord);
				payPwd.clear_focuse();
				payPwd.clear_edit();
				payPwd.clearLastFouse();
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The input is cleared before dismissing, so a later show starts blank.
				payPwd.clear_focuse();
				payPwd.clear_edit();
				payPwd.clearLastFouse();
				dismiss();
			}
		});

	}

	public void setInterfacePay(InterfacePayLocation interFaceNextLocation) {
		this.interFaceNextLocation = interFaceNextLocation;
	}

	public void show(View parent) {
		if (parent != null) {

			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * The position is stored only when parent is non-null.
	 */
	public void show(View parent, int postion) {
		if (parent != null) {

			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
			this.postion =postion;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
