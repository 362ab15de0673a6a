/*
 * Routes the six rows and the back button to one click listener. The listener switches on the view
 * id and opens the matching screen, or closes this one for the back button.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 更多（个人中心的设置中心也是这里）：账号管理、银行卡、接收信息、客户服务、使用指南、关于。
 * 银行卡：已绑定（bindCard）时显示绑定的卡，否则去添加。
 */
public class MoreActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = getLayoutInflater().inflate(R.layout.more, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		title.setText(R.string.header_more);
		rightbButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(onClickListener);
		// Any row added to the layout needs its id both here and in the switch below, or its taps
		// do nothing.
		for (int id : new int[] { R.id.more_account, R.id.more_bank_card, R.id.more_sms, R.id.more_service,
				R.id.more_guide, R.id.more_about }) {
			layout.findViewById(id).setOnClickListener(onClickListener);
		}
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.more_account:
				startBaseActivity(new Intent(MoreActivity.this, AccountManageActivity.class));
				break;
			case R.id.more_bank_card:
				// Read at each tap, so a card bound since this screen opened is already shown.
				boolean bindCard = application.getpPreferences().getBoolean("bindCard", false);
				startBaseActivity(new Intent(MoreActivity.this, bindCard ? ShowBanCardActivity.class : AddBankCardFirst.class));
				break;
			case R.id.more_sms:
				startBaseActivity(new Intent(MoreActivity.this, GetSmsActivity.class));
				break;
			case R.id.more_service:
				startBaseActivity(new Intent(MoreActivity.this, ClientServerManageActivity.class));
				break;
			case R.id.more_guide:
				startBaseActivity(new Intent(MoreActivity.this, UseGuideActivity.class));
				break;
			case R.id.more_about:
				startBaseActivity(new Intent(MoreActivity.this, AboutActivity.class));
				break;
			// The back button shares this listener, so its id must match the header's leftbutton.
			case R.id.leftbutton:
				finishBaseActivity();
				break;
			}
		}
	};
}
