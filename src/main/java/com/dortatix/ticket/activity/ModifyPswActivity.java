/*
 * Checks the three password fields, then sends the old password, the session and the new password
 * as a change-password request. On a reply code of "1" it saves the new password in preferences
 * and closes. The server text of every reply is shown, whether or not it succeeded.
 */
package com.dortatix.ticket.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import org.json.JSONObject;

/**
 * 修改登录密码：原密码和两次输入的新密码（MD5）发到 ChangePwd；成功后记下新密码（会话失效时据此重新登录）。
 */
public class ModifyPswActivity extends BaseActivity {

	/**
	 * Message what code of the change-password reply.
	 */
	private static final int MODIFY_PSSWORD = 7;
	private EditText oldPass, newPass, againPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = getLayoutInflater().inflate(R.layout.modify_psw, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		title.setText(R.string.modify_psw_title);
		rightbButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		oldPass = (EditText) layout.findViewById(R.id.modify_old);
		newPass = (EditText) layout.findViewById(R.id.modify_new);
		againPass = (EditText) layout.findViewById(R.id.modify_again);
		layout.findViewById(R.id.modify_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pass = newPass.getText().toString();
				// Empty fields are checked first, then the match; an empty repeat with a filled
				// new password is reported as a mismatch.
				if (TextUtils.isEmpty(oldPass.getText()) || TextUtils.isEmpty(pass)) {
					Toast.makeText(ModifyPswActivity.this, R.string.modify_psw_empty, Toast.LENGTH_SHORT).show();
				} else if (!pass.equals(againPass.getText().toString())) {
					Toast.makeText(ModifyPswActivity.this, R.string.modify_psw_differ, Toast.LENGTH_SHORT).show();
				} else {
					SendTheRequest.sendModifyPssword(ModifyPswActivity.this, oldPass.getText().toString(),
							application.getpPreferences().getString("sessionId", ""), pass, application.key, handler,
							MODIFY_PSSWORD);
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MODIFY_PSSWORD) {
				try {
					JSONObject result = new JSONObject(msg.obj.toString());
					Utils.toastShowCTips(ModifyPswActivity.this, result.getString("msg"));
					if ("1".equals(result.getString("code"))) {
						// Read from the field when the reply arrives and stored as typed, under
						// the same key the login screen writes.
						application.getpPreferences().edit().putString("PASSWORD", newPass.getText().toString()).commit();
						finishBaseActivity();
					}
				} catch (Exception e) {
					// A reply that is not JSON, or lacks "msg" or "code", lands here, and the
					// screen stays open.
					Toast.makeText(ModifyPswActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 1000) {
				// 1000 shows the text carried in the message; 1005 shows a fixed network prompt.
				Utils.toastShowCTips(ModifyPswActivity.this, msg.obj.toString());
			} else if (msg.what == 1005) {
				Toast.makeText(ModifyPswActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
		}
	};
}
