/*
 * Shows the page named by the url extra in a web view with the same wst JavaScript bridge and
 * gesture-password handling as ShoppingActivity. The title-bar back button picks, from the current
 * URL, whether to load the order page, finish, or go back in history; the right button opens a
 * popup to reload or close. The web view and the shoushi and tag values are static, so the static
 * javacalljswithargs methods and getPhone act on the page of the instance that ran init last. The
 * title bar follows the page title, and http or https downloads go to another app through
 * ACTION_VIEW.
 */
package com.dortatix.ticket.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dortatix.ticket.entity.Init;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.GestureSetPasswordPaeseing;
import com.dortatix.ticket.utlis.HttpUrl;
import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.ProgressWebView;
import com.dortatix.ticket.weight.WebViewRefreshPopupWindow;

public class ShoppingDetails extends BaseActivity {
	/**
	 * Static so the static methods below can use it. Those methods require that some instance has
	 * already run init, because this field starts as null.
	 */
	private static ProgressWebView progressWebView;
	private LayoutInflater inflater;
	private View view;
	private String url;
	private TicketsApplication application;
	SharedPreferences preferences;
	private WebViewRefreshPopupWindow webViewRefreshPopupWindow;
	/**
	 * Separate from ShoppingActivity's fields of the same name. Written by
	 * javacalljswithargsGestureCheckPassword and read in GestureCheckPassword.
	 */
	static String shoushi;
	static String tag;
	TextView webviewError;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		url = getIntent().getStringExtra("url");
		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		view = inflater.inflate(R.layout.shopping_details, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		root.addView(view, params);
		webviewError = (TextView) findViewById(R.id.webview_error);
		webviewError.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webviewError.getVisibility() == View.VISIBLE) {
					webviewError.setVisibility(View.GONE);
				}
				// Retry: shows the web view again and reloads the url extra.
				if (progressWebView.getVisibility() == View.GONE) {
					progressWebView.setVisibility(View.VISIBLE);
				}
				progressWebView.loadUrl(url);

			}
		});
		progressWebView = (ProgressWebView) view
				.findViewById(R.id.webview_detials);
		progressWebView.getSettings().setJavaScriptEnabled(true);
		progressWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);

		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An asyn_payment_result.htm page loads the order list with the stored UID as
				// sessionId instead of going back. An r=order page finishes the activity. Any
				// other page goes back in history, or finishes when there is no history. An empty
				// current URL also finishes.
				if (!TextUtils.isEmpty(progressWebView.getUrl())) {
					if (progressWebView.getUrl().contains("asyn_payment_result.htm")) {
						String urls="&sessionId=";
						String UID = preferences.getString("UID", "");
						progressWebView
								.loadUrl(HttpUrl.URL_MY_ORDER + urls + UID);
					} else if (progressWebView.getUrl().contains("r=order")) {
						finish();
					} else {
						if (!progressWebView.canGoBack()) {
							finish();
						}
						progressWebView.goBack();
					}
				} else {
					finish();
				}
			}
		});
		rightbButton.setVisibility(View.VISIBLE);
		rightbButton.setBackgroundResource(R.drawable.more_seletor);
		// Opens the refresh and close popup built in showTPop.
		rightbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTPop();
			}
		});
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String titles) {
				super.onReceivedTitle(view, titles);
				// Mirrors each page title into the title bar.
				title.setText(titles);
			}
		};
		progressWebView.setHandler(handler);
		progressWebView.setActivity("ShoppingDetails");
		progressWebView.addJavascriptInterface(new InJavaScriptLocalObj(),
				"wst");
		progressWebView.setWebChromeClient(wvcc);
		// Sends a synthetic down and up touch at (1, 0) to the web view before the first load.
		progressWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
				.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 1f, 0f, 0));
		progressWebView.dispatchTouchEvent(MotionEvent.obtain(SystemClock
				.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, 1f, 0f, 0));
		// 开启下载模式
		progressWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Only http and https downloads leave the app; other schemes, and a null URL, are
				// ignored.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
			}
		});
		progressWebView.loadUrl(url);
	}

	/**
	 * Unlike ShoppingActivity's, this handler is per instance and reacts only to code 43.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 43) {
				if (webviewError.getVisibility() == View.GONE) {
					webviewError.setVisibility(View.VISIBLE);
				}
				if (progressWebView.getVisibility() == View.VISIBLE) {
					progressWebView.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Same script as in ShoppingActivity; tags is unused.
	 */
	public static final void javacalljswithargsShared(String json, String tags) {
		progressWebView.loadUrl("javascript:window.wst.shared("
				+ "javacalljswithargsShared('" + json + "'));");
	}
	/**
	 * Records shoushis and tags for the GestureCheckPassword answer before running the page
	 * function.
	 */
	public static final void javacalljswithargsGestureCheckPassword(String json, String shoushis, String tags) {
		shoushi=shoushis;
		tag=tags;
		progressWebView.loadUrl("javascript:window.wst.GestureCheckPassword("
				+ "javacalljswithargsGestureCheckPassword('" + json + "'));");
	}
	public static final void javacalljswithargsGestureSetPassword(String json) {
		progressWebView.loadUrl("javascript:window.wst.GestureSetPassword("
				+ "javacalljswithargsGestureSetPassword('" + json + "'));");
	}
	public static final void javacalljswithargsGestureForgetPassword(String json) {
		progressWebView.loadUrl("javascript:window.wst.GestureForgetPassword("
				+ "javacalljswithargsGestureForgetPassword('" + json + "'));");
	}
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void shared(String json) {
		}
		@JavascriptInterface
		public void GestureCheckPassword(String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing=new GestureSetPasswordPaeseing(ShoppingDetails.this, preferences);
			PublicClass<Init> result=gestureSetPasswordPaeseing.parseing(json);
			String code=result.getCode();
			String msg=result.getMsg();
			// Code 0 calls exitAcyGestures and shows msg, and opens CreateGesturePasswordActivity
			// only for shoushi xiugai. Codes 103 and 105 open ShouShiDialog, and other codes only
			// show msg.
			if (code.equals("0")) {
				application.exitAcyGestures();
				Toast.makeText(ShoppingDetails.this, msg, Toast.LENGTH_LONG).show();
				if (!TextUtils.isEmpty(shoushi)) {
					if (!shoushi.equals("jiaoyan")) {
						if (shoushi.equals("xiugai")) {
							Intent intent=new Intent(ShoppingDetails.this,CreateGesturePasswordActivity.class);
							intent.putExtra("shoushi", "xiugai");
							intent.putExtra("tag", tag);
							intent.putExtra("activity", "ShoppingDetails");
							startActivity(intent);
						}
					}
				}
			}else if (code.equals("103")) {
				// A tag of 3 gives {"tag":3}, because tag is inserted without quotes.
				String jsons="{\"tag\":"+tag+"}";
				Intent intent=new Intent(ShoppingDetails.this,ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingDetails");
				startActivity(intent);
			}else if (code.equals("105")) {
				String jsons="{\"tag\":"+tag+"}";
				Intent intent=new Intent(ShoppingDetails.this,ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingDetails");
				startActivity(intent);
			}else {
				Toast.makeText(ShoppingDetails.this, msg, Toast.LENGTH_LONG).show();
			}
		}
		@JavascriptInterface
		public void GestureSetPassword(String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing=new GestureSetPasswordPaeseing(ShoppingDetails.this, preferences);
			PublicClass<Init> result=gestureSetPasswordPaeseing.parseing(json);
			String code=result.getCode();
			String msg=result.getMsg();
			// Code 0 only calls exitAcyGestures; other codes show msg.
			if (code.equals("0")) {
				application.exitAcyGestures();
			}else {
				Toast.makeText(ShoppingDetails.this, msg, Toast.LENGTH_LONG).show();
			}
		}
		@JavascriptInterface
		public void GestureForgetPassword(String json) {
			// The json argument is ignored.
			application.exitAcyGestures();
		}
	}
	/**
	 * Calls the page's global javacalljswithargsGetPhone with s between single quotes.
	 */
	public static void getPhone(String s) {
		progressWebView.loadUrl("javascript:javacalljswithargsGetPhone('" + s
				+ "')");
	}

	/**
	 * The popup is a third of the application's height and width. It is placed at the top right
	 * over the webview_detalis view's window and moved down 20 dp, converted to pixels.
	 */
	protected void showTPop() {
		webViewRefreshPopupWindow = new WebViewRefreshPopupWindow(
				this, onTakePhotoListener);
		webViewRefreshPopupWindow
				.setHeight(application.height / 3);
		webViewRefreshPopupWindow
				.setWidth(application.width / 3);
		int y=Utils.dip2px(this, 20.0F);
		webViewRefreshPopupWindow.showAtLocation(
				(View) findViewById(R.id.webview_detalis), Gravity.RIGHT|Gravity.TOP, 0, y);
	}
	View.OnClickListener onTakePhotoListener=new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// Reloads the current page and closes the popup. Close finishes the activity instead.
			case R.id.refresh:
				progressWebView.reload();
				webViewRefreshPopupWindow.dismiss();
				break;
			case R.id.close:
				finish();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and destroys the web view at once. Every key returns
		// false, so default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				if (progressWebView != null) {
					progressWebView.destroy();
				}
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressWebView != null) {
			progressWebView.destroy();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told of each resume and pause, and addAcy hands this activity to the
		// application on every resume.
		JPushInterface.onResume(this);
		application.addAcy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
