/*
 * Shows the account details saved at login inside the shared BaseActivity frame. It inflates
 * user_detail into root, sets the title, hides the right button and makes the left button close
 * the screen. It then fills four text views from the application's shared preferences.
 */
package com.dortatix.ticket.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户资料：登录时保存的帐号、昵称、手机号和证件号（LoginParseing）。
 */
public class UserDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = getLayoutInflater().inflate(R.layout.user_detail, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		title.setText(R.string.user_detail_title);
		// The right button is hidden because the page has no action besides going back.
		rightbButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		// Values are read once in onCreate, so an edit made while the screen is open is not shown.
		// Any key that is missing shows as an empty string.
		SharedPreferences preferences = application.getpPreferences();
		((TextView) layout.findViewById(R.id.user_name)).setText(preferences.getString("UserName", ""));
		((TextView) layout.findViewById(R.id.user_nick_name)).setText(preferences.getString("NickName", ""));
		((TextView) layout.findViewById(R.id.user_mobile)).setText(preferences.getString("MobileNo", ""));
		((TextView) layout.findViewById(R.id.user_cert_no)).setText(preferences.getString("CertNo", ""));
	}
}
