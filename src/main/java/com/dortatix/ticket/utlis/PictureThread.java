/*
 * The thread itself only starts a download or a request; the list reply comes back through a
 * handler bound to the main looper, where the next picture's download starts and its show time is
 * written to preferences.
 */
package com.dortatix.ticket.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.entity.DownLoadingPicture;
import com.dortatix.ticket.parsing.DownLoadingPictureParseing;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动图片：hasPicture 为 false 时本地缺少当前图片（picUrl），重新下载它；
 * 否则取启动图片列表（ad 接口），按列表的规则（ad_rule 1 顺序、0 按 ad_chance 随机）下载下一张，
 * 并保存它的显示秒数（animation_advertising_time），下次启动时显示。
 */
public class PictureThread extends Thread {

	/**
	 * The what code for the list reply; any other code reaching the handler is ignored.
	 */
	private static final int PICTURES = 55;

	private final Context context;
	private final TicketsApplication application;
	private final SharedPreferences preferences;
	private final String picUrl;
	private final boolean hasPicture;
	private final String userid;

	public PictureThread(Context context, TicketsApplication application, SharedPreferences preferences,
			String picUrl, boolean hasPicture) {
		// The user id defaults to the one the application returns from getUserId_2.
		this(context, application, preferences, picUrl, hasPicture, application.getUserId_2());
	}

	public PictureThread(Context context, TicketsApplication application, SharedPreferences preferences,
			String picUrl, boolean hasPicture, String userid) {
		this.context = context;
		this.application = application;
		this.preferences = preferences;
		this.picUrl = picUrl;
		this.hasPicture = hasPicture;
		this.userid = userid;
	}

	@Override
	public void run() {
		if (!hasPicture) {
			// No list is fetched on this path: both picture lists are null, the rule is 1, and
			// only picUrl is downloaded again.
			new StartPictureDownloading(context, null, null, application, preferences, 1).downLoadingPictureNonentity(picUrl);
		} else {
			SendTheRequest.sendDownLoadingPicture(context, handler, PICTURES, application.key, userid);
		}
	}

	// 1000（请求失败）、1005（无网络）：这次不换图片
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != PICTURES) {
				return;
			}
			List<DownLoadingPicture> pictures = new DownLoadingPictureParseing(context, application)
					.paresing(msg.obj.toString()).getData();
			// A reply with no data changes nothing, so the current picture stays.
			if (pictures == null || pictures.isEmpty()) {
				return;
			}
			List<String> list = new ArrayList<String>();
			List<String> randomList = new ArrayList<String>();
			// The two lists stay index-aligned: image i and chance i come from the same entry.
			for (DownLoadingPicture picture : pictures) {
				list.add(picture.getAd_img());
				randomList.add(picture.getAd_chance());
			}
			// The first entry's rule applies to the whole list; a non-numeric ad_rule makes
			// parseInt throw NumberFormatException on the main thread.
			new StartPictureDownloading(context, list, randomList, application, preferences,
					Integer.parseInt(pictures.get(0).getAd_rule())).downLoadingPicture(picUrl);
			SharedPreferences.Editor editor = preferences.edit();
			// The show time comes from the entry at the index stored under "picture" (0 if
			// absent), read after downLoadingPicture has been called.
			editor.putString("animation_advertising_time", pictures.get(preferences.getInt("picture", 0)).getAd_showtime());
			editor.commit();
		}
	};
}
