/*
 * All three senders pass the url through MyProjectApi.toBackend and share the same reply wrapper,
 * so the what-or-1000 contract is identical for GET, POST and multipart uploads.
 */
package com.dortatix.ticket.utlis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 票夹的接口请求（表单 POST / GET，带文件时为 multipart）。
 * 成功时 handler 收到 what 和返回的字符串，失败时收到 1000 和提示文字，都在主线程。
 */
public class HttpRequest {

	/**
	 * One client for the whole process, shared by every call, so its settings affect all requests.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void sentPost(String url, RequestParams params, Context context, Handler handler, int what) {
		client.post(context, MyProjectApi.toBackend(url), params, reply(context, handler, what));
	}

	/**
	 * For GET, AsyncHttpClient carries params in the query string.
	 */
	public static void sentGet(String url, RequestParams params, Context context, Handler handler, int what) {
		client.get(context, MyProjectApi.toBackend(url), params, reply(context, handler, what));
	}

	/** params 里放了文件（UserFace），按 multipart 上传 */
	public static void sentPostPicture(String url, RequestParams params, Context context, Handler handler, int what) {
		client.post(context, MyProjectApi.toBackend(url), params, reply(context, handler, what));
	}

	// 回调在主线程（也可以从 PictureThread 这样的后台线程发请求）
	private static AsyncHttpResponseHandler reply(final Context context, final Handler handler, final int what) {
		return new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is decoded as UTF-8 whatever charset the server declares; the status
				// code and headers are not checked.
				handler.sendMessage(handler.obtainMessage(what, new String(responseBody, java.nio.charset.Charset.forName("UTF-8"))));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The status code, body and error are dropped, so the handler only learns that the
				// call failed.
				handler.sendMessage(handler.obtainMessage(1000, context.getString(R.string.network_error_prompt)));
			}
		};
	}
}
