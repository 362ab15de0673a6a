/*
 * Hosts a web page in the base activity's root layout and exposes a JavaScript bridge named wst to
 * it, plus a flow to take or pick a photo, crop it and save it. onCreate builds the views once,
 * and onLoadingInterface later loads the shopping URL with the stored UID as sessionId. The web
 * view, the error label and the shoushi and tag values are static, so the static
 * javacalljswithargs methods and getPhone can drive the page without an instance. The static
 * handler swaps the page for the error label, and clicking that label reloads the page. A camera
 * or gallery result becomes a crop request, and the crop's returned bitmap is written as head.png
 * in the application's send folder.
 */
package com.dortatix.ticket.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.entity.Init;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.GestureSetPasswordPaeseing;
import com.dortatix.ticket.utlis.HttpUrl;
import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.ProgressWebView;
import com.dortatix.ticket.weight.TakePhotoPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShoppingActivity extends BaseActivity {
	/**
	 * Static so the static bridge methods and the handler can reach it. It holds the web view of
	 * whichever instance ran init last, and only that instance's onDestroy clears it.
	 */
	private static ProgressWebView progressWebView;
	private LayoutInflater inflater;
	private View view;
	private String UID;
	private ProgressDialog dialog;
	private String activies;
	private TicketsApplication application;
	private SharedPreferences preferences;
	private String urls = "";
	static TextView webviewError;
	/**
	 * Set by onLoadingInterface after its first run, so each activity instance loads the page at
	 * most once through that method.
	 */
	boolean flog;
	private TakePhotoPopupWindow takePhotoPopupWindow;
	/**
	 * Written by javacalljswithargsGestureCheckPassword and read when the page answers through the
	 * GestureCheckPassword bridge method. Every instance shares it.
	 */
	static String shoushi;
	static String tag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		UID = preferences.getString("UID", "");
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so later loads use the current sessionId. The value is the empty
		// string when no UID is stored.
		UID = preferences.getString("UID", "");
	}

	/**
	 * The page loads only when the launching intent's activies extra equals ShoppingActivity. flog
	 * is set either way, so with any other extra (null included) a later call never loads the
	 * page.
	 */
	public void onLoadingInterface() {
		if (!flog) {
			UID = preferences.getString("UID", "");
			activies = getIntent().getStringExtra("activies");
			if ("ShoppingActivity".equals(activies)) {
				progressWebView.loadUrl(HttpUrl.URL_SHOPPING_ACTIVITY
						+ "&sessionId=" + UID);
			}
			flog = true;
		}
	}

	private void init() {
		inflater = getLayoutInflater();
		leftButton.setVisibility(View.GONE);
		title.setText("发现");
		rightbButton.setVisibility(View.GONE);
		view = inflater.inflate(R.layout.shopping, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		root.addView(view, params);
		webviewError = (TextView) findViewById(R.id.webview_errors);
		// Retry: hides the error label, shows the web view again and reloads with a freshly read
		// UID, so a login made since the first load is picked up.
		webviewError.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webviewError.getVisibility() == View.VISIBLE) {
					webviewError.setVisibility(View.GONE);
				}
				if (progressWebView.getVisibility() == View.GONE) {
					progressWebView.setVisibility(View.VISIBLE);
				}
				UID = preferences.getString("UID", "");
				progressWebView.loadUrl(HttpUrl.URL_SHOPPING_ACTIVITY
						+ "&sessionId=" + UID);
			}
		});
		progressWebView = (ProgressWebView) view
				.findViewById(R.id.progress_webview);
		// Gives the web view the static handler below, which hides it behind webviewError when it
		// receives one of the codes it checks.
		progressWebView.setHandler(handler);
		progressWebView.setActivity("ShoppingActivity");
		progressWebView.getSettings().setJavaScriptEnabled(true);
		progressWebView.getSettings();
		// Page scripts reach InJavaScriptLocalObj as window.wst; the javacalljswithargs methods
		// below call back into it through that name.
		progressWebView.addJavascriptInterface(new InJavaScriptLocalObj(),
				"wst");
		progressWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs containing r=home/search load in this view (returns false). Any other URL
				// is passed to a new activity and this view skips it (returns true). For example,
				// a link that sameHost matches with the current page opens ShoppingDetails, and
				// ShoppingDetails reads the url extra.
				if (!url.contains("r=home/search")) {
					// 别的网站的链接交给浏览器，不在带 wst 接口的页面里打开
					Intent intent = ProgressWebView.sameHost(view.getUrl(), url) ? new Intent(ShoppingActivity.this,
							ShoppingDetails.class) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.putExtra("url", url);
					startActivity(intent);
				}
				return !url.contains("r=home/search");
			}
		});
	}

	/**
	 * The null check covers messages that arrive after onDestroy has cleared the static views. The
	 * codes 1005, 1000 and 43 all do the same thing.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (webviewError == null || progressWebView == null) {
				return;
			}

			if (msg.what == 1005) {
				if (webviewError.getVisibility() == View.GONE) {
					webviewError.setVisibility(View.VISIBLE);
				}
				if (progressWebView.getVisibility() == View.VISIBLE) {
					progressWebView.setVisibility(View.GONE);
				}

			}
			if (msg.what == 1000) {
				if (webviewError.getVisibility() == View.GONE) {
					webviewError.setVisibility(View.VISIBLE);
				}
				if (progressWebView.getVisibility() == View.VISIBLE) {
					progressWebView.setVisibility(View.GONE);
				}

			}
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
	 * Runs the page's own javacalljswithargsShared(json) and passes its result to
	 * window.wst.shared. The tags argument is not used, and json is placed between single quotes
	 * in the script.
	 */
	public static final void javacalljswithargsShared(String json, String tags) {
		if (progressWebView == null) {
			return;
		}
		progressWebView.loadUrl("javascript:window.wst.shared("
				+ "javacalljswithargsShared('" + json + "'));");
	}
	/**
	 * The static fields are written before the null check, so they are kept even when no web view
	 * exists. The page's answer comes back to GestureCheckPassword.
	 */
	public static final void javacalljswithargsGestureCheckPassword(String json, String shoushis, String tags) {
		shoushi=shoushis;
		tag=tags;
		if (progressWebView == null) {
			return;
		}
		progressWebView.loadUrl("javascript:window.wst.GestureCheckPassword("
				+ "javacalljswithargsGestureCheckPassword('" + json + "'));");
	}
	public static final void javacalljswithargsGestureSetPassword(String json) {
		if (progressWebView == null) {
			return;
		}
		progressWebView.loadUrl("javascript:window.wst.GestureSetPassword("
				+ "javacalljswithargsGestureSetPassword('" + json + "'));");
	}
	public static final void javacalljswithargsGestureForgetPassword(String json) {
		if (progressWebView == null) {
			return;
		}
		progressWebView.loadUrl("javascript:window.wst.GestureForgetPassword("
				+ "javacalljswithargsGestureForgetPassword('" + json + "'));");
	}
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void shared(String json) {
		}
		@JavascriptInterface
		public void GestureCheckPassword(String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing=new GestureSetPasswordPaeseing(ShoppingActivity.this, preferences);
			PublicClass<Init> result=gestureSetPasswordPaeseing.parseing(json);
			String code=result.getCode();
			String msg=result.getMsg();
			// Code 0 calls exitAcyGestures and shows msg. It opens CreateGesturePasswordActivity
			// only when shoushi is xiugai; if shoushi is empty or jiaoyan, it stops after the
			// toast. Codes 103 and 105 take the same path, and any other code only shows msg.
			if (code.equals("0")) {
				application.exitAcyGestures();
				Toast.makeText(ShoppingActivity.this, msg, Toast.LENGTH_LONG).show();
				if (!TextUtils.isEmpty(shoushi)) {
					if (!shoushi.equals("jiaoyan")) {
						if (shoushi.equals("xiugai")) {
							Intent intent=new Intent(ShoppingActivity.this,CreateGesturePasswordActivity.class);
							intent.putExtra("shoushi", "xiugai");
							intent.putExtra("tag", tag);
							intent.putExtra("activity", "ShoppingActivity");
							startActivity(intent);
						}
					}
				}
			}else if (code.equals("103")) {
				// tag is inserted without quotes: a tag of 3 gives {"tag":3} and a null tag gives
				// {"tag":null}.
				String jsons="{\"tag\":"+tag+"}";
				Intent intent=new Intent(ShoppingActivity.this,ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingActivity");
				startActivity(intent);
			}else if (code.equals("105")) {
				String jsons="{\"tag\":"+tag+"}";
				Intent intent=new Intent(ShoppingActivity.this,ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingActivity");
				startActivity(intent);
			}else {
				Toast.makeText(ShoppingActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		}
		@JavascriptInterface
		public void GestureSetPassword(String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing=new GestureSetPasswordPaeseing(ShoppingActivity.this, preferences);
			PublicClass<Init> result=gestureSetPasswordPaeseing.parseing(json);
			String code=result.getCode();
			String msg=result.getMsg();
			// Code 0 only calls exitAcyGestures; every other code shows msg.
			if (code.equals("0")) {
				application.exitAcyGestures();
			}else {
				Toast.makeText(ShoppingActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		}
		@JavascriptInterface
		public void GestureForgetPassword(String json) {
			// The json argument is ignored here.
			application.exitAcyGestures();
		}
	}
	/**
	 * Calls the page's global javacalljswithargsGetPhone directly rather than going through
	 * window.wst. Nothing happens if no web view is alive.
	 */
	public static void getPhone(String s) {
		if (progressWebView == null) {
			return;
		}
		progressWebView.loadUrl("javascript:javacalljswithargsGetPhone('" + s
				+ "')");
	}

	/**
	 * The popup is half the screen height and sits at the bottom centre over the
	 * shopping_take_photo view's window; its buttons report to onTakePhotoListener.
	 */
	protected void showTPop() {
		takePhotoPopupWindow = new TakePhotoPopupWindow(ShoppingActivity.this,
				onTakePhotoListener);
		takePhotoPopupWindow.setHeight(application.screenHeight / 2);
		takePhotoPopupWindow.showAtLocation(
				(View) findViewById(R.id.shopping_take_photo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	View.OnClickListener onTakePhotoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.take_photo:
				// The camera writes the full image to send/headBig.jpg under application.dir, and
				// onActivityResult checks that same path before cropping.
				application.headBigPath = application.dir + "send"
						+ File.separator + "headBig.jpg";
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(application.headBigPath)));
				cameraIntent.putExtra(
						MediaStore.EXTRA_VIDEO_QUALITY, 1);
				// Started through getParent(), so the result goes to the parent activity.
				getParent()
						.startActivityForResult(
								cameraIntent,
								1);
				takePhotoPopupWindow.dismiss();
				break;
			case R.id.select_photo_fromSD:
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				getParent()
						.startActivityForResult(
								intent,
								0);
				takePhotoPopupWindow.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is ignored, including a cancelled camera, gallery or
		// crop.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {// 拍照
				if (Utils.fileIsExists(application.headBigPath)) {
					cropImage(Uri.fromFile(new File(application.headBigPath)));
				}

			} else if (requestCode == 0) {// 从相册中选取
				Uri uri = data.getData();
				cropImage(uri);
			} else if (requestCode == 2) {// 裁剪图片
				// The crop intent asked for return-data, so the 200x200 bitmap arrives inline in
				// the data extra.
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					save(bitmap);
				}
			}
		}
	}

	/**
	 * Writes head.png only when Utils.folderIsExists reports the send folder. Otherwise fos stays
	 * null and close is skipped. PNG is lossless, so the quality value of 100 has no effect.
	 */
	private void save(Bitmap bitmap) {
		FileOutputStream fos = null;
		if (bitmap != null) {
			String sendFilePath = application.dir + "send";
			try {
				if (Utils.folderIsExists(sendFilePath)) {
					application.headFilePath = sendFilePath + File.separator
							+ "head.png";
					fos = new FileOutputStream(application.headFilePath);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets headFilePath, then asks the system crop activity for a 1:1 square scaled to 200x200 and
	 * returned inline. The result comes back with requestCode 2.
	 */
	public void cropImage(Uri uri) {
		application.headFilePath = application.dir + "send" + File.separator
				+ "head.png";
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("scaleUpIfNeeded", true);
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", 200);
		cropIntent.putExtra("outputY", 200);
		cropIntent.putExtra("return-data", true);
		startActivityForResult(cropIntent,
				2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tears down the static views only if they belong to this instance, so destroying an older
		// instance leaves a newer instance's web view alive.
		if (progressWebView != null && progressWebView.getContext() == this) {
			progressWebView.destroy();
			progressWebView = null;
			webviewError = null;
		}
	}
}
