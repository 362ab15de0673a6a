/*
 * Shows a message center with two tabs: a paged list of items fetched from the server and cached
 * in a local database, and a list of alert messages read from JSON saved in preferences. List
 * requests go out through SendTheRequest with the Handler below as callback. A reply tagged 30 is
 * parsed into mData, deduplicated by id, cached when it is the first page, and rendered by
 * initShow, which also moves currentPage on for the next load-more. A session-expired reply
 * triggers a re-login whose reply, tagged 2, repeats the list request. When the screen is started
 * with messageCenterFlog set and no pending alert text, the first loaded item is opened in the
 * detail screen once, and then the flag is cleared.
 */
package com.dortatix.ticket.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dortatix.ticket.adapter.MessageCenterAdapter;
import com.dortatix.ticket.adapter.MessageCenterAlertAdapter;
import com.dortatix.ticket.db.TicketDBManger;
import com.dortatix.ticket.entity.Alerts;
import com.dortatix.ticket.entity.LandscapePath;
import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.parsing.LoginParseing;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 消息盒子
 */
public class MessageCenterActivity extends BaseActivity implements XListView.IXListViewListener {
	// \这个是为了进行方便的log日志调试封装的一个TAG
	private static String TAG = MessageCenterActivity.class.getSimpleName();
	// 上下文
	private Context mContext;
	
	// 布局加载器
	private LayoutInflater inflater;
	
	// 布局View
	private View layout;
	
	// 图片
	private Button message_center_picture_bt, message_center_notifation_bt;
	
	/**
	 * Holds the shared messageCenterFlog and alert fields, which this screen reads and clears.
	 */
	private TicketsApplication application;
	
	private SharedPreferences preferences;
	
	/**
	 * Read once in onCreate, but requst reads the preference again on every call, so a session
	 * saved by a re-login is picked up.
	 */
	private String sessionId = "";
	
	// 数据存放集合
	private List<LandscapePath> mData = new ArrayList<LandscapePath>();
	
	/**
	 * Pull-to-refresh calls onRefresh and load-more calls onLoadMore, both through the listener
	 * registered in init.
	 */
	private XListView listView;
	
	/**
	 * A new instance is built on every initShow call. gotoDetail and item clicks call
	 * notifyDataSetChanged on whichever instance is current.
	 */
	private MessageCenterAdapter adapter;
	
	/**
	 * Page number sent by the next load-more request. It is 0 before any list has been shown, set
	 * to 1 by a refresh or a tab switch, and moved forward by initShow from the size of mData.
	 */
	private int currentPage = 0;
	
	private DisplayImageOptions options;
	
	/**
	 * Taken from the launch intent. While it is true, the first list reply opens its first item
	 * through haveNews, which then clears it.
	 */
	private boolean messageCenterFlog;
	
	/**
	 * True while the alerts tab is selected. onRefresh then reloads alerts from preferences
	 * instead of calling the server.
	 */
	private boolean notifationBtFlog;
	
	private TicketDBManger dbManger;
	
	/**
	 * Row height handed to the list adapter. For example, a 1920-pixel-high display gives 1920 / 5
	 * = 384.
	 */
	int itemH = 0;
	
	// 加载页码
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		inflater = getLayoutInflater();
		application = (TicketsApplication) getApplication();
		preferences = application.getpPreferences();
		sessionId = preferences.getString("sessionId", "");
		dbManger = new TicketDBManger(mContext);
		// Must be read before init runs, because init chooses between showing alerts and
		// requesting the list based on this value.
		messageCenterFlog = getIntent().getBooleanExtra("messageCenterFlog", false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		int height = dm.heightPixels;
		itemH = height / 5;
		init();
	}
	
	/**
	 * 如果推送消息，进行跳转
	 * 
	 * @param list
	 *            消息列表
	 */
	protected void haveNews(List<LandscapePath> list) {
		// Both the local and the application flag are cleared, so the automatic jump to the detail
		// screen happens only for the first reply.
		gotoDetail(list);
		application.messageCenterFlog = false;
		messageCenterFlog = false;
	}
	
	/**
	 * 初始化数据！
	 */
	private void init() {
		layout = inflater.inflate(R.layout.message_center, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// 将布局添加到跟布局中
		root.addView(layout, params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finishBaseActivity();
			}
		});
		title.setText("消息中心");
		message_center_picture_bt = (Button) layout.findViewById(R.id.message_center_picture_bt);
		message_center_picture_bt.setOnClickListener(message_center_picture_bt_onclick);
		message_center_notifation_bt = (Button) layout.findViewById(R.id.message_center_notifation_bt);
		message_center_notifation_bt.setOnClickListener(message_center_notifation_bt_onclick);
		listView = (XListView) layout.findViewById(R.id.message_center_lv);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until initShow finds at least four rows.
		listView.setPullLoadEnable(false);
		
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_show).showImageForEmptyUri(R.drawable.default_show).showImageOnFail(R.drawable.default_show).cacheInMemory().cacheOnDisc()
		        .displayer(new RoundedBitmapDisplayer(1)).build();
		listView.setOnItemClickListener(onItemClickListener);
		// A pending alert text takes priority over the launch flag. The alerts tab is then shown
		// right away, with its button styling, and no list request is made.
		if (messageCenterFlog) {
			if (!TextUtils.isEmpty(application.alert)) {
				String jsonA = preferences.getString("alerts", "");
				Gson gson = new Gson();
				List<Alerts> alerts = gson.fromJson(jsonA, new TypeToken<List<Alerts>>() {
				}.getType());
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < alerts.size(); i++) {
					String message = alerts.get(i).getMessage();
					list.add(message.toString());
				}
				listView.setAdapter(new MessageCenterAlertAdapter(MessageCenterActivity.this, list));
				// Clearing the text stops onRefresh from showing the same alerts again.
				application.alert = "";
				message_center_picture_bt.setTextColor(Color.rgb(119, 115, 103));
				message_center_notifation_bt.setTextColor(Color.WHITE);
				message_center_picture_bt.setBackgroundResource(R.drawable.ticket_using);
				message_center_notifation_bt.setBackgroundResource(R.drawable.ticket_using_anxia);
				application.messageCenterFlog = false;
				messageCenterFlog = false;
			} else {
				requst(1);
			}
			
		} else {
			requst(1);
		}
		
	}
	
	/**
	 * 获取数据
	 * 
	 * @param page
	 */
	private void requst(int page) {
		String sessionIdnew = preferences.getString("sessionId", "");
		// Without a connection the cached rows replace the rows in mData and are shown directly, with no
		// request.
		if (Utils.isNetworkConnected(this) || Utils.isWifiConnected(this)) {
			// The trailing 30 is the message code the reply is posted with, which is the branch
			// handleMessage parses.
			SendTheRequest.sendMessageCenter(MessageCenterActivity.this, sessionIdnew, new StringBuilder(String.valueOf(page)).toString(), "YOUR_CHANNEL_KEY", handler, 30);
		} else {
			TicketDBManger dbManger = new TicketDBManger(this);
			List<LandscapePath> list = dbManger.lookMessageCenter();
			mData.clear();
			mData.addAll(list);
			initShow();
		}
	}
	
	/**
	 * 去详情
	 * 
	 * @param list
	 */
	private void gotoDetail(List<LandscapePath> list) {
		// An empty list opens nothing. Otherwise only the first row is opened, after its id is
		// passed to the database manager.
		if (list.size() > 0) {
			LandscapePath info = list.get(0);
			dbManger.addMessageCenter(info.getId());
			Intent intent = new Intent(mContext, LandscapePathActivityDetail.class);
			intent.putExtra("id", info.getId());
			intent.putExtra("tag", "1");
			intent.putExtra("pic", info.getPic());
			intent.putExtra("title", info.getTitle());
			intent.putExtra("public_time", info.getPublic_time());
			intent.putExtra("description", info.getDescription());
			startActivity(intent);
			adapter.notifyDataSetChanged();
		}
	}
	
	protected void initShow() {
		listView.setDividerHeight(0);
		adapter = new MessageCenterAdapter(mContext, mData, options, itemH);
		// setSelection uses currentPage from before the update below. For example, currentPage 3
		// scrolls to row (3 - 1) * 10 = 20, the first row of the newest page.
		if (currentPage == 1 || currentPage == 0) {
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(adapter);
			listView.setSelection((currentPage - 1) * 10);
		}
		if (mData.size() > 0) {
			// Pages hold 10 rows. With 25 rows and currentPage 1: pageCount = 3, so currentPage
			// becomes 2. With 20 rows and currentPage 1: pageCount = 2, currentPage becomes 2, and
			// then, since the remainder is 0 and pageCount equals currentPage, it becomes 3. With
			// fewer than 10 rows it is reset to 1.
			int yuShu = mData.size() % 10;
			if (mData.size() < 10) {
				currentPage = 1;
			} else {
				int pageCount = 0;
				if (mData.size() % 10 == 0) {
					pageCount = mData.size() / 10;
				} else {
					pageCount = mData.size() / 10 + 1;
				}
				if (pageCount > currentPage) {
					currentPage++;
				}
				if (yuShu == 0 && pageCount == currentPage) {
					currentPage++;
				}
			}
			// Load-more is shown only when the list holds four or more rows. An empty mData leaves
			// every setting from the previous call unchanged.
			if (mData == null || mData.size() < 4) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}
	
	@Override
	public void onRefresh() {
		// Pending alert text takes priority whichever tab is active. The alerts are shown and the
		// refresh spinner stops at once.
		if (!TextUtils.isEmpty(application.alert)) {
			String jsonA = preferences.getString("alerts", "");
			Gson gson = new Gson();
			List<Alerts> alerts = gson.fromJson(jsonA, new TypeToken<List<Alerts>>() {
			}.getType());
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < alerts.size(); i++) {
				String message = alerts.get(i).getMessage();
				list.add(message.toString());
			}
			listView.setAdapter(new MessageCenterAlertAdapter(MessageCenterActivity.this, list));
			application.alert = "";
			listView.stopRefresh();
		} else {
			if (!notifationBtFlog) {
				// The network reload runs 2 seconds later. It resets both page counters so the
				// reply's handling clears mData and recaches the first page.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						currentPage = 1;
						requst(1);
						onLoad();
					}
				}, 2000);
			} else {
				String jsonA = preferences.getString("alerts", "");
				Gson gson = new Gson();
				List<Alerts> alerts = gson.fromJson(jsonA, new TypeToken<List<Alerts>>() {
				}.getType());
				List<String> list = new ArrayList<String>();
				if (alerts != null) {
					for (int i = 0; i < alerts.size(); i++) {
						String message = alerts.get(i).getMessage();
						list.add(message.toString());
					}
				} else {
					// When the saved alerts parse to null, a single placeholder row is shown
					// instead of an empty list.
					list.add("暂无数据");
				}
				listView.setAdapter(new MessageCenterAlertAdapter(MessageCenterActivity.this, list));
				application.alert = "";
				listView.stopRefresh();
			}
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Stops both the refresh and load-more indicators and stamps the header with the current
		// local time.
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		listView.setRefreshTime(sdf.format(new Date()));
	}
	
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Requests the page that initShow last computed, after the same 2-second delay as a
		// refresh.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requst(currentPage);
				onLoad();
			}
		}, 2000);
	}
	
	/**
	 * 处理登录与消息列表请求的返回结果
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 1005 and 1000 only show the object's text as a toast. The checks are
			// independent ifs, so each message goes through every test.
			if (msg.what == 1005) {
				Toast.makeText(MessageCenterActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			if (msg.what == 1000) {
				Toast.makeText(MessageCenterActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			
			// Reply to the re-login sent when a list reply carries ret "100". A code of "1"
			// repeats the list request for currentPage.
			if (msg.what == 2) {
				if (msg.obj.toString() != null) {
					LoginParseing parsing = new LoginParseing(MessageCenterActivity.this, preferences, application);
					PublicClass<List<Login>> parseing = parsing.parseing(msg.obj.toString());
					if (parseing.getCode().equals("1")) {
						requst(currentPage);
					} else {
						Toast.makeText(MessageCenterActivity.this, parseing.getMsg(), Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MessageCenterActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			}
			
			// The list is parsed only when both ret and code are "1". ret "100" re-logs in, code
			// "0" and any other ret show the server's msg, and a malformed body falls into the
			// catch.
			if (msg.what == 30) {
				if (msg.obj.toString() != null) {
					JSONTokener jsonTokener = new JSONTokener(msg.obj.toString());
					try {
						JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
						String result = jsonObject.getString("code");
						String ErrMsg = jsonObject.getString("msg");
						String ret = jsonObject.getString("ret");
						if (ret.equals("1")) {
							if (result.equals("1")) {
								JSONArray landJsonArray = jsonObject.getJSONArray("data");
								if (landJsonArray != null && landJsonArray.length() > 0) {
									boolean flog = false;
									// The first page replaces the list. Setting page to 0 means
									// later replies clear it only while currentPage is still 1.
									if (page == 1 || currentPage == 1) {
										mData.clear();
										page = 0;
									}
									// The inner loop leaves flog true only when no existing row
									// has this id. A match breaks out with flog false, so rows
									// already held are skipped.
									for (int j = 0; j < landJsonArray.length(); j++) {
										for (int i = 0; i < mData.size(); i++) {
											if (mData.get(i).getId().equals(landJsonArray.getJSONObject(j).getString("id"))) {
												flog = false;
												break;
											} else {
												flog = true;
											}
										}
										if (flog) {
											LandscapePath landInfo = new LandscapePath();
											JSONObject infoJsonObject = landJsonArray.getJSONObject(j);
											if (infoJsonObject.has("id")) {
												landInfo.setId(infoJsonObject.getString("id"));
											}
											if (infoJsonObject.has("title")) {
												landInfo.setTitle(infoJsonObject.getString("title"));
											}
											if (infoJsonObject.has("description")) {
												landInfo.setDescription(infoJsonObject.getString("description"));
											}
											if (infoJsonObject.has("img_url")) {
												landInfo.setPic(infoJsonObject.getString("img_url"));
											}
											if (infoJsonObject.has("Insert_Time")) {
												landInfo.setPublic_time(infoJsonObject.getString("Insert_Time"));
											}
											// When paging has started, a new row is appended only
											// if its slot (currentPage - 1) * 10 + j is past the
											// end, or holds a different id. For example,
											// currentPage 2 and j 3 check index 13.
											if (currentPage != 0) {
												if (mData.size() < (currentPage - 1) * 10 + j + 1) {
													mData.add(landInfo);
												} else {
													if (!landInfo.getId().equals(mData.get((currentPage - 1) * 10 + j).getId())) {
														mData.add(landInfo);
													}
												}
											} else {
												mData.add(landInfo);
											}
										} else {
											// flog is false with an empty mData because the inner
											// loop never ran, so this branch adds the first row of
											// a fresh list.
											if (mData.size() == 0) {
												LandscapePath landInfo = new LandscapePath();
												JSONObject infoJsonObject = landJsonArray.getJSONObject(j);
												if (infoJsonObject.has("id")) {
													landInfo.setId(infoJsonObject.getString("id"));
												}
												if (infoJsonObject.has("title")) {
													landInfo.setTitle(infoJsonObject.getString("title"));
												}
												if (infoJsonObject.has("description")) {
													landInfo.setDescription(infoJsonObject.getString("description"));
												}
												if (infoJsonObject.has("img_url")) {
													landInfo.setPic(infoJsonObject.getString("img_url"));
												}
												if (infoJsonObject.has("Insert_Time")) {
													landInfo.setPublic_time(infoJsonObject.getString("Insert_Time"));
												}
												if (currentPage != 0) {
													if (mData.size() < (currentPage - 1) * 10 + j + 1) {
														mData.add(landInfo);
													} else {
														if (!landInfo.getId().equals(mData.get((currentPage - 1) * 10 + j).getId())) {
															mData.add(landInfo);
														}
													}
												} else {
													mData.add(landInfo);
												}
											}
										}
										
									}
									// Only a first-page reply replaces the cached table, so the
									// offline path in requst shows just that page.
									if (page == 1 || currentPage == 1 || currentPage == 0) {
										TicketDBManger dbManger = new TicketDBManger(MessageCenterActivity.this);
										dbManger.deleteMessageCenter();
										dbManger.addMessageCenter(mData);
									}
									initShow();
									// Runs after initShow, so gotoDetail can call
									// notifyDataSetChanged on the adapter that initShow has just
									// created.
									if (messageCenterFlog) {
										haveNews(mData);
									}
									application.messageCenterFlog = false;
								} else {
									if (messageCenterFlog) {
										haveNews(mData);
									}
									initShow();
									application.messageCenterFlog = false;
								}
							} else if (result.equals("0")) {
								Utils.toastShowCTips(mContext, ErrMsg);
							}
						} else if (ret.equals("100")) {
							/*****************重新登录*****************/
							SendTheRequest.sendLogin(MessageCenterActivity.this, application.getUserId_2(), Utils.Md5(application.getPassword()), "YOUR_CHANNEL_KEY", application.device_model,
							        netSta, "ACHE", Utils.getVersionName(MessageCenterActivity.this), handler, 2);
						} else {
							Utils.toastShowCTips(mContext, ErrMsg);
						}
					} catch (Exception e) {
						// On a parse failure the list and flags stay as they were, and the user is told.
						System.out.println(e);
						Toast.makeText(MessageCenterActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MessageCenterActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	
	View.OnClickListener message_center_picture_bt_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Switching to the picture tab shows the cached rows at once, then restyles the
			// buttons and asks the server for page 1.
			notifationBtFlog = false;
			TicketDBManger dbManger = new TicketDBManger(MessageCenterActivity.this);
			List<LandscapePath> list = dbManger.lookMessageCenter();
			mData.clear();
			mData.addAll(list);
			initShow();
			message_center_picture_bt.setTextColor(Color.WHITE);
			message_center_notifation_bt.setTextColor(Color.rgb(119, 115, 103));
			message_center_notifation_bt.setBackgroundResource(R.drawable.ticket_over);
			message_center_picture_bt.setBackgroundResource(R.drawable.ticket_using_anxia);
			page = 1;
			currentPage = 1;
			requst(currentPage);
			onLoad();
		}
	};
	
	View.OnClickListener message_center_notifation_bt_onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Opening the alerts tab cancels any pending automatic jump to a detail screen.
			application.messageCenterFlog = false;
			messageCenterFlog = false;
			notifationBtFlog = true;
			String jsonA = preferences.getString("alerts", "");
			Gson gson = new Gson();
			List<Alerts> alerts = gson.fromJson(jsonA, new TypeToken<List<Alerts>>() {
			}.getType());
			List<String> list = new ArrayList<String>();
			if (alerts != null) {
				for (int i = 0; i < alerts.size(); i++) {
					String message = alerts.get(i).getMessage();
					list.add(message.toString());
				}
			}
			listView.setAdapter(new MessageCenterAlertAdapter(MessageCenterActivity.this, list));
			message_center_picture_bt.setTextColor(Color.rgb(119, 115, 103));
			message_center_notifation_bt.setTextColor(Color.WHITE);
			message_center_picture_bt.setBackgroundResource(R.drawable.ticket_using);
			message_center_notifation_bt.setBackgroundResource(R.drawable.ticket_using_anxia);
		}
	};
	
	/**
	 * Opens MoreActivity on click.
	 */
	View.OnClickListener moreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MessageCenterActivity.this, MoreActivity.class);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// JPush's onResume and onPause are called as a pair around the activity's visible
		// lifetime.
		JPushInterface.onResume(this);
		screenBrightness();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	};
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row object comes from the adapter at the tapped position. A null row only shows
			// a failure toast.
			LandscapePath info = (LandscapePath) parent.getItemAtPosition(position);
			if (info != null) {
				dbManger.addMessageCenter(info.getId());
				Intent intent = new Intent(mContext, LandscapePathActivityDetail.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("pic", info.getPic());
				intent.putExtra("title", info.getTitle());
				intent.putExtra("public_time", info.getPublic_time());
				intent.putExtra("description", info.getDescription());
				intent.putExtra("tag", "1");
				startActivity(intent);
				adapter.notifyDataSetChanged();
				// The slide animation applies to the transition into the detail screen started
				// just above.
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} else {
				Utils.toastShowCTips(mContext, "数据加载失败");
			}
			
		}
	};
	
	private void screenBrightness() {
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// If the keyguard is showing, the window asks to dismiss it. Otherwise the window allows
		// the screen to lock while it stays on.
		boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
		if (flag) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		}
	}
	
}
