/*
 * Account safety menu that branches on whether a trade password already exists. The hasPass flag
 * is reloaded from preferences in onResume, so once the user comes back the listener sees changes
 * made by the screens it launched. With a password, the setting row opens
 * UnlockGesturePasswordActivity and the recovery row opens AccountSetDealPassFirst in recovery
 * mode. Without one, the setting row opens AccountSetDealPassFirst in setup mode and the recovery
 * row only shows a toast.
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
import android.widget.Toast;

public class AccountSafeActivity extends BaseActivity {

	private LayoutInflater inflater;
	private View layout;
	Context mContext;
	private TicketsApplication application;
	private SharedPreferences preferences;
	private LinearLayout modifyPass, settingPass, findPass;
	/**
	 * This stays false until onResume reads it, and onResume runs after onCreate and before any
	 * click can arrive.
	 */
	boolean hasPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.account_safe, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(onClickListener);
		title.setText("账号安全");
		modifyPass = (LinearLayout) layout.findViewById(R.id.modifyPass);
		settingPass = (LinearLayout) layout.findViewById(R.id.settingPass);
		findPass = (LinearLayout) layout.findViewById(R.id.findPass);

		settingPass.setOnClickListener(onClickListener);
		modifyPass.setOnClickListener(onClickListener);
		findPass.setOnClickListener(onClickListener);

	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.modifyPass:
				intent = new Intent(mContext, ModifyPswActivity.class);
				startBaseActivity(intent);
				break;
			case R.id.settingPass:
				if (hasPass) {
					intent = new Intent(mContext,
							UnlockGesturePasswordActivity.class);
					intent.putExtra("xiugai", "xiugai");
					startBaseActivity(intent);
				} else {
					intent = new Intent(mContext,
							AccountSetDealPassFirst.class);
					// The titleName extra decides the mode of AccountSetDealPassFirst: this exact
					// string selects setup, and the recovery title selects checking the stored
					// answer.
					intent.putExtra("titleName", "设置交易密码");
					startBaseActivity(intent);
				}
				break;
			case R.id.findPass:
				if (hasPass) {
					intent = new Intent(mContext,
							AccountSetDealPassFirst.class);
					intent.putExtra("titleName", "找回交易密码");
					startBaseActivity(intent);
				} else {
					Toast.makeText(mContext, "请先设置交易密码", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case R.id.leftbutton:
				finishBaseActivity();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// A missing key gives false, so an account with nothing stored is treated as having no
		// trade password.
		hasPass = preferences.getBoolean("hasPass", false);
	}
}
