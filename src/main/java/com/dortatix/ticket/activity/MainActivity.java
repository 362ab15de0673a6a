package com.dortatix.ticket.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dortatix.ticket.parsing.VersionParseing;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;

/**
 * 票夹登录后的主界面。每次运行检查一次新版本（UpdateVersion），有新版本时 VersionParseing 打开下载提示。
 */
public class MainActivity extends BaseActivity {

	private static final int UPDATE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title.setText(R.string.ticket_app_name);
		leftButton.setVisibility(View.GONE);
		rightbButton.setVisibility(View.GONE);
		SendTheRequest.sendUpdate(this, "ACHE", "Android", Utils.getVersionName(this), application.key, handler,
				UPDATE, application.updateFlog, application);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE:
				new VersionParseing(MainActivity.this, false).parseing(msg.obj.toString(), MainActivity.this);
				break;
			case 1000:
				Utils.toastShowCTips(MainActivity.this, msg.obj.toString());
				break;
			case 1005:
				Toast.makeText(MainActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		application.addAcy(this);
	}
}
