/*
 * Account management menu. init inflates the layout into BaseActivity's root, hides the right
 * title button, and routes the left button and both menu rows through one shared click listener.
 * The address row opens ShoppingDetails with a title and a URL built from
 * HttpUrl.URL_MY_ACCOUNT_MANAGE, the "&sessionId=" suffix and the stored UID. The safety row opens
 * AccountSafeActivity.
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortatix.ticket.utlis.HttpUrl;

public class AccountManageActivity extends BaseActivity {

	private LayoutInflater inflater;
	private View layout;
	Context mContext;
	String UID;
	private TicketsApplication application;
	private SharedPreferences preferences;
	private LinearLayout addRess, accountSafe;
	String url = "&sessionId=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		// UID is read only once, in onCreate. When it is absent the value is an empty string, so
		// the address URL then ends in "&sessionId=" with nothing after it.
		UID = preferences.getString("UID", "");
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.accouct_safet_layout, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(onClickListener);
		title.setText("账号管理");

		addRess = (LinearLayout) layout.findViewById(R.id.addRess);
		accountSafe = (LinearLayout) layout.findViewById(R.id.accountSafe);

		addRess.setOnClickListener(onClickListener);
		accountSafe.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		// This one Intent field is shared by every click, and each case overwrites it before use.
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.addRess:
				intent = new Intent(AccountManageActivity.this,
						ShoppingDetails.class);
				intent.putExtra("titles", "收货地址管理");
				intent.putExtra("url", HttpUrl.URL_MY_ACCOUNT_MANAGE + url
						+ UID);
				startBaseActivity(intent);
				break;
			case R.id.accountSafe:
				intent = new Intent(mContext, AccountSafeActivity.class);
				startBaseActivity(intent);
				break;
			// The leftbutton id case closes this screen through finishBaseActivity.
			case R.id.leftbutton:
				finishBaseActivity();
				break;
			default:
				break;
			}
		}
	};
}
