/*
 * Downloads an upgrade APK to external storage on a background thread and shows its progress in a
 * custom status-bar notification. onStart reads the "url" extra, refuses URLs already in the
 * in-progress set, deletes stale or leftover files, then download() starts UpgradeDownloadThread
 * with a Handler that turns each status message into a percentage and refreshes the notification.
 * On finish, tapping the notification opens the APK with the package-archive MIME type; on error,
 * tapping it restarts this service with the same URL. A counter raised by each onStart and lowered
 * by each doStop decides when stopSelf runs, and onDestroy cancels the notification and releases
 * the thread, icon and URL set.
 */
package com.dortatix.ticket.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载服务，完成下载、进度显示功能，下载完成后通过通知提示安装
 */
public class UpgradeControllerService extends Service {

    /**
     * Fixed id, so every showNotification call replaces one status-bar entry and cancel removes
     * exactly that entry.
     */
    private final static int mNotificationId = 1001;
    /**
     * Count of onStart calls not yet matched by doStop; stopSelf runs only when it drops back to
     * zero.
     */
    private volatile int mServiceCounter;
    private RemoteViews mContentView;
    /**
     * Status codes compared against the "status" value the download thread puts in each handler
     * message.
     */
    public static final int ErrorType = 204;  // 错误
    public static final int DoingType = 203; // 下载中
    public static final int FinishType = 202; // 完成
    public static final int FirstType = 201; // 首次
    public static String UPGRADE_FILE_NAME = "piaojia.apk"; // 下载app 的名字
    public static String UPGRADE_NAME = "piaojia";
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms; delFile compares the age of the ".info" file against
     * this.
     */
    public static long UPGRADE_FILE_TIMEOUT = 12 * 60 * 60 * 1000; // 升级文件超过12个小时没有更新过则认为是无效文件
    private Bitmap mDownLoadIconImage; // 通知图标
    /**
     * Highest percentage already posted; the handler refreshes the notification only when a new
     * value exceeds it, so repeated equal values are not re-posted.
     */
    private long mCurSize = 0; // 当前进度控制点
    private UpgradeDownloadThread mDownLoadThread; // 升级线程
    private String mDownUrl = ""; // 下载地址
    public static final String PGKNAME = "com.dortatix.ticket.activity";  // 包名
    private String mSaveFileDir = "";  // 存放目录
    private String mFileName = ""; // 名字
    private NotificationManager mNotificationManager; // 通知
    private Notification mNotification; // 通知
    private PendingIntent mPendingIntent; // 当有消息到达时会传递给NotificationManager
    private Intent mNotifIntent = null; // 通知控制器
    /**
     * URLs with a download in progress: added in download, removed on finish or error, and checked
     * by onStart to refuse a second start of the same URL.
     */
    private Set<String> mDownloadingURLs = Collections.synchronizedSet(new HashSet<String>());
    public static final String CHECK_KEY = "checkupgrade";

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finalNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // 初始化业务数据
        doStart();
        if (intent != null) {
            mDownUrl = intent.getExtras().getString("url");
        } else {
            doStop();
            return;
        }
        // A duplicate URL only undoes this start's count, leaving the running download and its
        // count alone.
        if (mDownloadingURLs.contains(mDownUrl)) {
            doStop();
        } else {
            mFileName = UPGRADE_FILE_NAME;
            // 如果下载目录存在则进行下载，否则返回提示页面没有存储卡，无操作
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    mSaveFileDir = SDUtil.getDirForPUNZIP().getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                    doStop();
                    Toast.makeText(this, "SDCard_Error", Toast.LENGTH_LONG).show();
                    return;
                }
                // 删除过期或残留的APK 文件
                delFile(mSaveFileDir, mFileName);
                // All three values must be non-null and non-empty; otherwise this start is undone
                // without downloading.
                if (mDownUrl != null && !mDownUrl.equals("") && mSaveFileDir != null && !mSaveFileDir.equals("") && mFileName != null
                        && !mFileName.equals("")) {
                    download(mDownUrl, mSaveFileDir, mFileName);
                    // 获得通知图标资源
                    mDownLoadIconImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                } else {
                    doStop();
                }
            } else {
                Toast.makeText(this, "SDCard_Error", Toast.LENGTH_LONG).show();
                doStop();
            }
        }
    }

    private void doStart() {
        mServiceCounter++;
    }

    private void doStop() {
        mServiceCounter--;
        if (mServiceCounter == 0) {
            stopSelf();
        }
    }

    /**
     * 删除过期或者是残留文件
     * 
     * @param path
     * @param fname
     */
    private void delFile(String path, String fname) {
        // Keeps the APK only when both it and its ".info" file exist and the ".info" file was
        // modified within the timeout. Example: modified 13 hours ago gives 46,800,000 >
        // 43,200,000, so both are deleted; a negative difference from a clock set backwards also
        // deletes. If only one of the pair exists, it is removed as a leftover.
        try {
            File finfo = new File(path, fname + ".info");
            File f = new File(path, fname);
            if (finfo.exists() && f.exists()) {
                long flastTime = finfo.lastModified();
                long curSystemTime = System.currentTimeMillis();
                long difference = curSystemTime - flastTime;
                if (difference < 0 || difference > UPGRADE_FILE_TIMEOUT) {
                    f.delete();
                    finfo.delete();
                }
            } else {
                if (f.exists()) {
                    f.delete();
                }
                if (finfo.exists()) {
                    finfo.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动下载升级线程
     * @param durl 下载地址，msfd 保存地址，mfna 文件名
     */
    private void download(final String durl, final String msfd, final String mfna) {
        // Resets the progress mark and cancels any earlier notification and thread before the new
        // URL is registered.
        clear();
        mDownloadingURLs.add(durl);
        mDownLoadThread = new UpgradeDownloadThread(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                int status = (Integer) data.get("status");
                Long curfiletotal = (Long) data.get("curdownlength");
                Long filetotal = (Long) data.get("filetotal");
                String filename = (String) data.get("filename");
                // 错误处理
                if (filetotal <= 0) {
                    status = ErrorType; // 文件长度无效，按错误处理
                }
                Long downloadPercent;
                downloadPercent = Long.valueOf(0);
                if (status == FinishType) {
                    downloadPercent = Long.valueOf(100);
                } else if (filetotal > 0) {
                    // Integer division truncates: 3,000,000 of 12,000,000 bytes gives 25, and
                    // 2,999,999 of 12,000,000 gives 24.
                    downloadPercent = curfiletotal * 100 / filetotal;
                }
                // 首次启动进度条，否则一直为0 会误解
                if (status == FirstType) {
                    showNotification(filename, downloadPercent, status);
                }
                // 错误处理
                if (status == ErrorType) {
                    // Removing the URL lets a later start, such as the one from tapping the error
                    // notification, download it again.
                    mDownloadingURLs.remove(durl);
                    // 通知状态栏下载出错
                    showNotification(filename, downloadPercent, status);
                }
                // 完成处理
                if (status == FinishType) {
                    mDownloadingURLs.remove(durl);
                    // 通知状态栏下载完成
                    showNotification(filename, downloadPercent, status);
                    File f = new File(mSaveFileDir, mFileName);
                    // 不自动安装，由通知点击安装
                    try {
                        if (!TextUtils.isEmpty(f.getAbsolutePath())) {
                            boolean b = true;
                            if (!b) {
                                installAPK(f);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 进度增加时更新通知
                if (downloadPercent > mCurSize && downloadPercent <= 100) {
                    mCurSize = downloadPercent;
                    showNotification(filename, downloadPercent, status);
                }
            }
        }, durl, msfd, mfna);
        mDownLoadThread.start();
    }

    /**
     * 从下载地址中取得APK 名字
     * 
     * @param url
     *            APK 下载地址
     * @return 返回APK 名字
     */
    private String getFileName(String url) {
        // Takes everything after the last '/' of mDownUrl; with no '/', lastIndexOf returns -1 and
        // the whole string is returned.
        return mDownUrl.substring(mDownUrl.lastIndexOf('/') + 1);
    }

    /**
     * 安装APK
     * 
     * @param f
     */
    private void installAPK(File f) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        String type = getMIMEType(f);
        intent.setDataAndType(Uri.fromFile(f), type);
        // The view intent carries the file URI and the type chosen by getMIMEType, so the
        // installer is offered for ".apk" files.
        startActivity(intent);
    }

    /**
     * 获得文件类型
     * 
     * @param f
     *            文件
     * @return 返回文件类型
     */
    private String getMIMEType(File f) {
        // The extension is the lower-cased text after the last dot, so "piaojia.apk" gives "apk";
        // a name with no dot uses the whole name.
        String type = "";
        String fName = f.getName();
        /* 取得扩展名 */
        String NaEx = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (NaEx.equals("m4a") || NaEx.equals("mp3") || NaEx.equals("mid") || NaEx.equals("xmf") || NaEx.equals("ogg") || NaEx.equals("wav")) {
            type = "audio";
        } else if (NaEx.equals("3gp") || NaEx.equals("mp4")) {
            type = "video";
        } else if (NaEx.equals("jpg") || NaEx.equals("gif") || NaEx.equals("png") || NaEx.equals("jpeg") || NaEx.equals("bmp")) {
            type = "image";
        } else if (NaEx.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type += "/*";
        }
        return type;
    }

    /**
     * 能装返回TRUE 不能装返回FALSE
     * 
     * @param apkpath
     * @return
     */
    private boolean checkCanInstallCover(String apkpath) {
        // True only when the archive's package equals PGKNAME, the installed version is from 1 to
        // 6, and the archive's version is above 6. Example: installed 5, archive 7 gives true;
        // installed 7 gives false whatever the archive holds.
        boolean re = false;
        String pckname = ComUtil.getPackgeArcInfoName(getPackageManager(), apkpath);
        if (!TextUtils.isEmpty(pckname) && PGKNAME.equals(pckname)) {
            int ix = ComUtil.getPackgeArcInfoVersion(getPackageManager(), apkpath);
            int iy = ComUtil.getPackgeInfoVersion(getPackageManager(), PGKNAME);
            // 规则：当包名相同，当前版本小于等于6，则只能安装高于6版本。
            if (iy > 0 && iy <= 6) {
                if (ix > 6) {
                    re = true;
                }
            }
        }
        return re;
    }

    /**
     * 当程序状态栏文件下载百分比处理
     * 
     * @param fna
     *            文件名
     * @param downloadPercent
     *            进度
     * @param type
     *            状态类型
     */
    private void showNotification(final String fna, final long downloadPercent, final int type) {
        // Each call builds a fresh Notification and RemoteViews, so the text and progress bar
        // always reflect only this call's arguments.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotification = new Notification(android.R.drawable.stat_sys_download_done, UPGRADE_NAME, System.currentTimeMillis());
        mContentView = new RemoteViews(getPackageName(), R.layout.download_upgrade_notification);
        mContentView.setImageViewBitmap(R.id.download_icon, mDownLoadIconImage);
        if (type == FirstType && mNotificationManager == null) {
            mContentView.setTextViewText(R.id.upgrade_download_process, UPGRADE_NAME + " " + getString(R.string.apk_upgrade_doing) + " ( " + downloadPercent
                    + "% )");
            mContentView.setProgressBar(R.id.upgrade_download_progressBar, 100, (int) downloadPercent, false);
        } else {
            mContentView.setProgressBar(R.id.upgrade_download_progressBar, 100, (int) downloadPercent, false);
            mContentView.setTextViewText(R.id.upgrade_download_process, UPGRADE_NAME + " " + getString(R.string.apk_upgrade_doing) + "( " + downloadPercent
                    + "% )");
        }
        if (type == DoingType) {
            mContentView
                    .setTextViewText(R.id.upgrade_download_process,
                            UPGRADE_NAME + " " + getString(R.string.apk_upgrade_doing) + "( " + downloadPercent + "% )");
        }
        // On finish, tapping the notification opens the saved APK file from mSaveFileDir and
        // mFileName.
        if (type == FinishType) {
            mContentView.setTextViewText(R.id.upgrade_download_process, UPGRADE_NAME + " " + getString(R.string.apk_upgrade_done) + " " + ("( 100% )"));
            File apkFile = new File(mSaveFileDir, mFileName);
            // 安装
            mNotifIntent = new Intent();
            mNotifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mNotifIntent.setAction("android.intent.action.VIEW");
            String type1 = getMIMEType(apkFile);
            mNotifIntent.setDataAndType(Uri.fromFile(apkFile), type1);
            mPendingIntent = PendingIntent.getActivity(UpgradeControllerService.this, 0, mNotifIntent, 0);
        }
        // On error, tapping the notification restarts this service with the same "url" extra,
        // which goes back through onStart.
        if (type == ErrorType && mContentView != null) {
            mContentView.setTextViewText(R.id.upgrade_download_process, UPGRADE_NAME + " " + getString(R.string.apk_upgrade_error));
            mNotifIntent = new Intent(UpgradeControllerService.this, UpgradeControllerService.class);
            Bundle data = new Bundle();
            data.putString("url", mDownUrl);
            mNotifIntent.putExtras(data);
            mPendingIntent = PendingIntent.getService(UpgradeControllerService.this, 0, mNotifIntent, 0);
        }
        // mPendingIntent persists across calls, so later updates keep the last finish or error
        // intent; an empty activity intent is used only when none has been set yet.
        if (mPendingIntent == null) {
            mPendingIntent = PendingIntent.getActivity(UpgradeControllerService.this, 0, new Intent(), 0);
        }
        mNotification.contentIntent = mPendingIntent;
        mNotification.contentView = mContentView;
        mNotificationManager.notify(mNotificationId, mNotification);
    }

    /**
     * 结束状态监听控制
     */
    private void finalNotification() {
        // When the field was never set or was reset by clear, the system manager is fetched so the
        // notification is still cancelled.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotificationId);
            mNotificationManager = null;
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(mNotificationId);
        }
        // After this the set is null, so it must not be used once the service is destroyed.
        if (mDownloadingURLs != null) {
            mDownloadingURLs.clear();
            mDownloadingURLs = null;
        }
        if (mDownLoadIconImage != null) {
            mDownLoadIconImage.recycle();
            mDownLoadIconImage = null;
        }
        // Exceptions from stopping or destroying the thread are ignored so the remaining cleanup
        // still runs.
        if (mDownLoadThread != null) {
            try {
                mDownLoadThread.stop();
                mDownLoadThread.destroy();
            } catch (Exception e) {
            }
            mDownLoadThread = null;
        }
        mCurSize = 0L;
        mNotification = null;
        mPendingIntent = null;
        mContentView = null;
        mNotifIntent = null;
    }

    /**
     * 进度条清空后重新初始化
     */
    private void clear() {
        // The progress mark is reset so the first percentage of a new download is posted.
        mCurSize = 0L;
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotificationId);
            mNotificationManager = null;
        }
        if (mDownLoadThread != null) {
            try {
                mDownLoadThread.stop();
                mDownLoadThread.destroy();
            } catch (Exception e) {
            }
            mDownLoadThread = null;
        }
    }

}
