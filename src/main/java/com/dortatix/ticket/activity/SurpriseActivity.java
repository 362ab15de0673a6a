/*
 * Shows a "surprise" screen with two tabs: a promotions tab that loads a web page into a
 * JavaScript-enabled ProgressWebView, and a news tab that lists LandscapePath items in a
 * pull-to-refresh XListView. A list load runs requst, then a delayed message 291 on the
 * main-thread handler, then SendTheRequest. Its reply comes back as message 6, is merged into
 * mData, cached in TicketDBManger and shown by initShow; ret "100" triggers a login whose reply
 * (message 2) restarts the load, and with no network the cached list is shown instead. The fields
 * currentPage and page carry the paging state between these steps, while the static
 * progressWebView, shoushi and tag let static entry points drive the page's gesture-password
 * calls, whose results return through the "wst" JavaScript bridge. Avatar photos are taken or
 * picked, cropped and saved as a PNG through onActivityResult.
 */
package com.dortatix.ticket.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dortatix.ticket.adapter.LandscapePathAdapter;
import com.dortatix.ticket.db.TicketDBManger;
import com.dortatix.ticket.entity.Init;
import com.dortatix.ticket.entity.LandscapePath;
import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.GestureSetPasswordPaeseing;
import com.dortatix.ticket.parsing.LoginParseing;
import com.dortatix.ticket.utlis.HttpUrl;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.ProgressWebView;
import com.dortatix.ticket.weight.TakePhotoPopupWindow;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 惊喜界面
 */
public class SurpriseActivity extends BaseActivity implements
		XListView.IXListViewListener {
	public static String TAG = "SurpriseActivity";
	/** 接口协议版本 */
	private static final String PROTOCOL_VERSION = "ea49d335edabc65c0875950b4598e45c";
	private SharedPreferences preferences;
	private LayoutInflater inflater;
	private View view;
	private Context mContext;

	private ProgressDialog dialog;
	private RelativeLayout salesLayout, businessLayout;
	private Button business_information_bt, sales_promotion_activity_bt;
	private String UID;
	/**
	 * Static so the static javacalljswithargs methods and getPhone can reach the page; it holds
	 * the web view of the most recently created instance.
	 */
	private static ProgressWebView progressWebView;
	/**
	 * Becomes true after the first onLoadingInterface call, so the "activies" extra is checked
	 * only once.
	 */
	boolean flog;
	private String activies;
	private XListView listView;
	private DisplayImageOptions options;
	/**
	 * Backing list shared by the handler's merge, initShow and the adapter; initShow builds a new
	 * adapter over this same list each time.
	 */
	private List<LandscapePath> mData = new ArrayList<LandscapePath>();
	private Handler mHandler;
	static TextView webviewError;
	private String urls = "", sessionId = "";
	private LandscapePathAdapter adapter;
	private TicketDBManger dbManger;
	private TakePhotoPopupWindow takePhotoPopupWindow;
	/**
	 * Page number sent with the next list request, read when message 291 is handled; initShow
	 * advances it after each reply, and refresh or a tab switch resets it to 1.
	 */
	private int currentPage = 0;
	/**
	 * Row height passed to the adapter, a fifth of the screen height, e.g. 1920 px gives 384.
	 */
	int itemH = 0;
	/**
	 * 1 marks the next reply as a fresh first page that replaces mData; the merge sets it to 0
	 * once the list has been cleared.
	 */
	private int page = 1;
	private TicketsApplication application;
	/**
	 * Set from the "redPointLand" intent extra in onResume; while true, the next list reply opens
	 * the first item's detail through haveNews.
	 */
	private boolean redPointLand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		UID = preferences.getString("UID", "");
		sessionId = preferences.getString("sessionId", "");
		dbManger = new TicketDBManger(this);
		mHandler = new Handler();
		Intent intent = getIntent();
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		int height = dm.heightPixels;
		itemH = height / 5;
		init();
		if (redPointLand) {
			requst(currentPage + 1);
		}
	}

	/**
	 * Lets the screen show over the lock screen: if the keyguard is up it asks to dismiss it,
	 * otherwise it lets the device lock while the screen stays on.
	 */
	private void screenBrightness() {
		// 获取系统锁屏管理对象
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// 判断是否键盘锁定
		boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
		if (flag) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UID = preferences.getString("UID", "");
		JPushInterface.onResume(this); // 极光推送
		screenBrightness();
		// The extra is removed right after reading, so a later onResume with the same intent does
		// not switch tabs and open news again.
		redPointLand = getIntent().getBooleanExtra("redPointLand", false);
		getIntent().removeExtra("redPointLand");
		// A red-point launch jumps to the news tab and reloads page 1 from scratch, the same steps
		// as the business tab button.
		if (redPointLand) {
			page = 1;
			currentPage = 1;
			requst(1);
			// onLoad only stops the pull indicators and stamps the time; the request itself
			// completes later on the handler.
			onLoad();
			salesLayout.setVisibility(View.GONE);
			businessLayout.setVisibility(View.VISIBLE);
			sales_promotion_activity_bt.setTextColor(Color.rgb(119, 115, 103));
			business_information_bt.setTextColor(Color.WHITE);
			sales_promotion_activity_bt.setBackgroundResource(R.drawable.ticket_using);
			business_information_bt.setBackgroundResource(R.drawable.ticket_using_anxia);
		}
	}

	/**
	 * 加载促销活动页面
	 */
	public void onLoadingInterface() {
		// The stored UID is re-read each time because a login can change it; it is appended as the
		// sessionId query parameter.
		UID = preferences.getString("UID", "");
		progressWebView.loadUrl(HttpUrl.URL_SALES_PROMOTION_ACTIVITY
				+ "&sessionId=" + UID);
		Utils.log(TAG, "" + HttpUrl.URL_SALES_PROMOTION_ACTIVITY
				+ "&sessionId=" + UID);
		Utils.log(TAG,
				"" + URLUtil.isNetworkUrl(HttpUrl.URL_SALES_PROMOTION_ACTIVITY
						+ "&sessionId=" + UID));
		if (!flog) {
			Intent intent = getIntent();
			activies = intent.getStringExtra("activies");
			// Only a launch whose "activies" extra equals "SurpriseActivity" also starts a list
			// load here.
			if ("SurpriseActivity".equals(activies)) {
				requst(currentPage + 1);
			}
			flog = true;
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		inflater = getLayoutInflater();
		// leftButton, title, rightbButton and root are inherited from BaseActivity; this screen
		// hides both title-bar buttons and adds its surprise layout under root.
		leftButton.setVisibility(View.GONE);
		title.setText("惊喜");
		rightbButton.setVisibility(View.GONE);
		view = inflater.inflate(R.layout.surprise, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		root.addView(view, params);
		business_information_bt = (Button) view
				.findViewById(R.id.business_information_bt);
		sales_promotion_activity_bt = (Button) view
				.findViewById(R.id.sales_promotion_activity_bt);

		salesLayout = (RelativeLayout) view.findViewById(R.id.salesLayout);

		businessLayout = (RelativeLayout) view
				.findViewById(R.id.businessLayout);

		sales_promotion_activity_bt.setOnClickListener(sales_promotion_activity_bt_click);
		business_information_bt.setOnClickListener(business_information_bt_click);
		webviewError = (TextView) view
				.findViewById(R.id.surprise_webview_errors);
		// Tapping the error text hides it, shows the web view again and retries the promotions
		// page.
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
				progressWebView.loadUrl(HttpUrl.URL_SALES_PROMOTION_ACTIVITY
						+ "&sessionId=" + UID);

			}
		});

		progressWebView = (ProgressWebView) view
				.findViewById(R.id.surprise_web);
		// The web view gets the activity handler, whose codes 1005, 1000 and 43 swap the page for
		// the error text.
		progressWebView.setHandler(handler);
		progressWebView.setActivity("SurpriseActivity");
		/** 启动Webview支持Javascript */
		progressWebView.getSettings().setJavaScriptEnabled(true);
		progressWebView.setVerticalScrollBarEnabled(false);
		progressWebView.getSettings();
		// Exposes InJavaScriptLocalObj to page scripts as window.wst; only its
		// @JavascriptInterface methods are callable from script.
		progressWebView.addJavascriptInterface(new InJavaScriptLocalObj(),
				"wst");
		progressWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.contains("r=surprise/index")) {
					Intent intent = new Intent(SurpriseActivity.this,
							ShoppingDetails.class);
					intent.putExtra("url", url);
					startActivity(intent);
				}

				return true;
			}
		});

		listView = (XListView) view.findViewById(R.id.surpriseListView);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until initShow sees at least four items.
		listView.setPullLoadEnable(false);
		// Loading, empty-URI and failed images all show default_show, and images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_show)
				.showImageForEmptyUri(R.drawable.default_show)
				.showImageOnFail(R.drawable.default_show).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(1)).build();

		listView.setOnItemClickListener(onItemClickListener);

	}

	/**
	 * Opens the first item's detail and clears both red-point flags, so only one automatic open
	 * happens per launch.
	 */
	protected void haveNews(List<LandscapePath> mData) {
		gotoDetail(mData);
		application.flogLand = false;
		redPointLand = false;
	}

	/**
	 * 请求所有数据相关的东西
	 */
	private void requst(int currentPage) {
		// Online, a background thread waits 500 ms and then posts 291, so the request is sent from
		// the main-thread handler; the page sent is whatever the currentPage field holds when 291
		// is handled.
		if (Utils.isNetworkConnected(this) || Utils.isWifiConnected(this)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(500);
						handler.sendEmptyMessage(291);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}).start();

		} else {
			// Offline, the list is replaced by the copy cached after the last first-page load and
			// shown directly.
			TicketDBManger dbManger = new TicketDBManger(this);
			List<LandscapePath> landscapePaths = dbManger.look();
			mData.clear();
			mData.addAll(landscapePaths);
			initShow();
		}

	}

	/**
	 * 跳转到下面的详情页面
	 *
	 * @param list
	 */
	private void gotoDetail(List<LandscapePath> list) {
		// An empty list does nothing; otherwise item 0 is recorded with dbManger.add and opened
		// with the same extras as a tap on a row.
		if (list.size() > 0) {
			LandscapePath info = list.get(0);
			dbManger.add(info.getId());
			Intent intent = new Intent(mContext,
					LandscapePathActivityDetail.class);
			intent.putExtra("id", info.getId());
			intent.putExtra("pic", info.getPic());
			intent.putExtra("title", info.getTitle());
			intent.putExtra("public_time", info.getPublic_time());
			intent.putExtra("description", info.getDescription());
			intent.putExtra("tag", "0");
			startActivity(intent);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 添加适配器
	 */
	protected void initShow() {
		// Builds a fresh adapter on every call; after a later page the list scrolls to that page's
		// first row, e.g. currentPage 3 selects position 20.
		adapter = new LandscapePathAdapter(this, mData, options,itemH);
		if (currentPage == 1 || currentPage == 0) {
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(adapter);
			listView.setSelection((currentPage - 1) * 10);
		}
		// Recomputes currentPage as the page to request next, counting pages of 10: with 10 items
		// and currentPage 1, j is 1 and the remainder is 0, so currentPage becomes 2; with 15
		// items and currentPage 2, j is 2 and the remainder is 5, so it stays 2 and the partial
		// page is requested again.
		if (mData.size() > 0) {
			int yuShu = (int) (mData.size() % 10);
			// Fewer than 10 items means only page 1 exists, so the next request stays on page 1.
			if (mData.size() < 10) {
				currentPage = 1;
			} else {
				int mm = mData.size();
				int j = 0;
				if (mm % 10 == 0) {
					j = mm / 10;
				} else {
					j = mm / 10 + 1;
				}

				if (j > currentPage) {
					currentPage = currentPage + 1;
				}

				if (yuShu == 0 && j == currentPage) {
					currentPage = currentPage + 1;
				}
			}

			if (mData != null && mData.size() >= 4) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			// With no items, a one-row plain adapter holding a tab and a space stands in for the
			// list, and load-more is turned off.
			@SuppressWarnings("rawtypes")
			List<String> list = new ArrayList();
			listView.setPullLoadEnable(false);
			list.add("\t ");
			listView.setAdapter(new ArrayAdapter<String>(mContext,
					android.R.layout.simple_list_item_1, list));
		}
	}

	@Override
	public void onRefresh() {
		// The reload starts after a 2 s delay; page and currentPage are reset to 1 so the reply
		// replaces the list rather than appending to it.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				currentPage = 1;
				requst(1);
				onLoad();
			}
		}, 2000);

	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Called right after a request starts, so the pull indicators close before the reply
		// arrives; the refresh time shows the local clock.
		listView.stopRefresh();// 停止刷新
		listView.stopLoadMore();// 停止加载
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		listView.setRefreshTime(sdf.format(new Date()));
	}

	@Override
	public void onLoadMore() {
		// Asks for currentPage, which initShow already moved to the next page after the previous
		// reply.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requst(currentPage);
				onLoad();
			}
		}, 2000);

	}

	/**
	 * 促销活动的按钮
	 */
	View.OnClickListener sales_promotion_activity_bt_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shows the promotions tab and reloads its page with the current UID; the list state
			// is left untouched.
			UID = preferences.getString("UID", "");
			progressWebView.loadUrl(HttpUrl.URL_SALES_PROMOTION_ACTIVITY
					+ "&sessionId=" + UID);
			businessLayout.setVisibility(View.GONE);
			salesLayout.setVisibility(View.VISIBLE);
			sales_promotion_activity_bt.setTextColor(Color.WHITE);
			business_information_bt.setTextColor(Color.rgb(119, 115, 103));
			business_information_bt.setBackgroundResource(R.drawable.ticket_over);
			sales_promotion_activity_bt.setBackgroundResource(R.drawable.ticket_using_anxia);

		}
	};
	/**
	 * Created on the main thread, so all message handling, view changes and mData edits happen
	 * there, including the 291 posted from requst's background thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = null, ErrMsg = null, ret = null;
			JSONTokener jsonTokener;
			JSONObject jsonObject;
			// Codes 1005, 1000 and 43 all replace the web view with the error text until it is
			// tapped.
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
			// 发起列表数据请求
			if (msg.what == 291) {
				// The session id is read fresh because a login reply may have replaced it; the
				// server reply arrives as message 6.
				String sessionId = preferences.getString("sessionId", "");
				SendTheRequest.sendLandpathOrFeature(SurpriseActivity.this,
						sessionId, currentPage + "",
						PROTOCOL_VERSION, handler,
						6);

			}
			// 登录结果，成功后重新请求数据
			if (msg.what == 2) {
				// A login reply is parsed by LoginParseing with the preferences and application;
				// code "1" repeats the list request for the same page, otherwise the server
				// message is shown.
				if (msg.obj.toString() != null) {

					LoginParseing loginParseing = new LoginParseing(
							SurpriseActivity.this, preferences, application);
					PublicClass<List<Login>> login = loginParseing.parseing(msg.obj.toString());
					if (login.getCode().equals("1")) {
						requst(currentPage);

					} else {
						Toast.makeText(SurpriseActivity.this, login.getMsg(),
								Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(SurpriseActivity.this, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}

			}

			// 请求列表数据
			if (msg.what == 6) {
				if (msg.obj.toString() != null) {

					// Reply fields: ret "1" with code "1" carries items in "data", and code "0"
					// shows msg; ret "100" means a new login is needed; any other ret shows msg.
					jsonTokener = new JSONTokener(msg.obj.toString());
					try {
						Utils.log(TAG, msg.obj.toString());
						jsonObject = (JSONObject) jsonTokener.nextValue();
						result = jsonObject.getString("code");
						ErrMsg = jsonObject.getString("msg");
						ret = jsonObject.getString("ret");
						LandscapePath landInfo = null;
						if (ret.equals("1")) {
							if (result.equals("1")) {

								JSONObject infoJsonObject = null;
								JSONArray landJsonArray = jsonObject
										.getJSONArray("data");
								if (landJsonArray != null
										&& landJsonArray.length() > 0) {
									boolean flog = false;
									// A first-page reply clears mData and sets page to 0, so
									// following replies append instead of clearing.
									if (page == 1 || currentPage == 1) {
										mData.clear();
										page = 0;
									}
									// For each incoming item, the inner loop sets flog to false on
									// an id already in mData and true otherwise. flog is not reset
									// between items, and when mData is empty the inner loop does
									// not run, so the first item falls to the else branch below.
									for (int j = 0; j < landJsonArray.length(); j++) {
										for (int k = 0; k < mData.size(); k++) {
											if (mData.get(k).getId()
													.equals(landJsonArray.getJSONObject(j).getString("id"))) {
												flog = false;
												break;
											} else {
												flog = true;
											}
										}
										if (flog) {
											landInfo = new LandscapePath();
											 infoJsonObject = landJsonArray
													.getJSONObject(j);
											if (infoJsonObject.has("id")) {
												landInfo.setId(infoJsonObject
														.getString("id"));
											}
											if (infoJsonObject.has("title")) {
												landInfo.setTitle(infoJsonObject
														.getString("title"));
											}
											if (infoJsonObject
													.has("description")) {
												landInfo.setDescription(infoJsonObject
														.getString("description"));
											}

											if (infoJsonObject.has("pic")) {
												landInfo.setPic(infoJsonObject
														.getString("pic"));
											}
											if (infoJsonObject
													.has("public_time")) {
												landInfo.setPublic_time(infoJsonObject
														.getString("public_time"));
											}
											// The item is appended if mData does not reach its
											// slot yet, otherwise only if the id at its slot
											// differs: on page 2, item 0 targets slot 10 (xx is
											// 11), so with 10 items held it is appended, and with
											// 11 held it is compared with index 10.
											if (currentPage != 0) {
												int xx = (currentPage - 1) * 10
														+ j + 1;
												if (mData.size() < xx) {
													mData.add(landInfo);
												} else {
													if (!landInfo
															.getId()
															.equals(mData.get(
																	(currentPage - 1)
																			* 10
																			+ j)
																	.getId())) {
														mData.add(landInfo);
													}
												}
											} else {
												// currentPage 0 means no page count yet, so the item
												// is appended as is.
												mData.add(landInfo);
											}

										} else {
											// Items whose id is already listed are dropped; this
											// branch adds one only while mData is empty, where the
											// id loop had nothing to compare against.
											if (mData.size() == 0) {
												landInfo = new LandscapePath();
												 infoJsonObject = landJsonArray
														.getJSONObject(j);
												if (infoJsonObject.has("id")) {
													landInfo.setId(infoJsonObject.getString("id"));
												}
												if (infoJsonObject.has("title")) {
													landInfo.setTitle(infoJsonObject.getString("title"));
												}
												if (infoJsonObject.has("description")) {
													landInfo.setDescription(infoJsonObject.getString("description"));
												}

												if (infoJsonObject.has("pic")) {
													landInfo.setPic(infoJsonObject.getString("pic"));
												}
												if (infoJsonObject.has("public_time")) {
													landInfo.setPublic_time(infoJsonObject.getString("public_time"));
												}
												if (currentPage != 0) {
													int xx = (currentPage - 1)
															* 10 + j + 1;
													if (mData.size() < xx) {
														mData.add(landInfo);
													} else {
														if (!landInfo
																.getId()
																.equals(mData
																		.get((currentPage - 1)
																				* 10
																				+ j)
																		.getId())) {
															mData.add(landInfo);
														}
													}
												} else {
													mData.add(landInfo);
												}
											}
										}
									}
									// First-page results replace the whole offline cache that
									// requst shows without a network; later pages leave it alone.
									if (page == 1 || currentPage == 1 || currentPage == 0) {
										TicketDBManger dbManger = new TicketDBManger(SurpriseActivity.this);
										dbManger.deleteLandscapePathCache();
										dbManger.addLandscapePathCache(mData);
									}
									initShow();
									// A red-point launch opens the newest item once the list is
									// shown.
									if (redPointLand) {
										haveNews(mData);
									}
									application.flogLand = false;
								} else {
									// An empty "data" array leaves mData as it was; it is shown
									// again, and on a red-point launch its first item is opened.
									if (redPointLand) {
										haveNews(mData);
									}
									initShow();
									application.flogLand = false;
								}
							} else if (result.equals("0")) {
								Utils.toastShowCTips(mContext, ErrMsg);
							}
						} else if (ret.equals("100")) {
							// Session expired: log in again with the stored user id, the MD5 of
							// the stored password and the device details; the reply comes back as
							// message 2, which re-requests the list.
							SendTheRequest.sendLogin(SurpriseActivity.this,
									application.getUserId_2(),
									Utils.Md5(application.getPassword()), PROTOCOL_VERSION,
									application.device_model,
									netSta, "ACHE",
									Utils.getVersionName(SurpriseActivity.this), handler,
									2);
						} else {
							Utils.toastShowCTips(mContext, ErrMsg);
						}
					} catch (Exception e) {

						// Any JSON error, missing key or cast failure in the reply ends here as a
						// network-error toast.
						System.out.println(e);
						Toast.makeText(SurpriseActivity.this, R.string.net_work,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(SurpriseActivity.this, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}

			}

		}
	};
	/**
	 * 业务咨询的按钮
	 */
	View.OnClickListener business_information_bt_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Shows the news list tab and reloads it from page 1, which also refreshes the offline
			// cache.
			salesLayout.setVisibility(View.GONE);
			businessLayout.setVisibility(View.VISIBLE);
			sales_promotion_activity_bt.setTextColor(Color.rgb(119, 115, 103));
			business_information_bt.setTextColor(Color.WHITE);
			sales_promotion_activity_bt.setBackgroundResource(R.drawable.ticket_using);
			business_information_bt.setBackgroundResource(R.drawable.ticket_using_anxia);
			page = 1;
			currentPage = 1;
			requst(1);
			onLoad();
		}
	};

	/**
	 * 更多的侦听事件
	 */
	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SurpriseActivity.this, MoreActivity.class);
			startActivity(intent);
		}
	};

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rows are LandscapePath items; the id is recorded through dbManger.add before the
			// detail screen opens, and the adapter is notified so the rows redraw. A null item
			// shows a load-failure tip.
			LandscapePath info = (LandscapePath) parent.getItemAtPosition(position);
			if (info != null) {
				dbManger.add(info.getId());
				Intent intent = new Intent(mContext, LandscapePathActivityDetail.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("pic", info.getPic());
				intent.putExtra("title", info.getTitle());
				intent.putExtra("public_time", info.getPublic_time());
				intent.putExtra("description", info.getDescription());
				intent.putExtra("tag", "0");
				startActivity(intent);
				adapter.notifyDataSetChanged();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} else {
				Utils.toastShowCTips(mContext, "数据加载失败");
			}

		}
	};

	/**
	 * Stores the gesture mode and tag for the later GestureCheckPassword callback, then runs page
	 * script that passes the quoted JSON to the page's javacalljswithargsGestureCheckPassword and
	 * hands its result to window.wst.GestureCheckPassword. It needs init to have set
	 * progressWebView first.
	 */
	public static final void javacalljswithargsGestureCheckPassword(
			final String json, String shoushis, String tags) {
		shoushi = shoushis;
		tag = tags;
		progressWebView
				.loadUrl("javascript:window.wst.GestureCheckPassword(javacalljswithargsGestureCheckPassword("
						+ jsString(json) + "));");
	}

	private static String jsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	/**
	 * Same round trip for setting a gesture password; the result lands in
	 * InJavaScriptLocalObj.GestureSetPassword.
	 */
	public static final void javacalljswithargsGestureSetPassword(
			final String json) {
		progressWebView
				.loadUrl("javascript:window.wst.GestureSetPassword(javacalljswithargsGestureSetPassword("
						+ jsString(json) + "));");
	}

	/**
	 * Same round trip for a forgotten gesture password, ending in GestureForgetPassword.
	 */
	public static final void javacalljswithargsGestureForgetPassword(
			final String json) {
		progressWebView
				.loadUrl("javascript:window.wst.GestureForgetPassword(javacalljswithargsGestureForgetPassword("
						+ jsString(json) + "));");
	}

	/**
	 * 调用html的方法获取手机号
	 *
	 * @param phone
	 */
	public static void getPhone(String phone) {
		// Calls the page's javacalljswithargsGetPhone with the phone number as a quoted string; no
		// result comes back through the bridge.
		progressWebView
				.loadUrl("javascript:javacalljswithargsGetPhone(" + jsString(phone)
						+ ")");
	}

	/**
	 * 更换头像的弹出框
	 */
	protected void showTPop() {
		// The popup is half the screen height and anchored at the bottom centre relative to the
		// shopping_take_photo view.
		takePhotoPopupWindow = new TakePhotoPopupWindow(this, onTakePhotoListener);
		takePhotoPopupWindow.setHeight(application.screenHeight / 2);
		takePhotoPopupWindow.showAtLocation(
				(View) findViewById(R.id.shopping_take_photo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 弹出框点击事件
	 */
	View.OnClickListener onTakePhotoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Camera capture writes the full image to send/headBig.jpg under application.dir with
			// request code 1, and a gallery pick uses request code 0; both are started on the
			// parent activity and close the popup.
			if (v.getId() == R.id.take_photo) {
				application.headBigPath = application.dir + "send" + File.separator
						+ "headBig" + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(application.headBigPath)));
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				getParent().startActivityForResult(intent, 1);
				takePhotoPopupWindow.dismiss();
			} else if (v.getId() == R.id.select_photo_fromSD) {

				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				i.setType("image/*");

				getParent().startActivityForResult(i, 0);

				takePhotoPopupWindow.dismiss();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 结果码为成功时
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				Uri uri = data.getData();

				cropImage(uri);
			} else if (requestCode == 1) {
				if (Utils.fileIsExists(application.headBigPath)) {
					cropImage(Uri.fromFile(new File(application.headBigPath)));
				}

			} else if (requestCode == 2) {
				Bitmap bitmap = data.getParcelableExtra("data");
				if (bitmap != null) {
					save(bitmap);
				}

			}
		}
	}

	/**
	 * Writes the bitmap as PNG to send/head.png only when the send folder exists; the quality
	 * argument has no effect for PNG.
	 */
	private void save(Bitmap bitmap) {
		if (bitmap != null) {
			String sendFilePath = application.dir + "send";
			FileOutputStream fos = null;
			try {
				if (Utils.folderIsExists(sendFilePath)) {
					application.headFilePath = sendFilePath + File.separator + "head"
							+ ".png";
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
	 * Requests a square 1:1 crop scaled to 200 × 200, returned as a bitmap in the result intent
	 * under request code 2; headFilePath is set before the crop starts.
	 */
	public void cropImage(Uri uri) {
		application.headFilePath = application.dir + "send" + File.separator
				+ "head" + ".png";
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * Methods called by page script through window.wst; the check and set methods parse the JSON
	 * the page hands back with GestureSetPasswordPaeseing.
	 */
	final class InJavaScriptLocalObj {
		/**
		 * 惊喜手势密码校验要用的方法
		 *
		 * @param json
		 */
		@JavascriptInterface
		public void GestureCheckPassword(final String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing = new GestureSetPasswordPaeseing(
					SurpriseActivity.this, preferences);
			PublicClass<Init> parseing = gestureSetPasswordPaeseing
					.parseing(json);
			String code = parseing.getCode();
			String msg = parseing.getMsg();
			// Code "0" is success: exitAcyGestures is called and the message shown. Only the
			// "xiugai" mode then opens CreateGesturePasswordActivity, while "jiaoyan" or an empty
			// mode stop here.
			if (code.equals("0")) {
				application.exitAcyGestures();
				Toast.makeText(SurpriseActivity.this, msg, Toast.LENGTH_LONG)
						.show();
				if (TextUtils.isEmpty(shoushi)) {
				} else if (shoushi.equals("jiaoyan")) {
				} else if (shoushi.equals("xiugai")) {
					Intent intent = new Intent(SurpriseActivity.this,
							CreateGesturePasswordActivity.class);
					intent.putExtra("shoushi", "xiugai");
					intent.putExtra("tag", tag);
					intent.putExtra("activity", "ShoppingActivity");
					startActivity(intent);
				}

			} else if (code.equals("103")) {
				// Codes 103 and 105 open ShouShiDialog with the server message and a JSON built
				// from tag. tag is inserted raw, so it must already be valid JSON value text, e.g.
				// 3 gives {"tag":3}.
				String jsons = "{\"tag\":" + tag + "}";
				Intent intent = new Intent(SurpriseActivity.this,
						ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingActivity");
				startActivity(intent);
			} else if (code.equals("105")) {
				String jsons = "{\"tag\":" + tag + "}";
				Intent intent = new Intent(SurpriseActivity.this,
						ShouShiDialog.class);
				intent.putExtra("json", jsons);
				intent.putExtra("msg", msg);
				intent.putExtra("activity", "ShoppingActivity");
				startActivity(intent);
			} else {
				Toast.makeText(SurpriseActivity.this, msg, Toast.LENGTH_LONG)
						.show();
			}
		}

		/**
		 * 设置手势密码
		 *
		 * @param json
		 */
		@JavascriptInterface
		public void GestureSetPassword(final String json) {
			GestureSetPasswordPaeseing gestureSetPasswordPaeseing = new GestureSetPasswordPaeseing(
					SurpriseActivity.this, preferences);
			PublicClass<Init> parseing = gestureSetPasswordPaeseing
					.parseing(json);

			String code = parseing.getCode();
			String msg = parseing.getMsg();
			// On success only exitAcyGestures runs; a failure shows the server message.
			if (code.equals("0")) {
				application.exitAcyGestures();
			} else {
				Toast.makeText(SurpriseActivity.this, msg, Toast.LENGTH_LONG)
						.show();
			}
		}

		/**
		 * 忘记手势密码
		 *
		 * @param json
		 */
		@JavascriptInterface
		public void GestureForgetPassword(final String json) {
			// Calls exitAcyGestures on every callback; the JSON is not read.
			application.exitAcyGestures();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the shared static web view when this screen goes away.
		if (progressWebView != null) {
			progressWebView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this); // 极光推送
	}

	/**
	 * Gesture mode ("jiaoyan", "xiugai" or empty) and tag saved by
	 * javacalljswithargsGestureCheckPassword for its later callback; static because that method is
	 * static.
	 */
	static String shoushi;
	static String tag;


}
