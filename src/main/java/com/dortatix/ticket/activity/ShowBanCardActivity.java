/*
 * Shows the bank card saved in shared preferences inside the BaseActivity frame, and lets a long
 * press remove it. init inflates the card layout into the inherited root, sets up the title bar,
 * and fills in the bank name and masked number. The long-press dialog clears the stored card keys
 * and opens AddBankCardFirst.
 */
package com.dortatix.ticket.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatix.ticket.utlis.Utils;

public class ShowBanCardActivity extends BaseActivity {

	private LinearLayout cardBindLayout;
	private TextView bankBindName;
	private TextView cardBindNum;
	private TextView tag;
	private Context mContext;
	private View layout;
	private LayoutInflater inflater;
	private TicketsApplication application;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = (TicketsApplication) this.getApplication();
		preferences = application.getpPreferences();
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.show_bank_card, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		// root, rightbButton, leftButton and title are inherited from BaseActivity. Only the left
		// button is shown, and it simply finishes this screen.
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("绑定的银行卡");

		cardBindLayout = (LinearLayout) layout.findViewById(R.id.cardBindLayout);
		bankBindName = (TextView) layout.findViewById(R.id.bankBindName);
		cardBindNum = (TextView) layout.findViewById(R.id.cardBindNum);
		tag = (TextView) layout.findViewById(R.id.tag);

		bankBindName.setText(preferences.getString("cardType", ""));
		String num = preferences.getString("cardNum", "");
		// 只显示卡号后五位
		if (num.length() >= 5) {
			// Keeps the last five characters, so "6222021234567890" becomes "67890" and is shown
			// after the fixed mask. A shorter value is shown whole, and an empty one leaves only
			// the mask.
			num = num.substring(num.length()-5, num.length());
		}
		cardBindNum.setText("**** **** **** *** "+Utils.replaceBlank(num));
		cardBindLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showDelView();
				return true;
			}
		});
	}

	protected void showDelView() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCancelable(true);
		builder.setTitle("操作");
		builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Resets bindCard and the three card strings with a synchronous commit before
				// AddBankCardFirst starts. This screen is not finished and stays underneath.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("bindCard", false);
				editor.putString("cardName", "");
				editor.putString("cardNum", "");
				editor.putString("cardType", "");
				editor.commit();
				
		   		Intent it = new Intent(mContext,AddBankCardFirst.class);
		   		startActivity(it);
			}
		});
		builder.show();

	}

}
