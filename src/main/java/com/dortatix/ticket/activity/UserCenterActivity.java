/*
 * Builds a user-centre screen with a header, an account-balance area and a two-page swipeable grid
 * of entry icons with dot indicators. Most icons open ShoppingDetails with a web URL made from a
 * base address, "&sessionId=" and the stored UID. Every resume requests the balance, and
 * onLoadingInterface may request the unfinished-order count. The shared handler routes each reply
 * by its message code. An order reply with ret "100" starts a re-login, whose reply stores a new
 * sessionId and asks for the order count again.
 */
package com.dortatix.ticket.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dortatix.ticket.entity.GetBanlance;
import com.dortatix.ticket.entity.Login;
import com.dortatix.ticket.entity.PublicClass;
import com.dortatix.ticket.entity.UnfinshedIndent;
import com.dortatix.ticket.parsing.GetBanlanceParse;
import com.dortatix.ticket.parsing.LoginParseing;
import com.dortatix.ticket.parsing.UnfinshedIndentParseing;
import com.dortatix.ticket.utlis.HttpUrl;
import com.dortatix.ticket.utlis.SendTheRequest;
import com.dortatix.ticket.utlis.Utils;
import com.dortatix.ticket.weight.MyVP;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {
	private ArrayList<View> mPageViews;
	private ImageView[] mImageViews;
	private ImageView mImageView;
	private LayoutInflater inflater;
	/**
	 * Holds the boolean extra read in onResume that asks for the message centre to open at once.
	 */
	private boolean messageCenterFlog;
	private TicketsApplication application;
	private Context mContext;
	private Button chongzhi;
	// View
	private ViewGroup first_layout, second_layout;
	private View layout;// 整个布局
	// viewPager
	private MyVP mViewPager;
	// 底部标识
	private ViewGroup pointGroup;
	// 红点
	private Button redimage2;
	/**
	 * Static so that messageCenterFlog() can reach the message red dot without an instance;
	 * onDestroy clears it only when the view belongs to the instance being destroyed.
	 */
	private static ImageView redimage7;
	// textview
	private TextView accountMoney, sumMoney;
	private Button tixian;
	// 加载进度
	private ProgressDialog dialog;
	private SharedPreferences preferences;
	// ImageView -- UserCenterOne
	private ImageView image1, image2, myAccountimage, myCollectionimage,
			VipCard, image5, image6, image3, image4;
	// imageView -- UserCenterTwo
	private ImageView image7, image8, image9, kefuImage;
	private TextView loginAccount;

	/**
	 * Read in onCreate and again in onLoadingInterface, then appended to every page URL after the
	 * "&sessionId=" suffix held in url.
	 */
	private String UID;

	/**
	 * Sent with the balance and unfinished-order requests, and replaced only by a successful
	 * re-login in the handler.
	 */
	private String sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// The cast requires the app's Application class to be TicketsApplication; init reads
		// application, so it must be set before init runs.
		application = (TicketsApplication) this.getApplication();
		preferences = application.getpPreferences();

		// Both default to "" when absent; sessionId is read only here, so later requests reuse
		// this value until a re-login replaces it.
		UID = preferences.getString("UID", "");
		sessionId = preferences.getString("sessionId", "");

		init();
	}

	private void init() {
		inflater = getLayoutInflater();
		// 增加布局（个人中心自己的布局；use_instruction 是使用指南的）
		layout = inflater.inflate(R.layout.user_center, null);
		// baseRelativeLayout, root, title and the two header buttons are supplied by BaseActivity.
		baseRelativeLayout.setBackgroundResource(R.drawable.myselftopbg);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		root.addView(layout, params);
		// The two pages are inflated once and kept for the activity's lifetime, so the listeners
		// set below stay attached when the pager removes a page and adds it back.
		first_layout = (ViewGroup) inflater.inflate(
				R.layout.person_center_first_layout, null);
		second_layout = (ViewGroup) inflater.inflate(
				R.layout.person_center_second_layout, null);

		rightbButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);

		title.setText("个人中心");
		title.setTextColor(Color.rgb(0x77, 0x73, 0x67));

		// 账号
		loginAccount = (TextView) layout.findViewById(R.id.loginAccount);
		// Shows the account id from the application object, not the UID read from preferences.
		loginAccount.setText(application.getUserId_2());
		// mViewPager
		mViewPager = (MyVP) layout.findViewById(R.id.myviewpager);
		// 底部点标记
		pointGroup = (ViewGroup) layout.findViewById(R.id.mybottomviewgroup);
		// 账户余额
		accountMoney = (TextView) layout.findViewById(R.id.accountMoney);
		// 总金额
		sumMoney = (TextView) layout.findViewById(R.id.sumMoney);
		// 提现
		tixian = (Button) layout.findViewById(R.id.tixian);
		// 充值
		chongzhi = (Button) layout.findViewById(R.id.chongzhi);

		// 第一页入口
		image1 = (ImageView) first_layout.findViewById(R.id.image1);
		image2 = (ImageView) first_layout.findViewById(R.id.image2);
		myAccountimage = (ImageView) first_layout
				.findViewById(R.id.myAccountimage);
		myCollectionimage = (ImageView) first_layout
				.findViewById(R.id.myCollectionimage);
		VipCard = (ImageView) first_layout.findViewById(R.id.VipCard);
		image5 = (ImageView) first_layout.findViewById(R.id.image5);
		image6 = (ImageView) first_layout.findViewById(R.id.image6);
		image3 = (ImageView) first_layout.findViewById(R.id.image3);
		image4 = (ImageView) first_layout.findViewById(R.id.image4);
		// 第二页入口
		image7 = (ImageView) second_layout.findViewById(R.id.image7);
		image8 = (ImageView) second_layout.findViewById(R.id.image8);
		image9 = (ImageView) second_layout.findViewById(R.id.image9);
		kefuImage = (ImageView) second_layout.findViewById(R.id.kefuImage);
		// 红点
		redimage2 = (Button) first_layout.findViewById(R.id.redimage2);
		redimage7 = (ImageView) second_layout.findViewById(R.id.redimage7);

		// Every entry shares one listener, which picks its target by the clicked view's id.
		image1.setOnClickListener(onClickListener);
		image2.setOnClickListener(onClickListener);
		image3.setOnClickListener(onClickListener);
		image4.setOnClickListener(onClickListener);
		image5.setOnClickListener(onClickListener);
		image6.setOnClickListener(onClickListener);
		VipCard.setOnClickListener(onClickListener);
		myAccountimage.setOnClickListener(onClickListener);
		myCollectionimage.setOnClickListener(onClickListener);
		image7.setOnClickListener(onClickListener);
		image8.setOnClickListener(onClickListener);
		image9.setOnClickListener(onClickListener);
		kefuImage.setOnClickListener(onClickListener);
		// 提现
		tixian.setOnClickListener(onClickListener);
		// 充值
		chongzhi.setOnClickListener(onClickListener);
		// initUIs builds the page list from first_layout and second_layout, so both must be
		// inflated first.
		initUIs();
	}

	private void initUIs() {

		mPageViews = new ArrayList<View>();
		mPageViews.add(first_layout);
		mPageViews.add(second_layout);

		// One dot per page: with two pages there are two dots, and dot 0 starts red to match page
		// 0.
		mImageViews = new ImageView[mPageViews.size()];
		// 添加点
		for (int i = 0; i < mImageViews.length; i++) {
			mImageView = new ImageView(this);
			// LayoutParams sizes are in raw pixels, so each dot is 20×20 px whatever the screen
			// density.
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
			mImageView.setPadding(20, 0, 20, 0);
			if (i == 0) {
				mImageView.setBackgroundResource(R.drawable.red_point);
			} else {
				mImageView.setBackgroundResource(R.drawable.yellow_point);
			}

			mImageViews[i] = mImageView;
			pointGroup.addView(mImageViews[i]);

		}
		// 设置每次ViewPager最多可缓存多少页
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(new MyPagerAdapter());
		// Recolours every dot on each selection; for example, moving to page 1 makes dot 1 red and
		// dot 0 yellow.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int arg0) {

				for (int i = 0; i < mImageViews.length; i++) {

					if (i == arg0) {
						mImageViews[i].setBackgroundResource(R.drawable.red_point);
					} else {
						mImageViews[i].setBackgroundResource(R.drawable.yellow_point);
					}

				}
			}

			@Override
			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(final int arg0) {

			}
		});

	}

	/**
	 * Serves the fixed views in mPageViews; isViewFromObject can compare by identity because
	 * instantiateItem returns the page view itself as its key.
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(final View arg0, final Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild the
		 * existing pages.
		 */
		@Override
		public int getItemPosition(final Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * ViewPager 释放viewPagerItem
		 */
		@Override
		public void destroyItem(final View container, final int position,
				final Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		/**
		 * viewPager加载viewPagerItem
		 */
		@Override
		public Object instantiateItem(final View container, final int position) {
			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}

		@Override
		public void restoreState(final Parcelable arg0, final ClassLoader arg1) {

		}

		/**
		 * With no saved state, restoreState has nothing to restore, and the pager starts again
		 * from its defaults.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(final View container) {

		}

		@Override
		public void finishUpdate(final View container) {

		}

	}

	/**
	 * Created on the main thread during construction, so replies are handled on the UI thread. The
	 * codes match those passed to SendTheRequest: 2 for login, 26 for unfinished orders and 44 for
	 * the balance. Codes 1000 and 1005 both close the dialog and show the network-error prompt.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == 1000) {
				Utils.dismissProgressDialog(dialog);
				Toast.makeText(UserCenterActivity.this,
						R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
			if (msg.what == 1005) {
				Utils.dismissProgressDialog(dialog);
				Toast.makeText(UserCenterActivity.this,
						R.string.network_error_prompt, Toast.LENGTH_LONG).show();
			}
			// 重新登录完成后的回调
			if (msg.what == 2) {
				if (null != msg.obj.toString()) {
					LoginParseing loginParseing = new LoginParseing(
							UserCenterActivity.this, preferences, application);
					PublicClass<List<Login>> parseing_result = loginParseing
							.parseing(msg.obj.toString());
					// The fresh sessionId replaces the sessionId field for this retry and later
					// requests; the "UID" used in page URLs is not changed here.
					if (parseing_result.getCode().equals("1")) {
						sessionId = parseing_result.getData().get(0).getSessionId();
						// 获取未完成订单
						dialog = SendTheRequest.sendGetMyUnfinishedOrder(
								UserCenterActivity.this, application.CHANNELID,
								sessionId,
								handler, 26);
					} else {
						Utils.dismissProgressDialog(dialog);
						Toast.makeText(UserCenterActivity.this,
								parseing_result.getMsg(), Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Utils.dismissProgressDialog(dialog);
					Toast.makeText(UserCenterActivity.this, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}
			}
			// 获取未完成订单
			if (msg.what == 26) {
				// Replies that fail the JSON check get the generic network toast and are not
				// parsed.
				if (Utils.flogJsonObject(msg.obj.toString())) {
					UnfinshedIndentParseing uiParseing = new UnfinshedIndentParseing(
							UserCenterActivity.this);
					UnfinshedIndent parseing2 = uiParseing.paresing(msg.obj
							.toString());
					if (parseing2.getRet().equals("1")) {
						// The badge is shown only for a non-empty count other than "0"; a reply of
						// "3", for example, shows a badge reading 3.
						if (!"".equals(parseing2.getData())
								&& !parseing2.getData().equals("0")) {
							redimage2.setVisibility(View.VISIBLE);
							redimage2.setText(parseing2.getData());
						}
					} else if (parseing2.getRet().equals("100")) {
						// 会话失效，重新登录
						Utils.dismissProgressDialog(dialog);
						SendTheRequest.sendLogin(
								UserCenterActivity.this, application
										.getUserId_2(), Utils
										.Md5(application.getPassword()),
								application.CHANNELID,
								application.device_model, netSta,
								"ACHE",
								Utils.getVersionName(UserCenterActivity.this),
								handler, 2);
					}

					Utils.dismissProgressDialog(dialog);
				} else {
					Utils.dismissProgressDialog(dialog);
					Toast.makeText(UserCenterActivity.this, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}
			}
			// 获取账户余额
			if (msg.what == 44) {
				// The balance reply is parsed only after it passes the same JSON check as the
				// order reply.
				if (Utils.flogJsonObject(msg.obj.toString())) {
					PublicClass<GetBanlance> banlance = new PublicClass<GetBanlance>();
					banlance = GetBanlanceParse.parseing(msg.obj.toString());
					if (banlance.getCode().equals("1")) {
						// 可提现金额
						if (TextUtils.isEmpty(banlance.getData()
								.getCanWithdrawal())
								|| banlance.getData().getCanWithdrawal() == null) {
							accountMoney.setText("0.00");
						} else {
							accountMoney.setText(banlance.getData()
									.getCanWithdrawal() + "元");
						}
						// 总金额
						if (TextUtils.isEmpty(banlance.getData()
								.getTotalMoney())
								|| banlance.getData().getTotalMoney() == null) {
							sumMoney.setText("0.00");
						} else {
							sumMoney.setText(banlance.getData().getTotalMoney()
									+ "元");
							// The total is saved under "TotalMoney" only when non-empty, so an
							// empty reply keeps the last stored total; commit writes
							// synchronously.
							SharedPreferences.Editor edit = preferences.edit();
							edit.putString("TotalMoney",
									banlance.getData().getTotalMoney());
							edit.commit();
						}
					} else {
						Toast.makeText(UserCenterActivity.this,
								R.string.net_work, Toast.LENGTH_LONG).show();
					}
					Utils.dismissProgressDialog(dialog);
				} else {
					Utils.dismissProgressDialog(dialog);
					Toast.makeText(UserCenterActivity.this, R.string.net_work,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**
	 * Joins each base URL to the UID: for example, the order page opens URL_MY_ORDER +
	 * "&sessionId=" + UID.
	 */
	private String url = "&sessionId=";
	View.OnClickListener onClickListener = new View.OnClickListener() {

		// A single Intent field is shared by every click; each case replaces it before starting
		// the target screen.
		Intent intent = null;

		@Override
		public void onClick(final View v) {

			switch (v.getId()) {
			// 更多
			case R.id.rightbutton:
				intent = new Intent(mContext, MoreActivity.class);
				startBaseActivity(intent);
				break;
			// 用户资料
			case R.id.image1:
				intent = new Intent(mContext, UserDetailActivity.class);
				startBaseActivity(intent);
				break;
			// 我的订单
			case R.id.image2:
				// Opening the orders page hides the unfinished-order badge until the next order
				// reply shows it again.
				redimage2.setVisibility(View.GONE);
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的订单");
				intent.putExtra("url", HttpUrl.URL_MY_ORDER+url+UID);
				startBaseActivity(intent);
				break;
			// 我的账单
			case R.id.myAccountimage:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的账单");
				intent.putExtra("url", HttpUrl.URL_MY_ACCOUNT+url+UID);
				startBaseActivity(intent);
				break;
			// 我的私藏
			case R.id.myCollectionimage:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的私藏");
				intent.putExtra("url", HttpUrl.URL_MY_SICANG+url+UID);
				startBaseActivity(intent);
				break;
			// 我的收益
			case R.id.image5:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的收益");
				intent.putExtra("url", HttpUrl.URL_COMMISSION+url+UID);
				startBaseActivity(intent);
				break;
			// 银行卡
			case R.id.image6:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的银行卡");
				intent.putExtra("url", HttpUrl.URL_MY_ADD_BANK_CARD+url+UID);
				startBaseActivity(intent);
				break;
			// 会员卡
			case R.id.VipCard:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "我的会员卡");
				intent.putExtra("url", HttpUrl.URL_MY_VIPCARD+url+UID);
				startBaseActivity(intent);
				break;
			// 购物车
			case R.id.image3:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "购物车");
				intent.putExtra("url", HttpUrl.URL_SHOPPING+url+UID);
				startBaseActivity(intent);
				break;
			// 收藏夹
			case R.id.image4:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "收藏夹");
				intent.putExtra("url", HttpUrl.URL_FAVORITES+url+UID);
				startBaseActivity(intent);
				break;
			// 消息中心
			case R.id.image7:
				// Opening the message centre hides the red dot that messageCenterFlog() shows.
				redimage7.setVisibility(View.GONE);
				intent = new Intent(mContext, MessageCenterActivity.class);
				startBaseActivity(intent);
				break;
			// 客服
			case R.id.kefuImage:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "客户服务");
				intent.putExtra("url", HttpUrl.URL_MY_KEFU+url+UID);
				startBaseActivity(intent);
				break;
			// 账号管理
			case R.id.image8:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("titles", "账号管理");
				intent.putExtra("url", HttpUrl.URL_MY_ACCOUNT_MANAGE+url+UID);
				startBaseActivity(intent);
				break;
			// 设置中心
			case R.id.image9:
				intent = new Intent(mContext, MoreActivity.class);
				startBaseActivity(intent);
				break;
			// 充值
			case R.id.chongzhi:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("url", HttpUrl.CHONGZHI+url+UID);
				startBaseActivity(intent);
				break;
			// 提现
			case R.id.tixian:
				intent = new Intent(UserCenterActivity.this, ShoppingDetails.class);
				intent.putExtra("url", HttpUrl.TIXIAN+url+UID);
				startBaseActivity(intent);
				break;
			default:
				break;
			}

		}
	};
	private String activies;

	/**
	 * Static entry point that shows the message red dot on whichever instance currently holds
	 * redimage7, and does nothing when none does.
	 */
	public static void messageCenterFlog() {
		if (redimage7 != null) {
			redimage7.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Compares contexts so that destroying an older instance does not clear the red dot of a
		// newer one that has already replaced the static field.
		if (redimage7 != null && redimage7.getContext() == this) {
			redimage7 = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with JPushInterface.onPause in onPause, so the push library sees each resume and
		// pause of this screen.
		JPushInterface.onResume(this);
		// 获取余额
		SendTheRequest.GetBalance(UserCenterActivity.this,
				application.CHANNELID, sessionId, handler, 44);
		// Registers this activity with the application object on every resume.
		application.addAcy(this);
		// The extra is read from the launching intent and removed once used, so the message
		// centre opens only once.
		messageCenterFlog = getIntent().getBooleanExtra("messageCenterFlog",
				false);
		if (messageCenterFlog) {
			getIntent().removeExtra("messageCenterFlog");
			Intent intent = new Intent(mContext, MessageCenterActivity.class);
			// Passes the flag on to the message centre it starts.
			intent.putExtra("messageCenterFlog", messageCenterFlog);
			startActivity(intent);
		}
	}

	boolean flag = false;

	/**
	 * Re-reads the application, preferences and UID. It then requests the unfinished-order count
	 * only when the launching intent's "activies" extra is exactly "UserCenterActivity".
	 */
	public void onLoadingInterface() {

		activies = getIntent().getStringExtra("activies");

		application = (TicketsApplication) this.getApplication();
		preferences = application.getpPreferences();

		UID = preferences.getString("UID", "");

		if ("UserCenterActivity".equals(activies)) {
			// 获取未完成订单
			dialog = SendTheRequest.sendGetMyUnfinishedOrder(
					UserCenterActivity.this, application.CHANNELID,
					sessionId, handler, 26);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The push library's pause call follows super.onPause.
		JPushInterface.onPause(this);
	}

}
