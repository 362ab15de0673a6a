/*
 * Shows a full-screen popup pinned to the top that displays a cashback amount, with a close icon.
 * show() does nothing when parent is null or the popup is already showing, and it sets the amount
 * text after the window appears. The close icon notifies the InterfaceDismiss listener first and
 * then dismisses, so setOnDissmissListner() must be called before the icon can be tapped.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceDismiss;

public class PopuleWindowGoodLuck extends PopupWindow {

	private Activity mContext;
	private InterfaceDismiss dismissListner;
	private ImageView goodluck_close;
	private final TextView tv_cashback_money;

	public PopuleWindowGoodLuck(Context context) {
		// The context must be an Activity, because backgroundAlpha() changes its window.
		mContext = (Activity) context;
		View view = View.inflate(mContext, R.layout.populwindow_goodluck, null);
		// The entry animation starts when the view is built, not in show().
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.goodluck_in));
		goodluck_close =(ImageView) view.findViewById(R.id.goodluck_close);
		tv_cashback_money=(TextView) view.findViewById(R.id.tv_cashback_money);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(null);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);

		goodluck_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is told before the window closes.
				dismissListner.setDismissListner();
				dismiss();

			}
		});
	}

	public void setOnDissmissListner(InterfaceDismiss dismissListner) {
		this.dismissListner = dismissListner;
	}

	public void show(View parent,String money) {
		// The isShowing() check stops a second show from stacking a popup or replacing the
		// displayed amount.
		if (parent != null&&!this.isShowing()) {
			this.showAtLocation(parent, Gravity.TOP, 0, 0);
			filldata(money);
		}
	}

	/**
	 * 刷新数据
	 */
	private void filldata(String money) {
		tv_cashback_money.setText(money);
	}

	/**
	 * Sets the Activity window's opacity; show() and dismiss() here never change it.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		mContext.getWindow().setAttributes(lp);
	}
}
