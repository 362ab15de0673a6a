/*
 * Static Android helpers that set up a full-screen window, look up installed packages and APK
 * archive files through PackageManager, add and remove home-screen shortcuts, and read device
 * identifiers. The package lookups go through private getBase* helpers that return null for an
 * empty name or a failed lookup, and the public getters turn that null into -1 or null. Shortcuts
 * are added and removed by broadcasting launcher intents, and their presence is checked by
 * querying the launcher's favorites provider. getWifiAddr saves the last nonempty Wi-Fi MAC in the
 * PREFERENCES shared preferences under WIFI_MAC, so a later failed read falls back to the saved
 * value.
 */
package com.dortatix.ticket.upgrade;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.dortatix.ticket.activity.R;

public class ComUtil {
	
	/**
	 * Name of the private SharedPreferences file that getWifiAddr reads and writes.
	 */
	public static String PREFERENCES = "PREFERENCES";
	/**
	 * Key under which getWifiAddr keeps the last MAC address it read successfully.
	 */
	public static String WIFI_MAC = "WIFI_MAC";
	
	/**
	 * Broadcast action createShortcut sends; a launcher that listens for it adds the shortcut
	 * described in the extras.
	 */
	private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String ACTION_INSTALL_1 = "com.lp.launcher.action.INSTALL_SHORTCUT";
	
	/**
	 * Broadcast action delShortcutFromDesktop sends to ask the launcher to remove a shortcut.
	 */
	private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	private  static final String ACTION_UNINSTALL_1= "com.lp.launcher.action.INSTALL_SHORTCUT";
	
	
	public static void requestFullScreen(Activity context) {
		// 请求全屏
		Window window = context.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// requestFeature only works before the activity's content view is set, so call this method
		// before setContentView.
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}
	
	 /**
	  * Returns null for a null, empty or whitespace-only name and for a package that is not
	  * installed; the NameNotFoundException is printed, not rethrown. GET_ACTIVITIES makes the
	  * result carry the package's activities.
	  */
	 public static PackageInfo getPackgeInfo(PackageManager pm,
				String pkgName) {
		 PackageInfo packageInfo = null;
			// 判断包名是否为空
			if (pkgName != null && !pkgName.trim().equals("")) {
				try {
					packageInfo = pm.getPackageInfo(pkgName,
							PackageManager.GET_ACTIVITIES);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			return packageInfo;
		}
	 
	 /**
	  * Returns -1 when getBasePkgInfo yields null, for example for a null PackageManager, an empty
	  * name or a package that is not installed.
	  */
	 public static int getPackgeInfoVersion(PackageManager pm, String pkg) {
			int version = -1;
			PackageInfo pkgInfo = getBasePkgInfo(pm, pkg);
			if (pkgInfo != null) {
				version = pkgInfo.versionCode;
			}
			return version;
		}
	 
	 	private static ApplicationInfo getBaseAppInfo(PackageManager pm, String pkg) {
			ApplicationInfo info = null;
			if (TextUtils.isEmpty(pkg) || pm == null) {
				return info;
			}
			PackageInfo pkgInfo = getBasePkgInfo(pm, pkg);
			if (pkgInfo != null) {
				info = pkgInfo.applicationInfo;
			}
			return info;
		}
	 	
	 	/**
	 	 * TextUtils.isEmpty does not trim, so a name such as "  " reaches getPackageInfo, fails
	 	 * with NameNotFoundException and gives null.
	 	 */
	 	private static PackageInfo getBasePkgInfo(PackageManager pm, String pkg) {
			
	 		PackageInfo info = null;
			if (TextUtils.isEmpty(pkg) || pm == null) {
				return info;
			}
			
			try {
				info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			return info;
		}
	 	
	 	/**
	 	 * Reads the package name declared inside an APK file at filePath without installing it;
	 	 * null if the path is empty or the file cannot be parsed.
	 	 */
	 	public static String getPackgeArcInfoName(PackageManager pm, String filePath) {
			String pakName = null;
			ApplicationInfo appInfo = getBaseAppArcInfo(pm, filePath);
			if (appInfo != null) {
				pakName = appInfo.packageName;
			}
			return pakName;
		}
	 	
	 	public static int getPackgeArcInfoVersion(PackageManager pm, String filePath) {
			int version = -1;
			PackageInfo pkgInfo = getBasePkgArcInfo(pm, filePath);
			if (pkgInfo != null) {
				version = pkgInfo.versionCode;
			}
			return version;
		}
	 	
	 	/**
	 	 * Returns the archive's display label; getApplicationLabel can load it from the APK only
	 	 * because getBaseAppArcInfo points the source directories at the file.
	 	 */
	 	public static String getAppArcInfoName(PackageManager pm, String filePath) {
			String appName = null;
			ApplicationInfo appInfo = getBaseAppArcInfo(pm, filePath);
			if (appInfo != null) {
				appName = pm.getApplicationLabel(appInfo).toString();
			}
			return appName;
		}
	 	
	 	/**
	 	 * Unlike getBaseAppInfo this does not check pm, so the caller must pass a non-null
	 	 * PackageManager.
	 	 */
	 	private static ApplicationInfo getBaseAppArcInfo(PackageManager pm, String filePath) {
			ApplicationInfo info = null;
			if (TextUtils.isEmpty(filePath)) {
				return info;
			}
			PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
			if (pkgInfo != null) {
				info = pkgInfo.applicationInfo;
				if (info != null) {
					// getPackageArchiveInfo leaves these paths unset, and without them resource
					// lookups such as the label cannot find the APK's resources.
					info.sourceDir = filePath;
					info.publicSourceDir = filePath;
				}
			}
			return info;
		}
	 	
	 	private static PackageInfo getBasePkgArcInfo(PackageManager pm, String filePath) {
			if (TextUtils.isEmpty(filePath)) {
				return null;
			} else {
				return pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
			}
		}
	 	
	 	/**
		 * 
		 * @Title checkPackageExists
		 * @Description 判断包是否存在
		 * @param context
		 * @param pkgName
		 * @return boolean
		 */
		public static boolean checkPackageExists(Context context, String pkgName) {
			// Stays false for a null or empty name and when the lookup throws; a name that is only
			// whitespace is still looked up.
			boolean flag = false;
			if (pkgName == null || "".equals(pkgName)) {
				flag = false;
			} else {
				PackageManager packageManager = context.getPackageManager();
				try {
					packageManager.getPackageInfo(pkgName,
							PackageManager.GET_ACTIVITIES);
					flag = true;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			return flag;
		}
		
	 	/**
		 * 
		 * @Title isZiiSystem 
		 * @Description 判断是否为ZIIO系统
		 * @return boolean
		 */
		public static boolean isZiiSystem() {
			// Returns true when any of several properties equals one of the fixed strings,
			// ignoring case; System.getProperty reads Java system properties of this process. A
			// missing property never matches, since equalsIgnoreCase returns false for null and
			// the other lookups default to "".
			boolean flag = false;
			
			String PlatformId = System.getProperty("ro.zii.platform.id");
			
			if("Zii Platform".equalsIgnoreCase(System.getProperty("ro.zii.platform.id"))
					|| "20110905hf_ziio_wawayaya_creaf".equalsIgnoreCase(System.getProperty("zii.write.key3",""))
					|| "20110905hf_ziio_shenbi_creaf".equalsIgnoreCase(System.getProperty("zii.write.key2",""))
					|| "creaf_ziio_product_key0802".equalsIgnoreCase(System.getProperty("zii.ziio.key",""))
					|| "20110315hf_ziio_shenbi_creaf".equalsIgnoreCase(System.getProperty("zii.write.key2",""))) {
				flag = true;
			}
			
			return flag;
		}
	 	
	 	/**
		 * 
		 * @Title createShortcut 
		 * @Description 创建桌面快捷方式
		 * @param context
		 * @param startupActivityClass
		 * @param appName
		 * @param icon
		 * @return void
		 */
		public static void createShortcut(Activity context, Class<?> startupActivityClass,
				int appName, int icon) {
			// The broadcast is skipped when the launcher's favorites already hold a matching
			// shortcut, so repeated calls add at most one.
			boolean isExsit = isExistShortcut(context);
			if (!isExsit) {
				Intent shortcut = new Intent(ACTION_INSTALL);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(appName));
				// Asks the launcher not to add a second shortcut with the same name and intent.
				shortcut.putExtra("duplicate", false);
	
				Intent launchIntent = new Intent();
				launchIntent.setAction(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// These flags make a tap on the shortcut start or bring forward the app's own
				// task, the way a launcher icon does.
				launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				launchIntent.setClass(context.getApplicationContext(), startupActivityClass);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
	
				// Records this app's package and the icon's resource name, so the launcher can
				// load the icon from this app's resources.
				Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
						context, icon);
				shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
				context.sendBroadcast(shortcut);
			}
		}
		
		public static void delShortcut(Activity context){
			final String CARAUNCHER = "/data/data/com.android.launcher/databases/launcher.db";
			SQLiteDatabase dbr = SQLiteDatabase.openDatabase(CARAUNCHER, null,
					SQLiteDatabase.OPEN_READWRITE);
			// Opens the launcher's database file directly and removes every favorites row whose
			// icon belongs to this app's package.
			dbr.delete("favorites", "iconPackage=?",
					new String[]{context.getApplication().getPackageName()});
			dbr.close();
		}
		
		public static boolean isExistShortcut(Activity context) {
			boolean isInstallShortcut = false;
			final ContentResolver cr = context.getContentResolver();
			final String AUTHORITIES;
			// Picks the launcher settings provider by SDK level: below 8 the older authority is
			// used, otherwise the launcher2 one; for example SDK 7 gives
			// com.android.launcher.settings.
			if (android.os.Build.VERSION.SDK_INT < 8)
				AUTHORITIES = "com.android.launcher.settings";
			else
				AUTHORITIES = "com.android.launcher2.settings";
			final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITIES + "/favorites?notify=true");
			// Rows match on this package name and on the R.string.app_name text as title, whatever
			// name resource createShortcut was given.
			Cursor c = cr.query(CONTENT_URI,
					new String[] { "iconPackage", "title" },
					"iconPackage=? and title=?",
					new String[] { context.getApplication().getPackageName(), context.getResources().getString(R.string.app_name) }, null);
	
			// query returns null when the provider cannot be resolved, and the method then reports
			// false.
			if (c != null) {
				try {
					int count = c.getCount();
					if (count > 0) {
						isInstallShortcut = true;
					}
				} finally {
					// Closing in finally releases the cursor even if getCount throws.
					c.close();
				}
			}
			return isInstallShortcut;
		}
		
		
		/**
		 * 从桌面删除快捷方式
		 * 
		 * @param packageName
		 *            需要删除快捷方式的包名
		 * @param className
		 *            需要删除快捷方式的类名
		 * @param shortcutName
		 *            需要删除的快捷方式的名称
		 */
		public static void delShortcutFromDesktop(Context context,
				String packageName, String className, String shortcutName) {
			// action必须是com.android.launcher.action.UNINSTALL_SHORTCUT
			Intent uninstallIntent = new Intent(ACTION_UNINSTALL);
	
			PackageManager pm = context.getPackageManager();
			// GET_UNINSTALLED_PACKAGES also finds packages that were removed but left their data,
			// so their shortcuts can still be removed.
			int flags = PackageManager.GET_UNINSTALLED_PACKAGES
					| PackageManager.GET_META_DATA;
			// 包不存在时不发送广播
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(packageName, flags);
				// A null shortcutName defaults to the package's label, so the name in the
				// broadcast matches a shortcut titled with the app label.
				if (shortcutName == null) {
					shortcutName = pm.getApplicationLabel(appInfo).toString();
				}
				uninstallIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
	
				// 快捷方式启动的intent
				ComponentName comp = new ComponentName(packageName, className);
				// The launcher matches the shortcut to remove by name and launch intent, so the
				// component must match the one the shortcut starts.
				Intent appIntent = new Intent(Intent.ACTION_MAIN).setComponent(comp);
	
				uninstallIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appIntent);
				context.sendBroadcast(uninstallIntent);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 获取WiFi模块的MAC地址
		 * 
		 * @return 无线网卡MAC地址
		 */
		public static String getWifiAddr(Context cxt) {
			// A nonempty fresh MAC is saved and returned; otherwise the saved one is returned, or
			// "" if none was ever saved. TextUtils.isEmpty treats null as empty, so a null from
			// getMacAddress also falls back.
			String wifiMac = getMacAddress(cxt);
			SharedPreferences settings = cxt.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
			if (TextUtils.isEmpty(wifiMac)) {
				wifiMac = settings.getString(WIFI_MAC, "");
			}else{
				Editor editor = settings.edit();
				editor.putString(WIFI_MAC, wifiMac);
				// commit writes synchronously before returning, so the saved value is on disk once
				// this method returns.
				editor.commit();
			}
			return wifiMac;
		}
		
		/**
		 * If Wi-Fi is off, it is switched on, read, and switched off again; if the switch-on
		 * request is refused, "" is returned. Any exception is printed and whatever was read so
		 * far is returned, "" if nothing was.
		 */
		public static String getMacAddress(Context cxt) {
			WifiManager wifi = null;
			String nMac = "";
			WifiInfo info = null;
			try {
				wifi = (WifiManager) cxt.getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled()) {
					info = wifi.getConnectionInfo();
					nMac = info.getMacAddress();
				} else {
					if (wifi.setWifiEnabled(true)) {
						info = wifi.getConnectionInfo();
						nMac = info.getMacAddress();
						wifi.setWifiEnabled(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return nMac;
		}
		
		//返回android设备ID
		public static String getDiviceId(Context context){
			// Secure.ANDROID_ID is the per-device identifier from the secure settings table.
			return Secure.getString(context.getContentResolver(),Secure.ANDROID_ID);
		}
		
		//返回设备型号 ro.product.model
		public static String getDiviceModel(Context context){
			return Build.MODEL;
		}
	
}
