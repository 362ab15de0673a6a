/*
 * Asks whether to download a new version. OK starts UpgradeControllerService with the address from
 * DOWN_LOAD_APK_URL under the extra "url" and closes; cancel just closes.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortatix.ticket.upgrade.UpgradeControllerService;

/**
 * 发现新版本：下载交给 UpgradeControllerService（后台下载安装包，通知栏显示进度，点通知安装）；取消则关闭。
 */
public class DownLoadingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.down_loading);
		final String url = getIntent().getStringExtra("DOWN_LOAD_APK_URL");
		findViewById(R.id.down_loading_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DownLoadingActivity.this, UpgradeControllerService.class);
				intent.putExtra("url", url);
				startService(intent);
				// The download runs in the service, so closing this prompt does not stop it.
				finish();
			}
		});
		findViewById(R.id.down_loading_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
