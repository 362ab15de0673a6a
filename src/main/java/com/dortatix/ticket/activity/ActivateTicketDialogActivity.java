/*
 * Collects an ID card number for one ticket and sends it as an activation request, together with
 * the head photo file, the stored session and the ticket's activation code. The OK listener starts
 * the request and keeps the returned progress dialog. The handler closes that dialog on every
 * reply and shows the server text. It finishes the screen only when the reply code is "1".
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;

import java.io.File;

/**
 * 激活门票（对话框）："TicketName" 门票名，"jihuoma" 激活码；填身份证号后连同头像照片（send/head.png）发到 ActivateTicket。
 */
public class ActivateTicketDialogActivity extends Activity {

	/**
	 * Message what code attached to the request, so the handler can tell the activation reply
	 * apart from the shared 1000 and 1005 messages.
	 */
	private static final int ACTIVATE = 8;
	private TicketsApplication application;
	private EditText cardNo;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_dialog);
		application = (TicketsApplication) getApplication();
		((TextView) findViewById(R.id.ticket_dialog_name)).setText(getIntent().getStringExtra("TicketName"));
		cardNo = (EditText) findViewById(R.id.ticket_dialog_card);
		findViewById(R.id.ticket_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.ticket_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty card number stops here with a toast, so no request and no progress
				// dialog are created.
				if (TextUtils.isEmpty(cardNo.getText())) {
					Toast.makeText(ActivateTicketDialogActivity.this, R.string.activate_card_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				// The photo path is dir + "send/head.png"; dir already ends with a slash, so no
				// separator is added before "send".
				dialog = SendTheRequest.sendActivateTicket(ActivateTicketDialogActivity.this,
						new File(application.dir + "send" + File.separator + "head.png"),
						application.getpPreferences().getString("sessionId", ""), cardNo.getText().toString(),
						getIntent().getStringExtra("jihuoma"), application.key, handler, ACTIVATE);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs first on every message, so the progress dialog never stays up, whichever branch
			// follows.
			Utils.dismissProgressDialog(dialog);
			if (msg.what == ACTIVATE) {
				try {
					JSONObject result = new JSONObject(msg.obj.toString());
					Utils.toastShowCTips(ActivateTicketDialogActivity.this, result.getString("msg"));
					// Any other code keeps this screen open, so the user can correct the number
					// and send again.
					if ("1".equals(result.getString("code"))) {
						finish();
					}
				} catch (Exception e) {
					// A reply body that is not JSON, or lacks "msg" or "code", lands here.
					Toast.makeText(ActivateTicketDialogActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 1000) {
				Utils.toastShowCTips(ActivateTicketDialogActivity.this, msg.obj.toString());
			} else if (msg.what == 1005) {
				Toast.makeText(ActivateTicketDialogActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
		}
	};
}
