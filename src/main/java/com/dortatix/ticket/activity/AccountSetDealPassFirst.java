/*
 * Security-question step that comes before creating a trade password, in one of two modes chosen
 * by the titleName extra. In setup mode the user picks a question from a popup list built from
 * R.array.info_array and types an answer. A non-empty answer within the length limit is saved to
 * preferences together with the question before moving on. In recovery mode the stored question is
 * shown, and the typed answer must exactly equal the stored one. Both modes continue to
 * CreateGesturePasswordActivity with the same title and then finish this screen.
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccountSetDealPassFirst extends BaseActivity {
	private LayoutInflater inflater;
	private View layout;
	private Context mContext;
	private TicketsApplication application;
	private SharedPreferences preferences;
	private ListView listView;
	private MyAdapter adapter;
	private List<String> names;
	private LinearLayout inputLayout, inputLayoutAgain;
	private TextView inputQ, qusetionAgain;
	private EditText inputAnswer;
	private PopupWindow pop;
	/**
	 * This flag tracks whether pop is on screen so that selectTypeDialog can toggle it. Item
	 * clicks reset it when they dismiss the popup.
	 */
	boolean isShow = false;
	private Button setDealBtn;
	private String titleName;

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
		layout = inflater.inflate(R.layout.account_setdealpass, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		// The mode checks below compare against this exact string, so the caller's title text
		// decides between setup and recovery.
		titleName = getIntent().getStringExtra("titleName");
		title.setText(titleName);
		names = new ArrayList<String>();
		addItems(getResources().getStringArray(R.array.info_array));

		setDealBtn = (Button) layout.findViewById(R.id.setDealBtn);
		inputLayout = (LinearLayout) layout.findViewById(R.id.inputLayout);
		inputQ = (TextView) layout.findViewById(R.id.inputQ);
		inputAnswer = (EditText) layout.findViewById(R.id.inputAnswer);
		qusetionAgain = (TextView) layout.findViewById(R.id.qusetionAgain);
		inputLayoutAgain = (LinearLayout) layout
				.findViewById(R.id.inputLayoutAgain);
		inputQ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectTypeDialog();
			}
		});
		// Setting a new password asks for a question; recovering shows the stored one
		if ("设置交易密码".endsWith(titleName)) {
			inputLayout.setVisibility(View.VISIBLE);
			inputLayoutAgain.setVisibility(View.GONE);
		} else {
			inputLayout.setVisibility(View.GONE);
			inputLayoutAgain.setVisibility(View.VISIBLE);
			qusetionAgain.setText(preferences.getString("question", ""));
		}
		setDealBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In setup mode, whatever text inputQ shows is saved as the question, even if no
				// item was picked from the list.
				String que = inputQ.getText().toString();
				String ans = inputAnswer.getText().toString();
				if ("设置交易密码".equals(titleName)) {
					if (!TextUtils.isEmpty(ans)) {
						// A count of 18 passes, and more than 18 is rejected.
						if (Utils.getCharCount(ans) <= 18) {
							Intent in = new Intent(mContext,
									CreateGesturePasswordActivity.class);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("answer", ans);
							editor.putString("question", que);
							// commit writes synchronously, so the answer and question are stored
							// before the next screen starts.
							editor.commit();
							in.putExtra("titleName", titleName);
							startBaseActivity(in);
							// Finishing here takes this step off the back stack, so backing out of
							// the gesture screen skips it.
							finish();
						} else {
							Toast.makeText(mContext, "答案不超过18个字符",
									Toast.LENGTH_SHORT).show();
						}
					} else
						Toast.makeText(mContext, "答案不能为空", Toast.LENGTH_SHORT)
								.show();
				} else {
					if (!TextUtils.isEmpty(ans)) {
						// The comparison is exact and case-sensitive. With no stored answer this
						// value is empty, and because ans is non-empty at this point, the match
						// then always fails.
						String answ = preferences.getString("answer", "");
						if (ans.equals(answ)) {
							Intent in = new Intent(mContext,
									CreateGesturePasswordActivity.class);
							in.putExtra("titleName", titleName);
							startBaseActivity(in);
							finish();
						} else {
							Toast.makeText(mContext, "答案不正确",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext, "答案不能为空", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
	}

	public void addItems(String[] vals) {
		for (String val : vals) {
			names.add(val);
		}
	}

	// Toggles the drop-down list of security questions below inputQ
	protected void selectTypeDialog() {
		// The first call builds the popup at inputQ's width and shows it with a -1 vertical
		// offset. Later calls only alternate between dismissing it and showing it again with
		// default offsets.
		if (pop == null) {
			if (adapter == null) {
				adapter = new MyAdapter();
				listView = new ListView(this);
				listView.setDividerHeight(0);
				pop = new PopupWindow(listView, inputQ.getWidth(),
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				listView.setAdapter(adapter);
				pop.showAsDropDown(inputQ, 0, -1);
				isShow = true;
			}
		} else if (isShow) {
			pop.dismiss();
			isShow = false;
		} else if (!isShow) {
			pop.showAsDropDown(inputQ);
			isShow = true;
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			// This returns the index itself, not the question text.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused.
			convertView = LayoutInflater.from(AccountSetDealPassFirst.this)
					.inflate(R.layout.pop_item, null);
			final TextView tv = (TextView) convertView.findViewById(R.id.name);
			tv.setText(names.get(position));
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Picking a question closes the popup and clears isShow, so the next tap on
					// inputQ reopens the list.
					pop.dismiss();
					isShow = false;
					inputQ.setText(names.get(position));
				}
			});
			return convertView;
		}
	}
}
