/*
 * Holds app-wide settings, state and two lists of open screens. onCreate records the singleton,
 * sets the local files directory and sets up ImageLoader with a downloader that rewrites each
 * image address through MyProjectApi.toBackend. Screens register in acys or acyGestures from
 * onResume, and exitAcy or exitAcyGestures finishes each list's screens together.
 */
package com.dortatix.ticket.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;

import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.weight.LockPatternUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.List;

/**
 * 票夹（最早版本）的全局状态：偏好设置、屏幕尺寸、分享文案、打开的界面等。
 * MyApplication 继承本类，所以 (TicketsApplication) getApplication() 拿到的就是它。
 */
public class TicketsApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static TicketsApplication instance;

	/** 接口的 UKey */
	public String key = "YOUR_APP_KEY";
	public String CHANNELID = "YOUR_CHANNEL_KEY";
	public String device_model = Build.MODEL;
	/** 本地文件根目录（启动图片在 Picture/ 下），以 / 结尾 */
	public String dir;
	public int width, height, screenWidth, screenHeight;
	/** 分享文案（share 接口） */
	public String normalShare = "", activationSuccessfulShareTip = "", activationSuccessfulShareContent = "";
	/** 推送来的提醒、头像和二维码 */
	public String alert = "", userHead, userCode;
	public String headBigPath, headFilePath;
	/** 有新消息、新景点；每次运行只检查一次更新 */
	public boolean messageCenterFlog, flogLand, updateFlog = true;
	public SoundPool soundPool;

	private final List<Activity> acys = new ArrayList<Activity>();
	private final List<Activity> acyGestures = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Built from the external storage path and ending with a slash, as callers that append
		// file names rely on.
		dir = Environment.getExternalStorageDirectory().getPath() + "/piaojia/";
		initImageLoader();
	}

	/** 列表和详情的图片（ImageLoader）；图片地址的主机换成后台设置里的地址 */
	public void initImageLoader() {
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Only the download address is rewritten; the URI given to displayImage
						// stays as passed.
						return super.getStreamFromNetwork(MyProjectApi.toBackend(imageUri), extra);
					}
				}).build());
	}

	public static TicketsApplication getInstance() {
		return instance;
	}

	public SharedPreferences getpPreferences() {
		// Every caller shares the same private preferences file, "ticket".
		return getSharedPreferences("ticket", Context.MODE_PRIVATE);
	}

	/** 登录用的帐号和密码（登录成功时保存） */
	public String getUserId_2() {
		return getpPreferences().getString("USERID", "");
	}

	public String getPassword() {
		return getpPreferences().getString("PASSWORD", "");
	}

	/** 手势密码（交易密码）的保存和校验 */
	public LockPatternUtils getLockPatternUtils() {
		// Creates a new LockPatternUtils on each call over the same preferences, so nothing is
		// kept between calls.
		return new LockPatternUtils(getpPreferences());
	}

	public void addAcy(Activity activity) {
		// The contains check prevents double registration when onResume runs again for the same
		// screen.
		if (!acys.contains(activity)) {
			acys.add(activity);
		}
	}

	/** 关闭所有打开过的界面 */
	public void exitAcy() {
		for (Activity activity : acys) {
			activity.finish();
		}
		// Cleared after finishing, so a second call does nothing until screens register again.
		acys.clear();
	}

	public void addAcyGestures(Activity activity) {
		if (!acyGestures.contains(activity)) {
			acyGestures.add(activity);
		}
	}

	/** 关闭手势密码相关的界面 */
	public void exitAcyGestures() {
		for (Activity activity : acyGestures) {
			activity.finish();
		}
		// Works like exitAcy, for the gesture list only.
		acyGestures.clear();
	}
}
