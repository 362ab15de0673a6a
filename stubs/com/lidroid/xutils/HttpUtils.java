// Stand-in for xUtils 2 HttpUtils (not served): download(url, target, ...) fetches the URL over HttpURLConnection on a
// background thread into the target file; the callback hears onStart, onLoading and onSuccess/onFailure on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a new thread, posting onStart, onLoading per block and then
 * onSuccess or onFailure to the main thread; HttpHandler.stop() ends the loop before the next
 * block, and then no final callback comes.
 */
public class HttpUtils {

    /**
     * autoResume: a partly written target is continued with a Range request; autoRename: ignored, the file keeps the
     * name the caller gives.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      boolean autoRename, final RequestCallBack<File> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final HttpHandler<File> handler = new HttpHandler<File>();
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    file.getParentFile().mkdirs();
                    long start = autoResume && file.exists() ? file.length() : 0;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (start > 0) {
                        conn.setRequestProperty("Range", "bytes=" + start + "-");
                    }
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        throw new HttpException(code + " " + conn.getResponseMessage());
                    }
                    // A server that ignores Range answers 200, so the file is rewritten from the
                    // start rather than appended.
                    boolean append = start > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                    final long total = conn.getContentLength() + (append ? start : 0);
                    long current = append ? start : 0;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!handler.isStopped() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long now = current;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, now, false);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    if (handler.isStopped()) {
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e.toString()), e.toString());
                        }
                    });
                }
            }
        }, "HttpUtils").start();
        return handler;
    }
}
