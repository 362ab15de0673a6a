/*
 * Static helpers with no state of their own; those touching system services, resources or
 * preferences need a Context, and the dialog and toast helpers must run on the main thread.
 */
package com.dortatix.ticket.utlis;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.dortatix.ticket.activity.TicketsApplication;
import com.dortatix.ticket.weight.LockPatternView;

import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/**
 * 票夹的工具方法：网络状态、MD5、版本号、文件、进度框、提示。
 */
public class Utils {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as disconnected.
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Only an active, connected network of type Wi-Fi counts, so mobile data returns false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 32 位小写 MD5 */
	public static String Md5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			// Each of the 16 digest bytes becomes two hex digits; masking with 0xff makes byte -1
			// print as ff instead of a sign-extended value.
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null str, is rethrown as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields the version name "0" instead of an exception.
			return "0";
		}
	}

	/** 返回的是否是一个 json 对象 */
	public static boolean flogJsonObject(String json) {
		try {
			// Only a JSON object passes; a JSON array, plain text or null returns false.
			new JSONObject(json);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Picture/ 下是否已有该启动图片 */
	public static boolean isLocalPicture(String picStr, TicketsApplication application) {
		// picStr is joined as a name directly under the Picture folder of application.dir.
		return new File(application.dir + "/Picture/" + picStr).exists();
	}

	public static void deleteDirectory(File file) {
		// listFiles is null for a plain file, which is then just deleted; folders are emptied
		// depth-first before removal, and the delete results are ignored.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteDirectory(f);
			}
		}
		file.delete();
	}

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	/** 文件夹不存在时创建 */
	public static boolean folderIsExists(String path) {
		File dir = new File(path);
		// True if the path already exists, even as a file, or if mkdirs created it along with any
		// missing parents.
		return dir.exists() || dir.mkdirs();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.75 is 8.25, plus 0.5
		// gives 8.75, cast to 8.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 去掉空格、换行和制表符 */
	public static String replaceBlank(String str) {
		// The pattern \s removes every whitespace character, and null maps to an empty string
		// instead of throwing.
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	public static int getCharCount(String str) {
		// Counts code points, so an emoji stored as a surrogate pair counts once, not twice.
		return str.codePointCount(0, str.length());
	}

	/** 手势密码：按顺序连起来的格子编号（0-8） */
	public static String getJsonToString(List<LockPatternView.Cell> pattern) {
		StringBuilder sb = new StringBuilder();
		for (LockPatternView.Cell cell : pattern) {
			// row*3+column numbers the cells row by row: the diagonal (0,0) (1,1) (2,2) gives
			// "048".
			sb.append(cell.getRow() * 3 + cell.getColumn());
		}
		return sb.toString();
	}

	/** 登录时保存的手机号 */
	public static String getPhone(Context context) {
		return ((TicketsApplication) context.getApplicationContext()).getpPreferences().getString("MobileNo", "");
	}

	public static ProgressDialog createProgressDialog(String message, Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message == null ? "加载中，请稍后。。。" : message);
		// Shown at once and cancellable with back; a null message falls back to the default
		// loading text.
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	public static void dismissProgressDialog(ProgressDialog dialog) {
		// Null or already hidden dialogs are ignored, so calling this twice is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void toastShowCTips(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
