/*
 * A dialog-styled screen for passing a ticket to someone else. It reuses the ticket_dialog layout,
 * fills it with a text formatted from the "TicketName" and "TickPass" extras, and hides the card
 * view. The OK button opens the share panel with that same text and then closes. Cancel only
 * closes.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 赠送门票（对话框）："TicketName" 门票名，"TickPass" 激活码；把门票名和激活码分享给朋友，朋友用激活码激活后门票归朋友。
 */
public class ZengsongActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_dialog);
		// The text is final so the OK listener shares exactly the string that is displayed.
		final String text = getString(R.string.give_text, getIntent().getStringExtra("TicketName"),
				getIntent().getStringExtra("TickPass"));
		((TextView) findViewById(R.id.ticket_dialog_name)).setText(text);
		findViewById(R.id.ticket_dialog_card).setVisibility(View.GONE);
		((TextView) findViewById(R.id.ticket_dialog_ok)).setText(R.string.btn_ticket_gift);
		findViewById(R.id.ticket_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.ticket_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnekeyShare oks = new OnekeyShare();
				oks.setTitle(getString(R.string.give_title));
				oks.setText(text);
				oks.show(ZengsongActivity.this);
				// finish runs right after show, so the share panel is started from a screen that
				// is already closing.
				finish();
			}
		});
	}
}
