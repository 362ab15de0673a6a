/*
 * Runs the main recommend screen: a header with city, scan, search and message buttons, a category
 * tab strip, and a ViewPager with one fragment per channel. onCreate binds the views, refreshes
 * the saved user, creates the pager adapter, registers two broadcast receivers and then requests
 * the channel list for the stored city id. callbackGc filters that list into channelBeenList,
 * builds fragments in the same order and gives both to the tab view and the adapter, so tab index
 * and page index match. A city or channel change creates a fresh adapter and requests the channels
 * again, and vertical swipes collapse or expand the header.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.start.OpenCityListActivity;
import com.dortatix.ticket.activity.fragments.ItemCashbackListFragment;
import com.dortatix.ticket.activity.fragments.ItemDefineListFragment;
import com.dortatix.ticket.activity.fragments.ItemDistanceListFragment;
import com.dortatix.ticket.activity.fragments.ItemHotCakeListFragment;
import com.dortatix.ticket.activity.fragments.LazyFragment;
import com.dortatix.ticket.activity.fragments.RecommendListFragment;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.ChannelModel;
import com.dortatix.ticket.activity.models.CityListModel;
import com.dortatix.ticket.activity.models.CityModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserInfoModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.CityListService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.AnimalUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.SDUtils;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;
import com.dortatix.ticket.activity.views.widgets.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要负责头部以及频道的显示
 */
public class RecommendMainActivity extends FragmentActivity {

	@Bind(R.id.viewpager)
	ViewPager mViewPager;

	@Bind(R.id.lins_location)
	LinearLayout lins_location;

	// 用于显示城市
	@Bind(R.id.city)
	TextView mCityView;

	@Bind(R.id.message)
	ImageView mMessageView;

	@Bind(R.id.layout_top)
	LinearLayout mTopLayout;

	@Bind(R.id.categorytab_view)
	CustomCategoryTabView mCategoryTabView;

	/**
	 * Set to this in onCreate and used as the context for services, intents and dialogs, so it is
	 * null before onCreate.
	 */
	private Context mContext;

	// 广播接收器
	private MsgReceiveBroadcast mMsgReceiveBroadcast;
	/**
	 * Both receivers are registered in initReceive and unregistered in onDestroy when they are
	 * non-null.
	 */
	private LocationReceiveBroadcast mLocationReceiveBroadcast;

	/**
	 * Replaced by initFragmentAdapter whenever a city or channel result triggers a reload.
	 */
	private RecommendMainAdapter mMainAdapter;

	/**
	 * Static, so it is shared by every instance of this activity in the process: once
	 * showCityChangeDialog has run with it true, neither a new instance nor a location broadcast
	 * offers the switch again until the process restarts.
	 */
	private static boolean sCityChange = true;

	/**
	 * These request codes are matched in onActivityResult, which also handles code 2 as a literal
	 * for the channel-setting result.
	 */
	private final int REQ_SCANNER_CODE = 6;
	private final int REQ_CITY_CODE = 1;
	private final int REQ_SETTING_CODE = 5;

	/**
	 * Natural header height, measured once in initTopLayout; dispatchTouchEvent compares the
	 * current height with it and with 0 to choose an animation.
	 */
	private int measuredHeight;
	/**
	 * fragments and channelBeenList stay index-aligned: the page at position i shows the channel
	 * at index i of the tab strip.
	 */
	private List<LazyFragment> fragments = new ArrayList<LazyFragment>();
	private List<ChannelBean> channelBeenList = new ArrayList<ChannelBean>();

	/**
	 * Passed to refreshCategories, which does not read its showRebates argument.
	 */
	private String mShowCashBack = "0";
	private String mShowHot = "0";

	// 获取用户
	private ModelBase.OnResult tokenCallback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			// Handles the reply to getUserToken. On success with a user that has a uid, it saves
			// the user and then stores the token and tag only when they are present, so an empty
			// token leaves the earlier stored token in place.
			NewUserInfoModel userModel = (NewUserInfoModel) model;
			if (userModel.isSuccess()) {
				if (userModel.getData() != null) {
					UserBean user = userModel.getData().getUserinfo();
					LogUtil.e("user.id==" + user);
					LogUtil.e("user.id==" + (user != null ? user.getUid() : null));
					if (user != null && Utils.notEmpty(user.getUid())) {
						UserPersist.saveNewUser(user);
						if (Utils.notEmpty(user.getToken())) {
							TokenPersist.storeToken(user.getToken());
						}
						if (user.getTag() != null) {
							Utils.storeTag(user.getTag());
						}
					}
				}
			}
		}
	};

	// gc 的回调函数
	private ModelBase.OnResultChannelBean callbackGc = new ModelBase.OnResultChannelBean() {

		@Override
		public void OnListener(ChannelBean channelBean, ModelBase modelBase) {
			// channelBean is the category given to loadCagetories. When it is null, the first item
			// of the raw server list is selected.
			if (modelBase.isSuccess()) {

				ChannelModel channelModel = (ChannelModel) modelBase;
				List<ChannelBean> gcList = channelModel.getData();
				if (gcList != null && gcList.size() > 0) {
					if (gcList.get(0) != null
							&& Utils.notEmpty(gcList.get(0).getAdimgUrl())) {
						imageUrl = gcList.get(0).getAdimgUrl();
					}
					// refreshFragments reads channelBeenList, so the categories are rebuilt first.
					// The tabs and the adapter then get lists of the same length and order.
					refreshCategories(mShowCashBack, gcList);
					mCategoryTabView.setCategoris(channelBeenList);
					refreshFragments();
					LogUtil.e("频道开始--------------------适配开始");
					mMainAdapter.setData(fragments);
					LogUtil.e("频道开始--------------------适配结束");
					if(channelBean == null){
						mCategoryTabView.selectCategory(gcList.get(0));
					}else{
						mCategoryTabView.selectCategory(channelBean);
					}
				} else {
					// A null or empty list clears the categories, tabs, selection and pages;
					// setData(null) makes getCount return 0.
					refreshCategories(mShowCashBack, null);
					mCategoryTabView.setCategoris(null);
					mCategoryTabView.selectCategory(null);
					refreshFragments();
					mMainAdapter.setData(null);
				}
			} else {
				// On failure only the message is shown, and the existing tabs and pages stay.
				MyToast.show(modelBase.resultMsg);
			}
		}
	};
	/**
	 * Y of the last ACTION_DOWN, read on ACTION_UP to measure the vertical swipe.
	 */
	private float tapDownY = 0;
	private String imageUrl;

	/**
	 * Each later step touches bound views, so binding comes right after setContentView.
	 * initFragmentAdapter runs before loadCagetories so callbackGc finds mMainAdapter set, and
	 * initTopLayout measures the header before any swipe can animate it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android throws when a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 创建主界面的内容
		setContentView(R.layout.activity_shopping_recommend_main);
		ButterKnife.bind(this);
		mContext = this;
		// 复制图片到sd卡
		SDUtils.copyToSD(this, R.mipmap.ic_launcher, "new_logo.png");
		// 获取用户token执行
		getUserToken();

		initFragmentAdapter();
		mCategoryTabView.setOnTabSelectListener(onTabSelectListener);
		// 一下方法是执行初始化操作的 总共有六行代码
		initReceive();
		initTopLayout();
		showCityChangeDialog();
		initCity();
		loadCagetories(null);
		isOpenLocation();
	}

	// 获取用户token
	private void getUserToken() {
		// 应该是到达一个存储文件 来获取这个文件里面 记录的用户信息
		UserBean user = UserPersist.getUserInfo();
		// 这里确保用户信息 和用户id不为 null即可了
		if (user != null && Utils.notEmpty(user.getUid())) {
			// The request is asynchronous, and tokenCallback handles its result.
			UserService.getInstance().getUserInfo(user.getUid(), tokenCallback);
		}
	}

	private void initCity() {
		// 没有保存的城市时默认上海
		if (!Utils.notEmpty(UserPersist.getUserCity())) {
			UserPersist.saveUserCity("上海");
			UserPersist.saveUserCityId("4");
			mCityView.setText("上海");
		} else {
			// Rewrites the label only when the stored name differs from the text it shows.
			if (!UserPersist.getUserCity().equals(mCityView.getText())) {
				mCityView.setText(UserPersist.getUserCity());
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.e("locType== onNewIntent");
	}

	/**
	 * Called from onCreate and on every location broadcast. The bar is shown for a single location
	 * type; tapping it opens this app's system settings page under REQ_SETTING_CODE, and that
	 * result hides the bar again and restarts the location service.
	 */
	private void isOpenLocation() {
		int locType = LocationHelper.getLocType(mContext);
		LogUtil.e("locType==" + locType);
		// 定位类型为62时显示跳转到应用设置的入口
		if (locType == 62) {
			LogUtil.e("locType==按钮出现" + locType);
			lins_location.setVisibility(View.VISIBLE);
			lins_location.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityForResult(getAppDetailSettingIntent(),
							REQ_SETTING_CODE);
				}
			});
		} else {
			lins_location.setVisibility(View.GONE);
		}
	}

	/**
	 * The new adapter has no data, so the pager shows zero pages until callbackGc calls setData.
	 */
	private void initFragmentAdapter() {
		mMainAdapter = new RecommendMainAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mMainAdapter);
		mViewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * tabName is ignored; the tab view's selected position is used directly as the page index,
	 * which relies on tabs and fragments sharing their order.
	 */
	CustomCategoryTabView.OnTabSelectListener onTabSelectListener = new CustomCategoryTabView.OnTabSelectListener() {

		@Override
		public void onTabSelect(String tabName) {
			LogUtil.e("选择 的是页面：" + mCategoryTabView.getSelectPosition());
			mViewPager.setCurrentItem(mCategoryTabView.getSelectPosition());
		}
	};

	/**
	 * Rebuilds fragments from channelBeenList in two passes. Example: with A(channelType "0",
	 * indexType "0"), B("0", "1", pid "9") and C("5"), hotPid becomes "9" and the pages are
	 * Recommend(A, hotPid "9"), HotCake(B) and Define(C). A channel with an empty channelType, or
	 * with channelType "0" and any other indexType, adds no page.
	 */
	public void refreshFragments() {
		if (channelBeenList != null && channelBeenList.size() >= 0) {
			fragments.clear();

			String hotPid = "";
			// If several channels have indexType "1", the last one's pid is kept; with none,
			// hotPid stays "".
			for (int i = 0; i < channelBeenList.size(); i++) {
				if ("1".equals(channelBeenList.get(i).getIndexType())) {
					hotPid = channelBeenList.get(i).getPid();
				}
			}

			for (int i = 0; i < channelBeenList.size(); i++) {
				ChannelBean channelBean = channelBeenList.get(i);
				if (Utils.notEmpty(channelBean.getChannelType())) {
					if (channelBean.getChannelType().equals("0")) {
						if ("3".equals(channelBean.getIndexType())) {
							fragments
									.add(new ItemCashbackListFragment(channelBean));
						} else {
							if ("0".equals(channelBean.getIndexType())) {
								fragments.add(new RecommendListFragment(
										channelBean, mCategoryTabView, hotPid));
							} else if ("2".equals(channelBean.getIndexType())) {
								fragments
										.add(new ItemDistanceListFragment(
												channelBean));
							} else if ("1".equals(channelBean.getIndexType())) {
								fragments
										.add(new ItemHotCakeListFragment(
												channelBean));
							}
						}
					} else {
						fragments.add(new ItemDefineListFragment(channelBean));
					}
				}
			}
		}
	}

	/**
	 * Registered at run time, so "push_message" and "send_location" broadcasts reach this activity
	 * only between onCreate and onDestroy.
	 */
	private void initReceive() {
		mMsgReceiveBroadcast = new MsgReceiveBroadcast();
		IntentFilter filter = new IntentFilter();
		filter.addAction("push_message");
		registerReceiver(mMsgReceiveBroadcast, filter);

		mLocationReceiveBroadcast = new LocationReceiveBroadcast();
		IntentFilter filterLocation = new IntentFilter();
		filterLocation.addAction("send_location");
		registerReceiver(mLocationReceiveBroadcast, filterLocation);
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, giving the header its natural height. Pinning the
	 * layout height to that exact number lets dispatchTouchEvent recognise the fully expanded
	 * state by equality.
	 */
	private void initTopLayout() {
		mTopLayout.measure(0, 0);
		measuredHeight = mTopLayout.getMeasuredHeight();
		mTopLayout.getLayoutParams().height = measuredHeight;
		mTopLayout.requestLayout();

	}

	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Swiping to a page selects the tab at the same index, the reverse of onTabSelectListener.
		 */
		public void onPageSelected(int position) {
			setCurDot(position);
		}

		private void setCurDot(int positon) {
			mCategoryTabView.selectCategory(positon);
		}
	}

	/**
	 * Keeps the list reference it is given, which is the activity's fragments list itself, so a
	 * list rebuilt by refreshFragments is shown after the next setData call.
	 */
	public class RecommendMainAdapter extends FragmentPagerAdapter {

		private FragmentManager fm;
		private List<LazyFragment> fragmentsList;

		public RecommendMainAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		public void setData(List<LazyFragment> fragments) {
			fragmentsList = fragments;
			notifyDataSetChanged();
		}

		public int getCount() {
			return fragmentsList != null ? fragmentsList.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {

			if (fragmentsList != null && fragmentsList != null) {
				return fragmentsList.get(position);
			}
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop every current page on notifyDataSetChanged and
			// request it again, so a rebuilt list replaces all pages.
			return POSITION_NONE;
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter uses this id in the tag that finds an already added fragment.
			// Using each fragment's hashCode, instead of the default position, gives a new
			// fragment instance a new tag, so an old page is not reused for a different channel at
			// the same position.
			if (fragmentsList != null) {
				return (long) fragmentsList.get(position).hashCode();// 自己随意指定不重复的就好了
			} else {
				return super.getItemId(position);
			}
		}
	}

	/**
	 * Clears and refills channelBeenList, keeping only channels for which
	 * UserPersist.getChannelPid returns "" and refreshFragments builds a page. A null or empty
	 * gcList leaves it empty.
	 */
	public void refreshCategories(String showRebates, List<ChannelBean> gcList) {
		channelBeenList.clear();// clear
		if (gcList != null && gcList.size() > 0) {
			for (int i = 0; i < gcList.size(); i++) {
				if ("".equals(UserPersist.getChannelPid(gcList.get(i).getPid()))
						&& hasPage(gcList.get(i))) {
					channelBeenList.add(gcList.get(i));
				}
			}
		}
	}

	// Mirrors the page choice in refreshFragments, so tabs and pages keep the same positions.
	private boolean hasPage(ChannelBean channelBean) {
		if (!Utils.notEmpty(channelBean.getChannelType())) {
			return false;
		}
		// Any non-empty channelType other than "0" gets an ItemDefineListFragment, so it always
		// has a page.
		if (!channelBean.getChannelType().equals("0")) {
			return true;
		}
		String indexType = channelBean.getIndexType();
		return "3".equals(indexType) || "0".equals(indexType)
				|| "2".equals(indexType) || "1".equals(indexType);
	}

	/**
	 * The service is given mSelectedCategory together with callbackGc, whose channelBean argument
	 * decides which tab is selected after the reload.
	 */
	private void loadCagetories(ChannelBean mSelectedCategory) {

		 GoodsService.getInstance().getUserClassifyList(mContext,
				UserPersist.getUserCityId(), mSelectedCategory,
				callbackGc);
	}

	/**
	 * Sees every touch before the child views do and always passes it on. Example: down at y=400
	 * and up at y=320 gives 80 > 50; if the height equals measuredHeight, the header animates from
	 * measuredHeight to 0. The reverse swipe expands the header only from height 0, and moves of
	 * 50px or less change nothing.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			tapDownY = ev.getY();
		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float tapUPY = ev.getY();
			if ((tapDownY - tapUPY) > 50) {
				if (mTopLayout.getLayoutParams().height == measuredHeight) {
					AnimalUtil.startAnimal(mTopLayout, measuredHeight, 0);
				}
			} else if ((tapUPY - tapDownY) > 50) {
				if (mTopLayout.getLayoutParams().height == 0) {
					AnimalUtil.startAnimal(mTopLayout, 0, measuredHeight);
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	// 设置信息状态 设置红点啥的吧
	public void updateMessageStatus() {
		// Any non-empty count other than "0" shows the unread icon.
		if (Utils.notEmpty(UserModel.getInstance().msgNum)
				&& !"0".equals(UserModel.getInstance().msgNum)) {
			mMessageView.setImageResource(R.mipmap.icon_message_unread);
		} else {
			mMessageView.setImageResource(R.mipmap.icon_message);
		}
	}

	private void getUserinfoAndMsgNum() {
		// UserPersist.getUserInfo() must not return null here, because its uid is read directly;
		// this runs on every onResume and after a login from the message button.
		UserService.getInstance().getUserInfo(UserPersist.getUserInfo().getUid(), callback);
	}

	// 获取用户消息数目信息回调
	private ModelBase.OnResult callback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			// Unlike tokenCallback, it stores the message count and refreshes the icon but does
			// not save the user or tag.
			NewUserInfoModel userModel = (NewUserInfoModel) model;
			if (userModel.isSuccess() && userModel.getData() != null) {
				UserBean user = userModel.getData().getUserinfo();
				if (user != null && Utils.notEmpty(user.getUid())) {
					UserModel.getInstance().msgNum = userModel.getData().getMsgNum();
					if (Utils.notEmpty(user.getToken())) {
						TokenPersist.storeToken(user.getToken());
					}
					updateMessageStatus();
				}
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMsgReceiveBroadcast != null) {
			unregisterReceiver(mMsgReceiveBroadcast);
		}
		if (mLocationReceiveBroadcast != null) {
			unregisterReceiver(mLocationReceiveBroadcast);
		}
	}

	// 推送消息广播接收器
	public class MsgReceiveBroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("data");
			if (Utils.notEmpty(message) && UserModel.getInstance() != null) {
				int msgNumInt = 0;
				try {
					msgNumInt = Integer.parseInt(UserModel.getInstance().msgNum);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				UserModel.getInstance().msgNum = "" + (msgNumInt + 1);
				updateMessageStatus();
			}
		}

	}

	// 定位服务的 定位接收广播
	public class LocationReceiveBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Re-checks the settings bar and offers the city switch; the switch is offered only
			// while sCityChange is still true.
			isOpenLocation();
			showCityChangeDialog();
		}
	}

	private void showCityChangeDialog() {
		// 这个变量是用于控制只会执行一次这个过程的
		LogUtil.i(sCityChange + "****");
		// The located city must be non-empty and differ from the stored one before the open-city
		// list is requested. The flag is cleared even when no located city is known yet, so a
		// later location broadcast does not check again.
		if (sCityChange) {
			String cityStored = UserPersist.getUserCity();
			String locCity = LocationHelper.getCity(mContext);

			if (Utils.notEmpty(locCity) && !cityStored.equals(locCity)) {
				LogUtil.i("  " + locCity + "****" + cityStored);
				isOpenCity(locCity);
			}

			sCityChange = false;
		} else {
			LogUtil.i("没有去定位");
		}
	}

	private void dialogCommend(final String locCity, final String cityId) {
		// The dialog cannot be dismissed by back or an outside tap. Confirming saves the city name
		// and id, updates the label and reloads the channels for the new id.
		AlertDialog dlg = new AlertDialog.Builder(getParent()).create();

		TextView titleView = new TextView(mContext);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(10, 20, 10, 20);
		titleView.setTextSize(16);
		titleView.setText("温馨提示");

		dlg.setCancelable(false);
		dlg.setCustomTitle(titleView);

		dlg.setMessage("系统定位您现在在" + locCity + ",是否切换到" + locCity + "?");
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						UserPersist.saveUserCity(locCity);
						UserPersist.saveUserCityId(cityId);
						mCityView.setText(locCity);
						loadCagetories(null);
						dialog.dismiss();
					}
				});
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dlg.show();
	}

	private void isOpenCity(final String locCity) {
		// Fetches the cities that are served and shows the switch dialog for every entry whose
		// name equals locCity. Entries with a null name or id are skipped, and a failed or empty
		// reply shows nothing.
		CityListService.getInstance().getOpenCityList(
				new ModelBase.OnResult() {

					@Override
					public void OnListener(ModelBase model) {
						if (model.isSuccess()) {
							CityListModel openCityModel = (CityListModel) model;
							List<CityModel> data = openCityModel.getData();
							if (data != null && data.size() > 0) {
								for (int i = 0; i < data.size(); i++) {
									if (data.get(i).getCityName() != null
											&& data.get(i).getCityId() != null) {
										if (locCity.equals(data.get(i)
												.getCityName())) {
											dialogCommend(data.get(i)
													.getCityName(),
													data.get(i).getCityId());
										}
									}
								}
							}
						}
					}
				});

	}

	// 切换城市
	@OnClick(R.id.city)
	public void changeCity() {
		// The chosen city comes back in onActivityResult under REQ_CITY_CODE.
		Intent intent = new Intent(mContext,OpenCityListActivity.class);
		startActivityForResult(intent, REQ_CITY_CODE);
	}

	// 进入扫码模式
	@OnClick(R.id.scan)
	public void gotoScan() {
		// Needs a saved user with a uid, and getUserInfo must not return null. Otherwise the login
		// dialog is shown, and the scan result is handled under REQ_SCANNER_CODE.
		if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, REQ_SCANNER_CODE);
			overridePendingTransition(R.anim.in_from_bottom,
					R.anim.out_to_bottom);
		} else {
			LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
			dialog.show();
		}

	}

	@OnClick(R.id.search)
	public void gotoSearch() {
		Intent intent = new Intent(mContext, SearchActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.message)
	public void gotoMessageActivity() {
		if (Utils.notEmpty(UserPersist.getUserInfo().getUid())) {
			NaviJump.gotoMessageActivity(mContext);
		} else {
			LoginDialog dialog = new LoginDialog(mContext, R.style.MyDialog);
			// After a login from this button, the user info and message count are fetched again so
			// the icon is updated.
			dialog.setLoginCallback(new LoginDialog.LoginCallBack() {

				@Override
				public void onLoginFinish() {
					getUserinfoAndMsgNum();
				}
			});
			dialog.show();
		}
	}

	@Override
	protected void onRestart() {
		// Starts the location service each time the activity comes back from the stopped state.
		super.onRestart();
		// 重启定位服务
		Intent intent = new Intent(this, BdLocationService.class);
		startService(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e("requestCode==" + requestCode + "  resultCode" + resultCode);
		switch (requestCode) {
		case REQ_CITY_CODE: {
			// 城市切换后刷新
			if ((resultCode == Activity.RESULT_OK || resultCode == OpenCityListActivity.RESULT_CITY_CODE)
					&& data != null) {
				String cityName = data.getStringExtra("cityName");
				String cityCode = data.getStringExtra("cityId");
				if (Utils.notEmpty(cityName) && cityCode != null) {
					UserPersist.saveUserCity(cityName);
					UserPersist.saveUserCityId(cityCode);
					if (!UserPersist.getUserCity().equals(mCityView.getText())) {
						mCityView.setText(UserPersist.getUserCity());
					}
					// A fresh adapter with a reload drops every page built for the old city.
					if(mMainAdapter != null){
						mMainAdapter = null;
					}
					initFragmentAdapter();
					loadCagetories(null);
				}
			}
			break;
		}
		// 这里是频道设置了选择结果
		case 2: {
			// On RESULT_OK, data must be non-null; it carries the channel to select once the list
			// reloads.
			if (resultCode == Activity.RESULT_OK) {
				ChannelBean mSelectedCategory = (ChannelBean) data
						.getSerializableExtra("recommend_category_list_selected");
				LogUtil.e("跳转到recommentMain" + mSelectedCategory);
				if(mMainAdapter != null){
					mMainAdapter = null;
				}
				initFragmentAdapter();
				loadCagetories(mSelectedCategory);
			}
			break;
		}

		case REQ_SETTING_CODE: {
			// Handled for any resultCode: hides the bar, restarts the location service and reloads
			// the channels.
			lins_location.setVisibility(View.GONE);
			LogUtil.e("requestCode  aaaa定位权限");
			Intent intent = new Intent(mContext, BdLocationService.class);
			mContext.startService(intent);
			loadCagetories(null);
			break;
		}

		case REQ_SCANNER_CODE: {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					UIUtils.payScanSuccess(mContext, data);
				}
			}
			break;
		}
		}
	}

	private Intent getAppDetailSettingIntent() {
		Intent localIntent = new Intent();
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The two branches together cover every SDK level. Level 9 and up use the app details
		// settings action with a package URI; lower levels address the settings app's component
		// directly.
		if (Build.VERSION.SDK_INT >= 9) {
			localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package", mContext
					.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			localIntent.putExtra("com.android.settings.ApplicationPkgName",
					mContext.getPackageName());
		}

		return localIntent;
	}

	@Override
	public void onResume() {
		super.onResume();

		LogUtil.e("频道开始主页onResume");
		// Each resume sends the analytics event, refreshes the message count and pops this
		// activity from the activity manager; onPause pushes it back.
		MobclickAgent.onResume(this);
		getUserinfoAndMsgNum();
		NewActivityManager.getActivityManager().popActivity(this);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.e("频道中断主页onPause");
		MobclickAgent.onPause(this);
		NewActivityManager.getActivityManager().pushActivity(this);
	}

}
