/*
 * Shows the customer-service screen inside BaseActivity's root container. The back button closes
 * it through finishBaseActivity. Two rows share one click listener that tells them apart by view
 * id and shows a short toast for each.
 */
package com.dortatix.ticket.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ClientServerManageActivity extends BaseActivity {

	private LayoutInflater inflater;
	private View layout;
	Context mContext;
	private LinearLayout changeServer;
	private LinearLayout question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.client_server_manage, null);
		ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// root comes from BaseActivity.onCreate, so init must run after super.onCreate.
		root.addView(layout, layoutParams1);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
              // Closes with the reverse slide animation rather than a plain finish.
              finishBaseActivity();
			}
		});
		title.setText("客户服务");
		changeServer = (LinearLayout) layout.findViewById(R.id.changeServer);
		question = (LinearLayout) layout.findViewById(R.id.question);

		changeServer.setOnClickListener(onClickListener);
		question.setOnClickListener(onClickListener);

	}

	/**
	 * Ids other than the two rows fall through the switch without any action.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.changeServer:
				Toast.makeText(mContext, "网页做?", 1000).show();
				break;
			case R.id.question:
				Toast.makeText(mContext, "网页做", 1000).show();
				break;
			}
		}
	};
}
