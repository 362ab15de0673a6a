/*
 * Downloads a GIF named by the "gifUrl" intent extra to logo/start.gif on external storage, then
 * stops itself. onStart stores the URL in a field and runs LoadTask only while the network is
 * available. The task resolves the URL through MyProjectApi.toBackend, streams the body to disk
 * and posts DOWNLOAD_FINISHED to mHandler. mHandler calls stopSelf on the thread that created the
 * service.
 */
package com.dortatix.ticket.activity.services;

import com.dortatix.ticket.activity.network.MyProjectApi;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dortatix.ticket.activity.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadGifService extends Service {

    public static final int DOWNLOAD_FINISHED = 3;
    private String gifUrl;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding records the extra too, but returns null, so clients get no interface to call.
        gifUrl = intent.getStringExtra("gifUrl");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        gifUrl = intent.getStringExtra("gifUrl");
        if (Utils.IsNetworkAvailble(this)) {
            // Without a network, no task runs and no stop message is ever sent.
            new LoadTask().execute();
        }
    }
    class LoadTask extends AsyncTask<Void, Void, Void> {
        private File file;
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // When Utils.notEmpty rejects the URL, the task does nothing and the service stays
                // running.
                if (Utils.notEmpty(gifUrl)) {
                    URL url = new URL(MyProjectApi.toBackend(gifUrl));
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection
                            .setConnectTimeout(10000);
                    connection.connect();
                    InputStream is = connection.getInputStream();
                    // The path is fixed, so each successful run replaces the previous GIF.
                    file = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/logo/start.gif");
                    FileOutputStream fos = new FileOutputStream(file);
                    byte buff[] = new byte[1024];
                    for (; ; ) {
                        int read = is.read(buff);
                        if (read < 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISHED);
                            break;
                        }
                        fos.write(buff, 0, read);
                    }
                    is.close();
                    fos.close();
                }
            } catch (Exception e) {
                // Failures are only printed; no DOWNLOAD_FINISHED is sent, so only a read that
                // reaches end-of-stream leads to stopSelf.
                e.printStackTrace();
            }
            return null;
        }
    }
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (DOWNLOAD_FINISHED == msg.what) {
                stopSelf();
            }
        }
    };
}
