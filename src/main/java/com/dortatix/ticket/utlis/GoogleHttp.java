/*
 * Each call starts a new thread that encodes the parameters, posts them, reads the whole reply and
 * hands the text to the handler, so handleMessage runs on the handler's own looper and not on this
 * thread.
 */
package com.dortatix.ticket.utlis;

import android.content.Context;
import android.os.Handler;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 表单 POST（HttpURLConnection，后台线程），结果像 HttpRequest 一样交给 handler：what + 返回的字符串，失败为 1000。
 */
public class GoogleHttp {

	public static void sentPost(final String url, final RequestParams params, final Context context,
			final Handler handler, final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					StringBuilder body = new StringBuilder();
					// Null values are skipped, and keys and values are URL-encoded as UTF-8; for
					// example a="x y", b=null, c="1" gives a=x+y&c=1, in the map's iteration
					// order.
					for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
						if (entry.getValue() != null) {
							body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
									.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
						}
					}
					conn = (HttpURLConnection) new URL(MyProjectApi.toBackend(url)).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// With doOutput set, HttpURLConnection sends the request as a POST once the
					// body is written.
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					try {
						out.write(body.toString().getBytes("UTF-8"));
					} finally {
						out.close();
					}
					// For an HTTP error status getInputStream throws IOException, which lands in
					// the catch below and reports 1000.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream result = new ByteArrayOutputStream();
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							result.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					handler.sendMessage(handler.obtainMessage(what, result.toString("UTF-8")));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(1000, context.getString(R.string.network_error_prompt)));
				} finally {
					// conn is null only when the failure came before openConnection returned.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}
}
