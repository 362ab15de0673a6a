/*
 * Shows a pull-to-refresh list of LandscapePath items and opens one item's detail screen when it
 * is tapped. requst() is the single entry for loading. With no network it copies the database
 * cache into mData and binds it at once. Online it waits 500 ms on a worker thread and then posts
 * 291, whose handler sends the request; the reply comes back as message 6, where the JSON is
 * merged into mData and bound by initShow(). A reply with ret "100" logs in again, and that
 * login's reply (message 2) asks for the same page once more. mData, currentPage and page are
 * shared by all these steps, and the redPointLand flag from the launching intent makes a reply
 * jump straight to the first item's detail.
 */
package com.dortatix.ticket.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.dortatix.ticket.adapter.LandscapePathAdapter;
import com.dortatix.ticket.db.TicketDBManger;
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
 * 惊喜界面
 *
 */
public class LandscapePathActivity extends BaseActivity implements XListView.IXListViewListener{
	private static String TAG = "LandscapePathActivity";
	private LayoutInflater inflater;
	private View layout;
	private TicketsApplication application;
	private XListView listView;
	private LandscapePathAdapter adapter;
	private TicketDBManger dbManger;
	private DisplayImageOptions options;
	private String sessionId = "";
	private Context mContext;
	private List<LandscapePath> mData = new ArrayList<LandscapePath>();
	private Handler mHandler;
	/**
	 * Page number sent with each request. initShow() moves it forward based on the list size, and
	 * refresh or a red-point load resets it to 1.
	 */
	private int currentPage = 0;
	private  SharedPreferences preferences;
	private boolean redPointLand;
	int itemH = 0;
	/**
	 * Set to 1 by refresh and by red-point loads, and set to 0 once a reply has cleared mData.
	 * Only the first reply after such a reset clears the list.
	 */
	private int page = 1;

	/**
	 * On the lock screen the keyguard is dismissed. Otherwise the window lets the device lock
	 * while the screen is kept on.
	 */
	private void screenBrightness(){
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);		 
		 boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
		 if (flag) {	
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); 	
		 } else {
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// mHandler only delays refresh and load-more; network replies arrive on the handler field
		// instead.
		mHandler = new Handler();
		inflater = this.getLayoutInflater();
		application = (TicketsApplication) getApplication();
		preferences=application.getpPreferences();
		sessionId = preferences.getString("sessionId", "");
		dbManger = new TicketDBManger(mContext);
		Intent intent = getIntent();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		// Row height passed to the adapter, one fifth of the screen height; for example, a 1920 px
		// screen gives 384.
		itemH = h_screen / 5;
		init();
			if (redPointLand) {
				requst(currentPage+1);
			}
	}
	/**
	 * 泛红点调用
	 * @param mData
	 */
	protected void haveNews(List<LandscapePath> mData) {
		// Opens the first item's detail, then clears both the application-wide and the local
		// red-point flags, so the jump happens once per flag.
		gotoDetail(mData);
		application.flogLand = false;
		redPointLand = false;
	}
	private void init() {
		layout = inflater.inflate(R.layout.main,null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);
		title.setText("惊喜");
		listView=(XListView) layout.findViewById(R.id.landscapePathLv);
		listView.setXListViewListener(this);
		// 上啦加载不能用
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_show) //设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_show) //设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.default_show)  //设置图片加载或解码过程中发生错误显示的图片	
		.cacheInMemory()  //设置下载的图片是否缓存在内存中
		.cacheOnDisc()  //设置下载的图片是否缓存在SD卡中
		.displayer(new RoundedBitmapDisplayer(1))  // 设置成圆角图片
		.build(); // 创建配置过得DisplayImageOption对象

		// 主页listViewItem事件
		listView.setOnItemClickListener(onItemClickListener);
	}
	/**
	 * 请求网络接口
	 * @param currentPage
	 */
	private void requst(final int currentPage) {
		// Offline, the DB cache replaces mData and is shown at once. Online, a 500 ms wait runs
		// off the UI thread before message 291 sends the request from the handler.
		if ((!Utils.isNetworkConnected(this)) && (!Utils.isWifiConnected(this))) {
			// The whole cache replaces mData, whatever page was asked for.
			TicketDBManger dbManger=new TicketDBManger(this);
			List<LandscapePath> landscapePaths = dbManger.look();
			mData.clear();
			mData.addAll(landscapePaths);
			initShow();
		}else {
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
		}
		
	}
	/**
	 * 直接进入详情界面
	 * @param list 景点数据
	 */
	private void gotoDetail(List<LandscapePath> list){
		// An empty list opens nothing. Otherwise the first item's id is recorded through dbManger
		// before its fields are passed as extras.
		if (list.size() > 0) {
			LandscapePath info = list.get(0);
				dbManger.add(info.getId());
				Intent intent = new Intent(mContext,LandscapePathActivityDetail.class);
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
	 * 绑定数据
	 */
	protected void initShow() {
		// A new adapter is built on every call. Pages after the first scroll to the first row of
		// the previous page; for example, currentPage 3 selects row 20.
		listView.setDividerHeight(0);
		adapter = new LandscapePathAdapter(mContext, mData,options,itemH);
		if (currentPage == 1 || currentPage==0) {
			listView.setAdapter(adapter);
		}else {
			listView.setAdapter(adapter);
			listView.setSelection(((currentPage-1)*10));
		}
		// currentPage moves forward based on the row count. Fewer than 10 rows sets it to 1. With
		// 25 rows and currentPage 3, yeShu is 3 and yuShu is 5, so it stays 3 and the next
		// load-more asks for page 3 again. With 30 rows and currentPage 3, yuShu is 0 and yeShu
		// equals 3, so it becomes 4.
		if (mData.size()>0) {
			int yuShu = mData.size()%10;
			if (mData.size()<10) {
				currentPage=1;
			}else {
				int yeShu;
				if (mData.size()%10 == 0) {
					yeShu = mData.size()/10;
				}else {
					yeShu=mData.size()/10+1;
				}
				if (yeShu>currentPage) {
					currentPage = currentPage+1;
				}
				if (yuShu==0 && yeShu == currentPage) {
					currentPage = currentPage+1;
				}
			}
			// Load-more is offered only once at least four rows are shown.
			if (mData!=null && mData.size()>=4) {
				listView.setPullLoadEnable(true);
			}else {
				listView.setPullLoadEnable(false);
			}
		}else {
			// With no rows, a one-item placeholder adapter takes the list's place and load-more is
			// switched off.
			List<String> data = new ArrayList<String>();
			listView.setPullLoadEnable(false);
			data.add("	 ");
			listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1,data));
		}
	}
	/**
	 * 页面刷新操作
	 */
	@Override
	public void onRefresh() {
		// After 2 s both counters reset and page 1 is requested. onLoad() stops the header as soon
		// as the request is queued, before any reply arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				currentPage=1;
				requst(1);
				onLoad();
			}
		}, 2000);
	}
	/**
	 * 刷新和加载后的停止通知
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Stops both the header and the footer animations and stamps the header with the current
		// time.
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		listView.setRefreshTime(sdf.format(new Date()));
	}
	/**
	 * 页面加载更多操作
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Asks for currentPage as initShow() left it, which is already the next page when
				// the last page came back full.
				requst(currentPage);
				onLoad();
			}
		}, 2000);
	}
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		screenBrightness();
		// The red-point flag is read from the launching intent and then cleared, so it applies
		// once; when set, the first page is loaded again.
		redPointLand = getIntent().getBooleanExtra("redPointLand",false);
		getIntent().removeExtra("redPointLand");
		if (redPointLand) {
			page = 1;
			currentPage=1;
			requst(1);
			onLoad();
		}
		
	}
	String activies;
	/**
	 * 判断加载到惊喜界面再加载数据
	 */
	boolean flog;
	/**
	 * Runs once per instance, guarded by flog. It loads the next page only when the launching
	 * intent's "activies" extra names this activity.
	 */
	public void onLoadingInterface() {
		if (!flog) {
			activies = LandscapePathActivity.this.getIntent().getStringExtra("activies");
			if ("LandscapePathActivity".equals(activies)) {
				requst(currentPage+1);
			}
			flog=true;
		}
	}
	/**
	 * 景点
	 */
	Handler handler=new Handler(){
		// Message codes: 1005 and 1000 show toasts, 291 sends the list request, 2 carries a login
		// reply and 6 carries the list JSON.
		public void handleMessage(Message msg) {
			if(msg.what==1005){
				Toast.makeText(LandscapePathActivity.this, R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
			if (msg.what==1000) {
				Toast.makeText(LandscapePathActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
			if (msg.what == 291) {
			String userId = preferences.getString("sessionId", "");
			// The session id is read from preferences at send time rather than taken from the
			// sessionId field set in onCreate. The page goes out as a string and the reply is
			// routed to code 6.
			SendTheRequest.sendLandpathOrFeature(LandscapePathActivity.this, userId, currentPage+"", application.key, handler, 6);
			}
			if(msg.what==2){
				if(msg.obj.toString()!=null){
					LoginParseing loginParseing=new LoginParseing(LandscapePathActivity.this,preferences,application);
					PublicClass<List<Login>> publicClass=loginParseing.parseing(msg.obj.toString());
					// Code "1" means the login succeeded and the same page is asked for again; any
					// other code shows the server's message.
					if (publicClass.getCode().equals("1")) {
						requst(currentPage);
					}else {
						Toast.makeText(LandscapePathActivity.this, publicClass.getMsg(), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(LandscapePathActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			}
			if (msg.what == 6) {
				if (msg.obj.toString()!=null) {
					JSONTokener tokener=new JSONTokener(msg.obj.toString());
					try{
						JSONObject jsonObject=(JSONObject) tokener.nextValue();
						String result=jsonObject.getString("code");
						String ErrMsg=jsonObject.getString("msg");
						String ret=jsonObject.getString("ret");
						// ret "1" marks a usable reply, inside which code "1" carries data and
						// code "0" an error message. ret "100" starts a new login, and any other
						// ret shows msg.
						if (ret.equals("1")) {
						if(result.equals("1")){
							JSONArray landJsonArray=jsonObject.getJSONArray("data");
							if (landJsonArray != null && landJsonArray.length()>0) {
								// The inner loop sets flog to true after each row with a different
								// id and to false, with a break, on a match. It therefore ends
								// true only when mData is non-empty and no row has this id. An
								// empty mData skips the loop and falls through to the second
								// branch, which builds the same item.
								boolean flog = false;
								LandscapePath landInfo = null;
								// The first reply after a reset clears the list and sets page to
								// 0, so later replies append.
								if (page == 1 || currentPage == 1) {
									mData.clear();
									page=0;
								}
								for (int j = 0; j < landJsonArray.length(); j++) {
								for (int m=0;m<mData.size();m++) {
									if (mData.get(m).getId().equals(landJsonArray.getJSONObject(j).getString("id"))) {
										flog = false;
										break;
									}
									flog = true;
								}
								if (flog) {
									landInfo = new LandscapePath();
									JSONObject infoJsonObject = landJsonArray.getJSONObject(j);
									if (infoJsonObject.has("id")) {// 景点id
										landInfo.setId(infoJsonObject.getString("id"));
									}
									if (infoJsonObject.has("title")) {// 标题
										landInfo.setTitle(infoJsonObject.getString("title"));
									}
									if (infoJsonObject.has("description")) {// 介绍
										landInfo.setDescription(infoJsonObject.getString("description"));
									}
									if (infoJsonObject.has("pic")) {// 图片
										landInfo.setPic(infoJsonObject.getString("pic"));
									}
									if (infoJsonObject.has("public_time")) {// 景点发布时间
										landInfo.setPublic_time(infoJsonObject.getString("public_time"));
									}
									// Item j of page p belongs at index (p-1)*10+j; for example,
									// page 2 with j 3 gives index 13 and pos 14. A shorter list
									// gets the item appended. Otherwise it is appended only when
									// the row already at that index has a different id.
									if(currentPage != 0){
										int pos=((currentPage-1)*10)+j+1;
										if (mData.size() < pos) {
											mData.add(landInfo);
										}else if(!landInfo.getId().equals(mData.get(((currentPage-1)*10)+j).getId())){
											mData.add(landInfo);
										}
									}else{
										mData.add(landInfo);
									}
								}else if(mData.size() == 0){
									landInfo = new LandscapePath();
									JSONObject infoJsonObject = landJsonArray.getJSONObject(j);
									if (infoJsonObject.has("id")) {// 景点id
										landInfo.setId(infoJsonObject.getString("id"));
									}
									if (infoJsonObject.has("title")) {// 标题
										landInfo.setTitle(infoJsonObject.getString("title"));
									}
									if (infoJsonObject.has("description")) {// 介绍
										landInfo.setDescription(infoJsonObject.getString("description"));
									}
									if (infoJsonObject.has("pic")) {// 图片
										landInfo.setPic(infoJsonObject.getString("pic"));
									}
									if (infoJsonObject.has("public_time")) {// 景点发布时间
										landInfo.setPublic_time(infoJsonObject.getString("public_time"));
									}
									if(currentPage != 0){
										int pos=((currentPage-1)*10)+j+1;
										if (mData.size() < pos) {
											mData.add(landInfo);
										}else if(!landInfo.getId().equals(mData.get(((currentPage-1)*10)+j).getId())){
											mData.add(landInfo);
										}
									}else{
										mData.add(landInfo);
									}
								}
								}
								// Only first-page results replace the offline cache that requst()
								// reads when there is no network.
								if (page == 1 || currentPage == 1
										|| currentPage == 0) {
									TicketDBManger dbManger = new TicketDBManger(LandscapePathActivity.this);
									dbManger.deleteLandscapePathCache();
									dbManger.addLandscapePathCache(mData);
								}
								initShow();
								// When the screen was opened from a red-point notice, the first
								// item's detail opens right after binding.
								if (redPointLand) {
									haveNews(mData);
								}
								application.flogLand=false;
							}else{
								// An empty data array still rebinds the list and clears the
								// red-point flags.
								if (redPointLand) {
									haveNews(mData);
								}
								initShow();
								application.flogLand=false;
							}
						}else if(result.equals("0")){
							Utils.toastShowCTips(mContext, ErrMsg);
						}
						}else if(ret.equals("100")){
							String username=application.getUserId_2();
							// The new login sends the stored password through Utils.Md5 and routes
							// the reply to code 2, which asks for the page again on success.
							String password=Utils.Md5(application.getPassword());
							SendTheRequest.sendLogin(LandscapePathActivity.this,username,password,application.key,application.device_model, netSta,"ACHE",Utils.getVersionName(LandscapePathActivity.this),handler,2);
						}else {
							Utils.toastShowCTips(mContext, ErrMsg);
						}
					}catch(Exception e){
						System.out.println(e);
						Toast.makeText(LandscapePathActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(LandscapePathActivity.this, R.string.net_work, Toast.LENGTH_LONG).show();
				}
			}
		};
	};
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Rows are read back through the adapter; a null item shows a load-failure toast
			// instead of opening the detail screen.
			LandscapePath info = (LandscapePath) parent.getItemAtPosition(position);
			if (info != null) {
				dbManger.add(info.getId());
				Intent intent = new Intent(mContext,LandscapePathActivityDetail.class);
				intent.putExtra("id", info.getId());
				intent.putExtra("pic", info.getPic());
				intent.putExtra("title", info.getTitle());
				intent.putExtra("public_time", info.getPublic_time());
				intent.putExtra("description", info.getDescription());
				intent.putExtra("tag", "0");
				startActivity(intent);
				adapter.notifyDataSetChanged();
				overridePendingTransition(R.anim.right_in,R.anim.left_out);
			}else {
				Utils.toastShowCTips(mContext,"数据加载失败");
			}
		}
	};
	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LandscapePathActivity.this,MoreActivity.class);
			startActivity(intent);
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the JPushInterface.onResume call in onResume.
		JPushInterface.onPause(this);
	}
}
