/*
 * Base screen for the app's activities. It sets a fixed header with buttons, a title and a root
 * container that subclasses fill, and it records the network type. It also starts the share SDK,
 * reports resume and pause to analytics, and offers helpers for sharing, caching a share image and
 * switching screens with paired slide animations. Subclasses must call super.onCreate before using
 * the header fields, because those fields are null until then.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class BaseActivity extends Activity {
	/**
	 * Empty until initImagePath runs; afterwards it holds the cached image path, or null if that
	 * method failed.
	 */
	static String shareImagePath = "";
	
	/** 提供头部布局左起 第一个button */
	protected Button leftButton = null;
	/** 提供头部布局左起 第二个button */
	protected Button rightbButton = null;
	protected Button cardButton = null;
	protected Button codeButton = null;
	protected Button xicheButton = null;
	/** 提供头部布局左起 textView */
	protected TextView title = null;
	/** 提供头部布局的下部分布局 */
	protected LinearLayout root = null;
	/**
	 * Static and reassigned in every onCreate. showShare reads it, so a BaseActivity must have
	 * been created before showShare is called.
	 */
	public static TicketsApplication application;
	/**
	 * Stays null when none of the cases in DetermineTheNetwork match.
	 */
	protected String netSta = null;
	protected RelativeLayout baseRelativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		/** 设置基本布局 头部布局是固定的 */
		setContentView(R.layout.base);

		application = (TicketsApplication) getApplication();
		
		// Makes the volume keys adjust the music stream while these screens are shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ShareSDK.initSDK(this);// 使用SDK
		leftButton = (Button) findViewById(R.id.leftbutton);
		rightbButton = (Button) findViewById(R.id.rightbutton);
		cardButton = (Button) findViewById(R.id.cardbutton);
		codeButton = (Button) findViewById(R.id.codeButton);
		xicheButton = (Button) findViewById(R.id.xiche_button);
		title = (TextView) findViewById(R.id.title);
		root = (LinearLayout) findViewById(R.id.root);
		
		baseRelativeLayout = (RelativeLayout) findViewById(R.id.baseRelativeLayout);
		baseRelativeLayout.setBackgroundResource(R.drawable.top_toolbar_background);
				
		// The result is stored in netSta for subclasses to read.
		DetermineTheNetwork();
		

	}

	/** 判断网络的状态 */
	private String DetermineTheNetwork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives "无网络连接".
		if (info == null) {
			netSta = "无网络连接";
		} else if (info.isAvailable()) {// 网络可用
			// A mobile network counts only when it is CONNECTED, otherwise netSta stays null. Any
			// other available type is labelled "WIFI".
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					netSta = "2G/3G";
				}
			} else {
				netSta = "WIFI";
			}
		}
		return netSta;
	}

	/**
	 * 处理返回键事件
	 * 
	 * @param currActivity
	 * @param fromclass
	 */
	protected void setBack(final Context currActivity,
			final Class fromclass) {
		// Starts fromclass as a new screen instead of finishing the current one.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(currActivity, fromclass);
				startActivity(intent);
				BaseActivity.this.overridePendingTransition(R.anim.right_in,R.anim.left_out);
			}
		});
	}


	protected void initImagePath() {
		try {
			String cachePath = cn.sharesdk.framework.utils.R
					.getCachePath(this, null);
			shareImagePath = cachePath + "sharepic.jpg";
			File file = new File(shareImagePath);
			// The image is written only when the file is absent, so later calls reuse it.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),R.drawable.pic);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			shareImagePath = null;
		}
	}

	public static void showShare(boolean silent, String platform, final Context context,final Handler handler) {
		final OnekeyShare oks = new OnekeyShare();
		oks.setText(application.normalShare);
		oks.setTitle(application.normalShare);

		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// Maps each share outcome to a message code on the caller's handler: 1 for error, 2 for
		// complete, 3 for cancel.
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				handler.sendEmptyMessage(1);
				return;
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				handler.sendEmptyMessage(2);
				return;
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				handler.sendEmptyMessage(3);
				return;
			}
		});
		// Removes the SMS platform from the share panel.
		oks.addHiddenPlatform(ShortMessage.NAME);
		oks.show(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/** 关闭当前Activity */
	public void finishBaseActivity()
	{
		this.finish();
		// left_in/right_out is the reverse of the slide used by startBaseActivity.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	/** 开启新的Activity */
	public void startBaseActivity(Intent intent)
	{
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}


}
