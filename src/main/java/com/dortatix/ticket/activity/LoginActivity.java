/*
 * Checks that account and password are filled in, then sends the login request and waits for the
 * reply in the handler. The request carries the account, the Md5 of the password, the device
 * model, the network state, the version name and the key. LoginParseing reads the reply using the
 * preferences and the application. A result with data counts as success: the typed account and
 * password are stored, and MainActivity opens in place of this screen.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.LoginParseing;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

import java.util.List;

/**
 * 票夹的登录：帐号和密码（MD5）发到 login 接口。成功后记下帐号和密码（会话失效时据此重新登录），进入主界面。
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Message what code of the login reply.
	 */
	private static final int LOGIN = 2;
	private EditText userText, passText;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = getLayoutInflater().inflate(R.layout.login, null);
		root.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		title.setText(R.string.login_button);
		leftButton.setVisibility(View.GONE);
		rightbButton.setVisibility(View.GONE);
		preferences = application.getpPreferences();
		userText = (EditText) layout.findViewById(R.id.login_user);
		passText = (EditText) layout.findViewById(R.id.login_pass);
		// Fills in the account saved by the last successful login, or leaves it empty.
		userText.setText(application.getUserId_2());
		layout.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String user = userText.getText().toString().trim();
				String pass = passText.getText().toString();
				// The account is trimmed but the password is not, so a password made only of
				// spaces counts as filled in.
				if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
					Toast.makeText(LoginActivity.this, R.string.login_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				SendTheRequest.sendLogin(LoginActivity.this, user, Utils.Md5(pass), application.key,
						application.device_model, netSta, "ACHE", Utils.getVersionName(LoginActivity.this), handler, LOGIN);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN:
				PublicClass<List<Login>> pc = new LoginParseing(LoginActivity.this, preferences, application)
						.parseing(msg.obj.toString());
				// No data means the login failed; the server message is shown only if there is
				// one.
				if (pc.getData() == null) {
					if (pc.getMsg() != null) {
						Utils.toastShowCTips(LoginActivity.this, pc.getMsg());
					}
					return;
				}
				SharedPreferences.Editor editor = preferences.edit();
				// Both values are read from the fields when the reply arrives, not when the
				// request was sent. The password is stored as typed, before Md5.
				editor.putString("USERID", userText.getText().toString().trim());
				editor.putString("PASSWORD", passText.getText().toString());
				editor.commit();
				startBaseActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
				break;
			case 1000:
				Utils.toastShowCTips(LoginActivity.this, msg.obj.toString());
				break;
			case 1005:
				Toast.makeText(LoginActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registers with the application so exitAcy can finish this screen.
		application.addAcy(this);
	}
}
