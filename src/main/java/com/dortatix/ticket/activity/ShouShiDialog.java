/*
 * Shows a two-button prompt with the text from the "msg" extra. One button just closes it; the
 * other passes the "json" extra to a static forget-password call picked by the "activity" extra,
 * then closes. All three extras are read once in onCreate and kept in fields for the click
 * listeners.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShouShiDialog extends Activity {

	private TicketsApplication application;

	private LinearLayout down_loading_rl;
	private Button down_loading_ok, down_loading_cancle;
	private TextView down_loading_tv;
	private String downLoadUrl;
	private String target;
	String json;
	String activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.down_loading);
		application = (TicketsApplication) getApplication();
		String msg = getIntent().getStringExtra("msg");
		json = getIntent().getStringExtra("json");
		activity = getIntent().getStringExtra("activity");
		down_loading_ok = (Button) findViewById(R.id.down_loading_ok);
		down_loading_rl = (LinearLayout) findViewById(R.id.down_loading_rl);
		down_loading_cancle = (Button) findViewById(R.id.down_loading_cancle);
		down_loading_tv = (TextView) findViewById(R.id.down_loading_tv);
		// The layout's buttons are relabelled, so the cancle button becomes the forget-password
		// action and the ok button becomes the dismiss action; the listeners below follow these
		// labels, not the ids.
		down_loading_cancle.setText("忘记密码");
		down_loading_ok.setText("取消");
		down_loading_tv.setText(msg);
		downLoadUrl = getIntent().getStringExtra("DOWN_LOAD_APK_URL");

		down_loading_ok.setOnClickListener(downLoadingOkOclick);
		down_loading_cancle.setOnClickListener(downLoadingCancleOclick);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press, not only back, closes the dialog, and the event is still handed to the
		// superclass.
		finish();
		return super.onKeyDown(keyCode, event);
	}

	View.OnClickListener downLoadingOkOclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	View.OnClickListener downLoadingCancleOclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only "ShoppingActivity" goes to ShoppingActivity, and every other listed name goes
			// to ShoppingDetails. An unlisted name calls nothing but still closes the dialog.
			if (activity.equals("WebviewDetails")) {
				ShoppingDetails.javacalljswithargsGestureForgetPassword(json);
			} else if (activity.equals("MipcaActivityCaptureDetails")) {
				ShoppingDetails
						.javacalljswithargsGestureForgetPassword(json);
			} else if (activity.equals("ShoppingActivity")) {
				ShoppingActivity
						.javacalljswithargsGestureForgetPassword(json);
			} else if (activity.equals("ShoppingDetails")) {
				ShoppingDetails.javacalljswithargsGestureForgetPassword(json);
			} else if (activity.equals("TicketDetailActivity")) {
				ShoppingDetails
						.javacalljswithargsGestureForgetPassword(json);
			} else if (activity.equals("XiCheFangTicketsDetails")) {
				ShoppingDetails
						.javacalljswithargsGestureForgetPassword(json);
			}
			finish();
		}
	};
}
