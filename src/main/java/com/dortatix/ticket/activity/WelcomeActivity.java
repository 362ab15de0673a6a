/*
 * Whenever the guide screen closes, this opens the main screen if the "logined" flag is true;
 * otherwise, including when the flag is missing, it opens login.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;

/**
 * 第一次运行或版本更新后的引导，就是使用指南（UseGuideActivity）；看完返回时像广告页结束时一样，
 * 已登录进入主界面，否则去登录。
 */
public class WelcomeActivity extends UseGuideActivity {

	@Override
	public void finish() {
		boolean logined = application.getpPreferences().getBoolean("logined", false);
		startActivity(new Intent(this, logined ? MainActivity.class : LoginActivity.class));
		// The next screen is started before the guide itself finishes.
		super.finish();
	}
}
