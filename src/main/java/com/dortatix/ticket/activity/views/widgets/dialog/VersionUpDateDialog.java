/*
 * Version update prompt that shows the server version and message from Config and then downloads
 * and installs the new APK. Tapping update checks write-storage permission, then opens a progress
 * AlertDialog and starts a worker thread that streams the file to a fixed path. The worker reports
 * back only through mHandler messages: a progress tick, finished or failed. On finished, the
 * handler closes the progress dialog and launches the installer. The progress and cancelFlag
 * fields are shared between the worker thread and the UI side, and showNoticeDialog must run
 * before an update tap so permissionUtils is set.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.utils.Config;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpDateDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Message codes posted from the download thread to mHandler: progress tick, finished and
     * failed.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    // 下载保存路径
    private static final String savePath = "/sdcard/updateAPK/";
    // 保存文件地址
    private static final String saveFileName = savePath + "apkName.apk";
    /**
     * Set by the progress dialog's close button and polled by the download thread after every
     * chunk, hence volatile.
     */
    private volatile boolean cancelFlag = false;
    /**
     * Percentage from 0 to 100, written by the download thread before each DOWNLOADING message and
     * read by mHandler.
     */
    private int progress;
    private TextView tv_no_update;
    private TextView tv_update_commit;
    private RelativeLayout rl_dialog;
    private TextView tv_version;
    private TextView tv_version_content;
    private ProgressBar mProgress;
    private AlertDialog alertDialog2;
    private PermissionUtils permissionUtils;
    private final Context mContext;

    public VersionUpDateDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public VersionUpDateDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_version_update);
        rl_dialog = (RelativeLayout) this.findViewById(R.id.rl_dialog);
        tv_version = (TextView) this.findViewById(R.id.tv_version);
        tv_version_content = (TextView) this.findViewById(R.id.tv_version_content);
        tv_no_update = (TextView) this.findViewById(R.id.tv_no_update);
        tv_update_commit = (TextView) this.findViewById(R.id.tv_update_commit);
        // Back presses and outside touches don't close the prompt; only its buttons do.
        this.setCancelable(false);
        // Narrows the dialog to the screen width less 250, as Utils.getScreenWidth measures it;
        // for example, 1080 gives 830.
        Utils.setViewWidth(rl_dialog, Utils.getScreenWidth(mContext) - 250);
        tv_no_update.setOnClickListener(this);
        tv_update_commit.setOnClickListener(this);
    }

    public void showNoticeDialog(PermissionUtils permissionUtils) {
        // show() comes first because the first show runs onCreate, which looks up the text views
        // filled below.
        this.show();
        tv_version.setText("V" + Config.SERVERVERSION);
        tv_version_content.setText(Config.MESSAGE);
        this.permissionUtils = permissionUtils;
        // A STATUS of "0" offers the skip button; any other value hides it, leaving update as the
        // only way out.
        if (Config.STATUS.equals("0"))
            tv_no_update.setVisibility(View.VISIBLE);
        else
            tv_no_update.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_update:
                dismiss();
                break;
            case R.id.tv_update_commit:
                // Without write-storage permission the download is not started, and the request
                // goes to permissionUtils, which only showNoticeDialog stores.
                if (ActivityCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionUtils.showDeniedDialog("您没有存储权限，是否打开");
                } else {
                    showDownloadDialog();
                }
                break;

            default:
                break;
        }
    }

    public void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        if (Config.STATUS.equals("0")) {
            // 设置关闭按钮
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                    // 设置取消状态
                    cancelFlag = true;
                }
            });
        }
        // The close button exists only when STATUS is "0"; otherwise nothing here closes this
        // non-cancelable dialog except a finished download.
        alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        // Reset after any earlier close so the new download is not stopped at once.
        cancelFlag = false;
        // 下载文件
        downloadAPK();
    }

    /**
     * 下载apk文件
     */
    public void downloadAPK() {
        // Network and file I/O run on a new thread, and results return only through mHandler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    LogUtil.e("TAG=====" + Config.DOWNLOAD_URL);
                    URL url = new URL(MyProjectApi.toBackend(Config.DOWNLOAD_URL));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The total size from the Content-Length header is the divisor for progress.
                    int length = conn.getContentLength();
                    // 输入流
                    is = conn.getInputStream();
                    File file = new File(savePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Every download writes to the same file, replacing the previous one.
                    File ApkFile = new File(saveFileName);
                    // 输出流
                    fos = new FileOutputStream(ApkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Trace: with 2,048,000 bytes in total, after 512,000 bytes are read
                        // progress is 25. A tick is posted for every read, including the final
                        // one.
                        int numread = is.read(buf);
                        count += numread;
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // A read of zero or less ends the stream: the finished message is posted
                        // and the loop exits before writing.
                        if (numread <= 0) {
                            // 下载完成通知安装
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelFlag); // 点击取消就停止下载.
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    // Any failure in connecting, reading or writing lands here and shows the
                    // network toast on the UI side.
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                } finally {
                    // Closes everything again whatever the outcome and ignores errors, so the
                    // streams and connection are released after an exception too.
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (is != null) is.close();
                    } catch (Exception ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * 安装APK文件
     */
    public void installAPK() {
        File apkFile = new File(saveFileName);
        // If no file was saved, nothing happens.
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The flag is needed because mContext may not be an Activity, and starting an activity
        // from any other context requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Hands the saved file to the system installer using its file path and the APK MIME type.
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * Created with the constructing thread's looper, so messages from the download thread are
     * handled on that thread, where the views can be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOADED:
                    // alertDialog2 is null if showDownloadDialog never ran, for example when
                    // downloadAPK is called directly.
                    if (alertDialog2 != null)
                        alertDialog2.dismiss();
                    installAPK();
                    break;
                case DOWNLOAD_FAILED:
                    Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };
}
