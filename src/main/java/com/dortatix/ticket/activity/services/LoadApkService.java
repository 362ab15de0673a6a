/*
 * Downloads an APK in the background while showing a custom progress notification, then opens the
 * package installer. onStart first requires an available network, mounted external storage and
 * more than 5 MB free. It then posts the notification and runs LoadTask, which takes the URL from
 * LocalData and streams the body into a timestamp-named .apk file on external storage. LoadTask
 * posts messages to mHandler, which runs on the thread that created the service and updates the
 * shared notification, remoteViews and file fields. The notification must be built before the task
 * starts, because every handler branch changes it.
 */
package com.dortatix.ticket.activity.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.widget.RemoteViews;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadApkService extends Service {
    // 通知
    private Notification notification;
    /**
     * Obtained in onCreate; it is null until then, so nothing may notify earlier.
     */
    private NotificationManager manger;
    public static final int NOTIFICATION_ID = 1;
    private RemoteViews remoteViews;
    /**
     * Assigned by LoadTask before any bytes are read; the handler's finish branch reads it to
     * build the install intents.
     */
    private File file;
    public static final int DOWNLOAD_START = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOAD_FINISHED = 3;
    public static int loadState = 0;
    /**
     * Built in showNotification so that tapping the ongoing notification opens HomeActivity; the
     * finish branch later passes it to stopService.
     */
    private Intent loadIntent = null;// 通知栏Activity

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Returns true only for the MEDIA_MOUNTED state, so read-only or removed storage returns
     * false.
     */
    private boolean existSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡存在
            return true;
        } else {
            return false;
        }
    }

    // 获取SD卡空间大小
    public long getSDFreeSize() {
        // 取得SD卡文件路径
        File path = Environment.getExternalStorageDirectory();
        // Free bytes are available blocks times block size, truncated to whole MB: 2,621,440
        // blocks × 4096 bytes = 10,737,418,240 bytes, which gives 10240.
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        // 返回SD卡空闲大小
        return (freeBlocks * blockSize) / 1024 / 1024; // 单位MB

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 开启notification
        manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // If any check fails, nothing is shown or downloaded and the service is not stopped here.
        if (Utils.IsNetworkAvailble(this) && existSDCard() && getSDFreeSize() > 5) {
            showNotification();
            new LoadTask().execute();
        }
    }

    private void showNotification() {
        notification = new Notification(R.mipmap.ic_launcher, "拼命下载中",
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        loadIntent = new Intent();
        loadIntent.setClass(LoadApkService.this, HomeActivity.class);
        loadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Tapping clears activities above HomeActivity; FLAG_UPDATE_CURRENT refreshes extras of an
        // existing matching PendingIntent with request code 0.
        PendingIntent cIntent = PendingIntent.getActivity(LoadApkService.this, 0,
                loadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 把Activity设置成为通知栏内容
        notification.contentIntent = cIntent;
        // 自定义通知栏视图
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        // 设置进度条百分比
        remoteViews.setProgressBar(R.id.notification_progress_bar, 100, 0, false);
        remoteViews.setTextViewText(R.id.notification_textView, "拼命下载中...");
        notification.contentView = remoteViews;
        manger.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Runs on the thread that constructed the service, so LoadTask's background thread only sends
     * messages and never touches the notification views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Reached from LoadTask's catch block, with arg1 holding the last computed percent;
            // the auto-cancel flag lets the user dismiss the notification.
            if (DOWNLOAD_START == msg.what) {
                remoteViews.setProgressBar(R.id.notification_progress_bar, 100,
                        msg.arg1, false);
                remoteViews.setTextViewText(R.id.notification_textView, "开始下载");
                notification.contentView = remoteViews;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                manger.notify(NOTIFICATION_ID, notification);

            } else if (DOWNLOADING == msg.what) {
                remoteViews.setProgressBar(R.id.notification_progress_bar, 100,
                        msg.arg1, false);
                remoteViews.setTextViewText(R.id.notification_textView,
                        "拼命下载中..." + msg.arg1 + "%");
                notification.contentView = remoteViews;
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                manger.notify(NOTIFICATION_ID, notification);

            } else if (DOWNLOAD_FINISHED == msg.what) {
                remoteViews.setProgressBar(R.id.notification_progress_bar, 100, 100,
                        false);
                remoteViews.setTextViewText(R.id.notification_textView, "下载完成,点击安装");
                Intent intent = new Intent();
                intent.setDataAndType(Uri.parse("file://" + file.toString()),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                PendingIntent cIntent = PendingIntent.getActivity(LoadApkService.this,
                        0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent = cIntent;
                notification.contentView = remoteViews;
                // The installer is also launched right away, without waiting for a tap.
                openFile(file);
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                manger.notify(NOTIFICATION_ID, notification);
                stopService(loadIntent);
            }
        }

    };


    class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Declared outside the try so the catch block can report how far the download got.
            int progress = 0;
            try {
                String urlStr = (String) LocalData.getAndRemove("");
                if (Utils.notEmpty(urlStr)) {
                    URL url = new URL(urlStr);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection
                            .setConnectTimeout(10000);
                    connection.connect();
                    // getContentLength returns -1 when the server sends no length; progress is
                    // then negative and no DOWNLOADING message is ever sent.
                    int totalLength = connection.getContentLength();
                    InputStream is = connection.getInputStream();
                    // The timestamp in the name makes each download write a new file rather than
                    // overwrite an old one.
                    file = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/" + System.currentTimeMillis() + ".apk");

                    FileOutputStream fos = new FileOutputStream(file);
                    int count = 0;
                    byte buff[] = new byte[1024];
                    Message msg = null;
                    int lastProgress = 0;
                    for (; ; ) {
                        int read = is.read(buff);
                        if (read < 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISHED);
                            break;
                        }
                        count += read;
                        // Float division avoids truncation to zero: 5120 of 102400 bytes gives
                        // 0.05 × 100 = 5.
                        progress = (int) (((float) count / totalLength) * 100);
                        // A message is posted only when progress gains at least one whole percent,
                        // so a download sends at most about 100 updates whatever its size.
                        if (progress >= (lastProgress + 1)) {
                            lastProgress = progress;
                            msg = mHandler.obtainMessage();
                            msg.arg1 = progress;
                            msg.what = DOWNLOADING;
                            mHandler.sendMessage(msg);
                        }
                        fos.write(buff, 0, read);
                    }
                    is.close();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, from URL parsing to writing, ends here and is reported as a
                // DOWNLOAD_START message carrying the last progress.
                Message msg = mHandler.obtainMessage();
                msg.arg1 = progress;
                msg.what = DOWNLOAD_START;
                mHandler.sendMessage(msg);
            }
            return null;
        }
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from a Service context rather than
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
