/*
 * Splash screen that resets stored state, asks for storage permission, and moves on to AdsActivity
 * two seconds after onCreate via mHandler. When the network is up, it fetches common settings, and
 * a non-empty CDN path replaces the image base URL and triggers loadAdv. advCallback stores a new
 * session id and the returned ad bean. When the server flags an update with an image URL, it
 * downloads that file on a background thread in loadGif; an update flag without a URL deletes the
 * stored file. The download runs alongside the delayed jump and is not awaited.
 */
package com.dortatix.ticket.activity.activies.start;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.CommonModel;
import com.dortatix.ticket.activity.models.MapId;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.ApiConstants;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.FileUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.permission.InterfacePermissionResult;
import com.dortatix.ticket.activity.utils.permission.PermissionUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StartActivity extends ForQuitBaseActivity implements InterfacePermissionResult {
    @Bind(R.id.startimg)
    ImageView startimg;

    private StartActivity mContext;
    private PermissionUtils permissionUtils;
    /**
     * Image path relative to the CDN base, set by advCallback just before loadGif reads it on the
     * worker thread.
     */
    private String gifImge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);

        ButterKnife.bind(this);
        MobclickAgent.openActivityDurationTrack(false);
        mContext = this;
        initPromiss();
        UserPersist.setStartHome(true);
        // When this flag is set, all user preferences are wiped and the token is cleared; the map
        // id store below is cleared on every start.
        if (UserPersist.getStartInto()) {
            //需要清除数据
            UserPersist.deleteAllSp();
            TokenPersist.storeToken(null);
        }
        MapId.deleteAllSp();

        // Both branches reset the net flag and schedule the same delayed message, so the jump to
        // AdsActivity never waits for the requests started in the online branch.
        if (Utils.IsNetworkAvailble(this)) {
            Message message = new Message();
            UserPersist.setNetTure(false);
            mHandler.sendMessageDelayed(message, 2000);
            LogUtil.e("    ---------->adsModel  网慢");
            UserService.getInstance().getCommonData((model) -> {
                if (model.isSuccess()) {
                    CommonModel commonModel = (CommonModel) model;
                    if (commonModel.data != null) {
                        if (Utils.notEmpty(commonModel.data.cdnPath)) {
                            // Ads are loaded only after this assignment, so the later download URL
                            // is built on the new CDN path.
                            ApiConstants.NEW_IMAGE_BASE_URL = commonModel.data.cdnPath;
                            loadAdv();
                        }
                    }
                }
            });

        } else {
            LogUtil.e("    ---------->adsModel  没网");
            UserPersist.setNetTure(false);
            //要是没有网络
            Message message = new Message();
            mHandler.sendMessageDelayed(message, 2000);
        }
    }

    private void loadAdv() {
        // Sends the stored session id and "0" to findAdv; the reply arrives in advCallback.
        GoodsService.getInstance().findAdv(mContext, UserPersist.getCssid(), "0", advCallback);
    }


    /**
     * Any message starts AdsActivity and finishes the splash; the message content is never read.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(mContext, AdsActivity.class);
            startActivity(intent);
            finish();
        }
    };


    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            LogUtil.e("    ---------->adsModel  请求成功");
            if (model.isSuccess()) {
                AdsModel adsModel = (AdsModel) model;
                // The stored session id is replaced only when the reply carries a non-empty
                // newSsid.
                if (null != adsModel && null != adsModel.data && Utils.notEmpty(adsModel.data.newSsid)) {
                    UserPersist.setcssid(adsModel.data.newSsid);
                }
                if (null != adsModel && null != adsModel.data && Utils.notEmpty(adsModel.data.isUpdate)) {
                    UserPersist.setNetTure(true);
                    //有gif文件
                    if (adsModel.data.isUpdate.equals("1")) {
                        if (Utils.notEmpty(adsModel.data.imgUrl)) {
                            gifImge = adsModel.data.imgUrl;
                            LogUtil.e("    ---------->adsModel  isUpdate");
                            UserPersist.setStartAdvBean(adsModel.data);
                            loadGif();
                        } else {
                            //删除gif文件
                            FileUtil.deleteGifFile();
                        }
                    }
                }
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //直接调用此方法，权限获取结果会在回调里的方法里
    private void initPromiss() {
        // The permission result is routed from onRequestPermissionsResult to onGranted or
        // onDenied, and neither changes the start flow.
        permissionUtils = new PermissionUtils(getApplicationContext(), this);
        permissionUtils.setInterfacePermissionResult(this);
        permissionUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 100);
    }


    /**
     * 加载图片文件
     */
    private void loadGif() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the catch and finally blocks can close them
                // whichever step failed.
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // The full URL is the CDN base followed by gifImge, passed through toBackend
                    // before the connection is opened.
                    URL url = new URL(MyProjectApi.toBackend(ApiConstants.NEW_IMAGE_BASE_URL + gifImge));
                    // 获取连接
                    conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时为10秒
                    conn.setConnectTimeout(10000);
                    conn.connect();
                    is = conn.getInputStream();
                    // Creates the target file, which the output stream below overwrites from the
                    // start.
                    File gifFile = FileUtil.creatGifFile();

                    fos = new FileOutputStream(gifFile);
                    byte buf[] = new byte[1024];
                    int numread;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; a return
                    // of 0 would also end the loop.
                    while (true) {
                        numread = is.read(buf);
                        LogUtil.e("    ---------->adsModel.data.isUpdate=numread==" + numread);
                        if (numread <= 0) {
                            break;
                        }
                        fos.write(buf, 0, numread);
                    }
                    LogUtil.e("    ---------->adsModel.data.isUpdate=下载完成");
                    // Closed here on success; finally closes them again, which closeQuietly
                    // tolerates.
                    is.close();
                    fos.close();

                } catch (Exception e) {
                    LogUtil.e("  ---------->  adsModel.data.isUpdate=异常内");
                    e.printStackTrace();
                    // Once opened, the gif file is truncated, so a failed download removes it.
                    if (fos != null) {
                        closeQuietly(fos);
                        FileUtil.deleteGifFile();
                    }
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Closes without letting an IOException escape, and returns at once on null.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }


    @Override
    public void onGranted() {
        LogUtil.e("   ----------> adsModel.data.isUpdate=权限允许");
    }

    @Override
    public void onDenied() {
        LogUtil.e("    a---------->dsModel.data.isUpdate=权限不允许2");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StartActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StartActivity");
        MobclickAgent.onPause(this);
    }
}
