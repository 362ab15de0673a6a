/*
 * Collects a bank card number, bank name and holder name on a form placed under BaseActivity's
 * shared header, then saves them. init inflates the form and sets up the listeners. Tapping the
 * bank field opens showType, and the choice made there fills that field. The confirm button runs a
 * chain of checks and, if all pass, calls showDialogs. Confirming in that dialog writes the three
 * values and a bindCard flag to the application's SharedPreferences, opens ShowBanCardActivity and
 * closes this screen.
 */
package com.dortatix.ticket.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dortatix.ticket.weight.BankCardEditText;

public class AddBankCardFirst extends BaseActivity {
	/** 添加银行卡第一步的界面 */
	private LayoutInflater inflater;
	private View layout;
	private BankCardEditText cardNum;
	private EditText cardType;
	private EditText cardUserName;
	private Button addOK;
	private TicketsApplication application;
	private SharedPreferences preferences;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = (TicketsApplication) getApplication();
		// Kept so that showDialogs writes to the same preference store the application hands out.
		preferences = application.getpPreferences();
		init();

	}

	private void init() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.add_bankcard_first, null);
		ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// root is looked up in BaseActivity.onCreate, so super.onCreate must run before init or
		// this line has no container.
		root.addView(layout, layoutParams2);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText("添加银行卡");
		cardNum = (BankCardEditText) layout.findViewById(R.id.cardNum);
		cardType = (EditText) layout.findViewById(R.id.cardType);
		cardUserName = (EditText) layout.findViewById(R.id.cardUserName);
		addOK = (Button) layout.findViewById(R.id.addOK);

		// The bank field is filled by picking from showType's list, which opens when the field is
		// clicked.
		cardType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showType();
			}
		});
		addOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The checks are nested and stop at the first failure, so one tap shows at most
				// one toast: empty number first, then length, then bank, then holder.
				if (!TextUtils.isEmpty(cardNum.getText().toString())) {
					// Only a field text of exactly 23 characters passes; any other length gets the
					// toast asking for a correct card number.
					if (cardNum.length() == 23) {
						if (!TextUtils.isEmpty(cardType.getText().toString())) {
							if (!TextUtils.isEmpty(cardUserName.getText()
									.toString())) {
								showDialogs();
							} else {
								Toast.makeText(mContext, "持卡人不能为空",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(mContext, "银行类别不能为空",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "请输入正确的19位银行卡",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, "银行卡号不能为空", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	/**
	 * 支持的银行
	 */
	protected void showType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("支持银行");
		// which is the index of the tapped row in this array, so the array's order is also the
		// order of the list shown.
		final String cities[] = { "工商银行", "北京银行", "建设银行", "招商银行" };
		builder.setItems(cities, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				cardType.setText(cities[which]);

			}
		});
		builder.show();
	};

	protected void showDialogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCancelable(true);
		builder.setTitle("提示");
		builder.setMessage("请确认您填写的信息是否正确，如果错误，佣金将无法汇到您的账户");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Nothing is written unless the positive button is pressed; cancel only dismisses
				// the dialog.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("bindCard", true);
				editor.putString("cardName", cardUserName.getText().toString());
				editor.putString("cardNum", cardNum.getText().toString());
				editor.putString("cardType", cardType.getText().toString());
				// commit writes synchronously, so the values are stored before the next screen is
				// started.
				editor.commit();
				Intent intent = new Intent(mContext,
						ShowBanCardActivity.class);
				startActivity(intent);
				// Finishing removes the form from the back stack, so leaving the next screen does
				// not return here.
				finish();
				Toast.makeText(mContext,"添加成功", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.show();
	}

}
