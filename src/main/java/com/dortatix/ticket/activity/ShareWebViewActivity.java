/*
 * Reads the share content from the "json" extra, opens the share panel with its title, text and
 * link, and closes itself at once. Only a completed share is reported back, to the web page of
 * ShoppingActivity or ShoppingDetails as named by "activity". Errors and cancels do nothing.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 网页里的分享（interactionweb/Share）："json" 是网页给的分享内容（title、content、url、tag），
 * 打开分享面板；分享完成后告诉 "activity" 界面里的网页（javacalljswithargsShared）。
 */
public class ShareWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String json = getIntent().getStringExtra("json");
		final String activity = getIntent().getStringExtra("activity");
		JSONObject share;
		try {
			share = new JSONObject(json);
		} catch (Exception e) {
			// Missing or broken JSON gives an empty object, so every optString below returns an
			// empty string and the panel still opens.
			share = new JSONObject();
		}
		final String tag = share.optString("tag");
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(share.optString("title"));
		oks.setText(share.optString("content"));
		oks.setUrl(share.optString("url"));
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				if ("ShoppingActivity".equals(activity)) {
					// The original JSON string is passed back, not the parsed object.
					ShoppingActivity.javacalljswithargsShared(json, tag);
				} else if ("ShoppingDetails".equals(activity)) {
					ShoppingDetails.javacalljswithargsShared(json, tag);
				}
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		oks.show(this);
		finish();
	}
}
