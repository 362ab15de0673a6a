/*
 * Chooses which splash picture to show next and downloads it into the Picture folder under
 * application.dir. The caller passes an ordered URL list, a parallel list of weights and a mode.
 * typePic picks an index either by stepping one past the last stored index or by a weighted random
 * draw, and saves that index and its URL to the "picture" and "pictureUrl" preferences; download
 * then fetches the chosen URL with xUtils HttpUtils. downLoadingPicture first removes a stale
 * local copy, and downloadOld fetches any given URL without touching the preferences, with local
 * files named by the last 15 characters of their URL.
 */
package com.dortatix.ticket.utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dortatix.ticket.activity.TicketsApplication;

import java.io.File;
import java.util.List;

public class StartPictureDownloading {
	private Context context;
	private List<String> list;
	// 启动页图片的个数和出现概率数组
	private List<String> randomList;
	private TicketsApplication application;
	/**
	 * Last shown index, seeded from the "picture" preference with -1 when none is stored; typePic
	 * advances and saves it in sequential mode.
	 */
	int pictureIndex;
	private SharedPreferences preferences;
	/**
	 * Download flag: set to 1 and then 2 when a download is started, and to 5 when the request's
	 * success or failure callback runs.
	 */
	int downStatic = 0;
	// 判断哪种显示顺序，1为顺序显示，0为随机显示。
	private int type;
	// 下载器
	private HttpHandler httpHandler;
	// 下载后，图片的本地存储路径
	private String target;

	public StartPictureDownloading(Context context, List<String> list,
			List<String> randomList, TicketsApplication application,
			SharedPreferences preferences, int type) {
		this.context = context;
		this.list = list;
		this.randomList = randomList;
		this.application = application;
		this.preferences = preferences;
		this.type = type;
		pictureIndex = preferences.getInt("picture", -1);
	}

	// 接收到的url来判断是否需要删除文件。
	public void downLoadingPicture(String picUrl) {
		// picUrl is compared with the list entry at the stored index, and when they differ the
		// local file named by picUrl's last 15 characters is deleted. Nothing is deleted on first
		// run (-1) or when the stored index is past the end of the current list.
		int number = preferences.getInt("picture", -1);
		if (number != -1) {
			if (list.size() - 1 >= number&&!list.get(number).equals(picUrl)) {
				// 截取url。
				String picStr = picUrl.substring(picUrl.length() - 15,
						picUrl.length());
				String path = application.dir + "/Picture/"
						+ picStr;
				File file = new File(path);
				deleteFile(file);
			}
		}
		// typePic also saves the new choice, so this call changes what the next launch sees.
		int i = typePic(type);
		// The local name is the URL's last 15 characters; a URL shorter than 15 characters makes
		// substring throw.
		String picStr = list.get(i).substring(
				list.get(i).length() - 15, list.get(i).length());
		download(picStr, i);
	}

	public void downLoadingPictureNonentity(String picStr) {
		downloadOld(picStr);
	}

	/**
	 * Recurses depth first, so a directory is emptied before its own delete at the end.
	 */
	public void deleteFile(File file) {
		if (file.exists()) {// 判断文件是否存在
			if (file.isFile()) {// 判断是否是文件
				file.delete();// 删除文件
			} else if (file.isDirectory()) {// 否则如果它是一个目录
				File[] files = file.listFiles();// 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
					this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代
				}
			}
			file.delete();// 删除文件夹
		}
	}

	/**
	 * Nothing is fetched unless external storage is mounted.
	 */
	public void downloadOld(String picStr) {
		// 判断是否是SD卡
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			downStatic = 1;
			switch (downStatic) {
			case 1:
				downStatic = 2;
				HttpUtils http = new HttpUtils();
				String picStrs = null;

				// An empty URL leaves picStrs null, so the target path ends with the text "null".
				if (!TextUtils.isEmpty(picStr)) {
					picStrs = picStr.substring(picStr.length() - 15,
							picStr.length());
				}
				target = application.dir + "/Picture/"
						+ picStrs;
				File file = new File(target);
				// 下载    参数三true  
				// 断点续传中"如果从请求返回信息中获取到文件名，下载完成后自动重命名"的功能   
				httpHandler = http.download(picStr, target, true, true, new RequestCallBack<File>() {
							@Override
							public void onFailure(HttpException arg0, String arg1) {
								downStatic = 5;
							}

							@Override
							public void onLoading(long arg0, long arg1,
									boolean arg2) {

							}

							@Override
							public void onStart() {

							}

							@Override
							public void onSuccess(ResponseInfo<File> arg0) {
								downStatic = 5;
								File file = new File(target);
							}
						});
				// HttpUtils的download方法，其中参数包括下载文件的url地址，目标文件的存储路径，回调的callback。
				// 回调的类RequestCallBack，其中的泛型用来反映你所下载的文件的类型，比如下载text，就用RequestCallBack<String>；
				// download还可以设置是否断点续传，是否自动重命名；
				break;
			case 2:
				downStatic = 1;
				// 暂停
				if(httpHandler != null){
					httpHandler.stop();
				}
				break;
			}
		}
	}

	/**
	 * whichPicture indexes list to get the URL; picStr is only the local file name.
	 */
	private void download(String picStr, int whichPicture) {
		// 判断是否是SD卡
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			downStatic = 1;
			switch (downStatic) {
			case 1:
				downStatic = 2;
				HttpUtils http = new HttpUtils();
				target = application.dir + "/Picture/"
						+ picStr;
				File file = new File(target);
				// 图片的地址，非实体。
				String url = list.get(whichPicture);
				// HttpUtils的download方法，其中参数包括下载文件的url地址，目标文件的存储路径，回调的callback。
				// true,true
				// 断点续传中"如果从请求返回信息中获取到文件名，下载完成后自动重命名"的功能
				httpHandler = http.download(url, target, true, true, new RequestCallBack<File>() {
							@Override
							public void onStart() {

							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
							}

							@Override
							public void onSuccess(ResponseInfo<File> arg0) {
								downStatic = 5;
								File file = new File(target);
							}

							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								downStatic = 5;
							}

						});
				break;
			case 2:
				downStatic = 1;
				// 暂停
				if(httpHandler != null){
					httpHandler.stop();
				}
				break;
			}
		}
	}

	/**
	 * 启动页显示顺序，type等于1代表顺序，type等于0代表随机。
	 * 
	 */
	private int number;

	/**
	 * Sequential example with three URLs: a stored index of 2 becomes 3, which is not below the
	 * size, so it wraps to 0; a stored -1 becomes 0. Any type other than 0 or 1 returns 0 and
	 * writes nothing.
	 */
	public int typePic(int type) {
		int number = 0;
		String picStr;
		if (type == 1) {
			// 至少显示一张图片pictureIndex=0.
			number = pictureIndex + 1;
			SharedPreferences.Editor editor;
			pictureIndex = number;
			editor = preferences.edit();
			if (pictureIndex >= list.size()) {
				number = 0;
				pictureIndex = 0;
				picStr = list.get(number).toString();
				editor.putInt("picture", pictureIndex);
				editor.putString("pictureUrl", picStr);
			} else {
				editor.putInt("picture", pictureIndex);
				picStr = list.get(pictureIndex).toString();
				editor.putString("pictureUrl", picStr);
			}
			editor.commit();
		} else if (type == 0) {
			// 启动页随机顺序
			// 在Math.random()后再乘以最大数字的个数
			number = getNumber(0, randomList.size(),
					(int) (Math.random() * 100));
			picStr = list.get(number).toString();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("picture", number);
			editor.putString("pictureUrl", picStr);
			editor.commit();
		}
		return number;
	}

	/**
	 * Walks the weights, subtracting each from the draw j (0 to 99), and stops at the first index
	 * where the remainder is zero or below. With weights 30, 50, 20 and a draw of 45: 45-30=15,
	 * then 15-50=-35, so index 1. If the weights run out first, the number field keeps its
	 * previous value, which is 0 on first use.
	 */
	private int getNumber(int i, int length, int j) {
		if (i < length) {
			int k = j - Integer.valueOf(randomList.get(i));
			if (k <= 0) {
				this.number = i;
			} else {
				getNumber(i + 1, length, k);
			}
		}
		return this.number;
	}
}
