/*
 * Shows the shopping home screen: a pull-to-refresh list of goods with two headers above it (an ad
 * slider and a paged category grid), plus a city label and a search box. onCreate checks the
 * stored user, wires the views and sends three service requests (ads, categories, goods page 1),
 * and their callbacks fill the headers and the list. Pull-to-refresh, a city picked in CityList or
 * a confirmed location prompt rerun all three loads for the stored city, while onResume reruns
 * categories and goods. Goods paging uses mReplyPage, set just before each goods reply is handled,
 * and mLoadedPage, the last page added, from which load-more works out the next page.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gugalor.citylist.CityList;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.GoodsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.AdvData;
import com.dortatix.ticket.activity.models.pojo.Goods;
import com.dortatix.ticket.activity.models.pojo.GoodsCategory;
import com.dortatix.ticket.activity.models.pojo.GoodsReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ShoppingListAdapter;
import com.dortatix.ticket.activity.views.widgets.ShoppingSearchView;
import com.dortatix.ticket.activity.views.widgets.ShoppingCategoryView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.TopSlideView;
import com.dortatix.ticket.activity.views.widgets.TopViewPager;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingHomeActivity extends BaseActivity {
	/**
	 * Context used to build views and start activities; it is replaced by the parent activity when
	 * this one is embedded in another.
	 */
	private Context mContext;

	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.list)
	XListView mListView;
	@Bind(R.id.city) TextView mCityView;
	@Bind(R.id.search)
	ShoppingSearchView mSearchView;
	private TopViewPager mListViewTop;
	private TopSlideView mTopAdsView;

	// adapter
	private ShoppingListAdapter mAdapter;
	private User mUser;
	/**
	 * Collects goods across pages; the adapter is handed this same list after each successful
	 * reply.
	 */
	private List<Goods> mGoodsList = new ArrayList<Goods>();
	/**
	 * Latest ad reply; the slider's click handler indexes into it by the position tag stored on
	 * each image.
	 */
	private List<AdvData> mAdvDataList;
	// Page of the goods reply being handled, and the last page whose goods were added.
	private String mReplyPage;
	private int mLoadedPage;

	/**
	 * Ad reply: a non-empty list rebuilds the slider images and shows the header at 100dp, e.g.
	 * density 1.5 gives (int)(150 + 0.5) = 150 px; an empty or null list hides the header. A
	 * failed reply leaves the header as it was.
	 */
	private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			AdsModel adsModel = (AdsModel) model;
			if (adsModel.isSuccess()) {
				mAdvDataList = adsModel.getAdvDataList();
				if (mAdvDataList != null && mAdvDataList.size() > 0) {
					loadAdsImageViews();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (100 * Utils.getScreenDensity(mContext) + 0.5f));
					mTopAdsView.setTopLayoutParams(params);
					mTopAdsView.setVisibility(View.VISIBLE);
				} else {
					mTopAdsView.setVisibility(View.GONE);
				}
			}
		}
	};

	// 商品品类响应
	private ModelBase.OnResult callbackGc = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			// The city-change prompt is only tried after a successful category reply with a
			// non-null list; showCityChangeDialog then decides whether to show it.
			GoodsModel goodsModel = (GoodsModel) model;
			if (goodsModel.isSuccess()) {
				List<GoodsCategory> mGcList = goodsModel.getGcList();
				if (mGcList != null) {
					loadGcViews(mGcList);
					showCityChangeDialog();
				}
			} else {
				MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
			}
		}
	};

	private ModelBase.OnResult callbackGoods = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			// Refresh and load-more indicators are stopped first, before the outcome is checked,
			// so the list leaves its loading state on failure too.
			DialogUtil.cancelProgressDialog();
			onLoad();
			GoodsModel goodsModel = (GoodsModel) model;
			if (goodsModel.isSuccess()) {
				List<Goods> goodsList = goodsModel.getFindGoodsList();
				if (goodsList != null) {
					// mReplyPage holds the page this reply was requested for. Page "1"
					// replaces the list; any other page appends to it.
					if ("1".equals(mReplyPage)) {
						mGoodsList.clear();
					}
					mGoodsList.addAll(goodsList);
					// mLoadedPage moves only when a goods list arrives; a failed or null-list
					// reply leaves it unchanged, so the next load-more asks for the same page
					// again.
					mLoadedPage = Integer.valueOf(mReplyPage);
					mAdapter.setData(mGoodsList);
				}
			} else {
				MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The null check skips rows that carry no Goods item; both headers are added with null
			// data.
			Goods goods = (Goods) parent.getAdapter().getItem(position);
			if (goods != null) {
				Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
				intent.putExtra("goodsid", goods.gid);
				mContext.startActivity(intent);
			}
		}
	};

	private static final int REQ_CITY_CODE = 1;
	private static boolean sCityChange = true; // 是否提示切换到当前定位城市，只提示一次

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_shopping_home);
		ButterKnife.bind(this);
		mContext = this;
		// When this activity is hosted inside a parent activity, the parent serves as the context
		// for views and launched activities.
		if (getParent() != null) {
			mContext = getParent();
		}

		UserModel model = UserPersist.getUser();
		mUser = model.getUser();

		// Without a user id the goods request cannot be filled (it needs mUser.uid), so the screen
		// closes before any view is wired.
		if (null == mUser || !Utils.notEmpty(mUser.uid)) {
			MyToast.show(R.string.error_message_erroruser);
			finish();
			return;
		}

		// titlebar
		initTitleBar();

		// 搜索框
		mSearchView.setSearchViewListener(searchTextListener);
		mSearchView.setSearchCloseListener(searchCloseListener);
		mSearchView.setQueryHint("搜商品");

		// 当前选择城市
		mCityView.setText(UserPersist.getUserCity());

		// 获取广告
		loadAdv();

		// 获取品类
		loadCagetories();

		// 获取商品
		loadGoods("1");

		// 初始化View
		mListView.setPullLoadEnable(true);
		mAdapter = new ShoppingListAdapter(mContext, mUser);

		// 添加动画广告
		addAdsHeaderToListView();

		// 品类分页头部
		mListViewTop = new TopViewPager(mContext);
		// Headers are added before setAdapter; the ads header was added first, so it sits above
		// this category pager.
		mListView.addHeaderView(mListViewTop, null, true);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClickListener);
		mListView.setXListViewListener(xlistViewListener);
	}

	private void loadAdv() {
		GoodsService.getInstance().findDiscoveryAdv(UserPersist.getUserCity(), advCallback);
	}

	public void openAds(AdvData advData) {
		if (advData != null) {
			// Unknown ad types, and types 0 to 2 with an empty id or url, do nothing.
			if ("0".equals(advData.adv_type)) {
				// 0为商品广告，goods_id为商品id号
				if (Utils.notEmpty(advData.goods_id)) {
					Intent intent = new Intent(mContext, ShoppingDetailsActivity.class);
					intent.putExtra("goodsid", advData.goods_id);
					startActivity(intent);
				}
			} else if ("1".equals(advData.adv_type)) {
				// 1为网页广告，打开url
				if (Utils.notEmpty(advData.url)) {
					Intent intent = new Intent(mContext, WebviewMainActivity.class);
					intent.putExtra("titlebar_title", getString(R.string.title_home));
					intent.putExtra("webview_url", advData.url);
					startActivity(intent);
				}
			} else if ("2".equals(advData.adv_type)) {
				// 2为活动商品广告，goods_id作为活动id
				if (Utils.notEmpty(advData.goods_id)) {
					Intent intent = new Intent(mContext, ShoppingListActivity.class);
					intent.putExtra("activityid", advData.goods_id);
					intent.putExtra("titlebar_title", mContext.getString(R.string.shopping_title_activity_goods));
					mContext.startActivity(intent);
				}
			} else if ("3".equals(advData.adv_type)) {
				// 3跳转到活动列表
				Intent intent = new Intent(mContext, ShoppingActivityListActivity.class);
				mContext.startActivity(intent);
			}
		}
	}

	private void loadAdsImageViews() {
		if (mAdvDataList != null && mAdvDataList.size() > 0) {
			List<View> views = new ArrayList<View>();
			for (int i = 0; i < mAdvDataList.size(); i++) {
				ImageView imgView = new ImageView(mContext);
				// The plain tag keeps the picture URL; the keyed tag keeps the index that the
				// flipper click handler maps back to mAdvDataList.
				imgView.setTag(mAdvDataList.get(i).pic);
				imgView.setTag(R.id.tag_shopping_top_image, i);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				MyProjectApi.getInstance().diaplayImage(mAdvDataList.get(i).pic, imgView, 0, 0);
				views.add(imgView);
			}
			mTopAdsView.fillViewFlipper(views);
		}
	}

	public void addAdsHeaderToListView() {
		mTopAdsView = new TopSlideView(mContext);
		mListView.addHeaderView(mTopAdsView, null, true);
		// The listener sits on the flipper, not on the images, so a click is resolved through the
		// current child: e.g. if the third image is showing, it carries index 2 and opens
		// mAdvDataList.get(2). The size check covers a list replaced by a later, shorter ad reply.
		mTopAdsView.getViewFlipper().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v instanceof ViewFlipper) {
					ViewFlipper viewFlipper = (ViewFlipper) v;
					if (viewFlipper != null) {
						ImageView view = (ImageView) viewFlipper.getCurrentView();
						if (view != null) {
							Object object = view.getTag(R.id.tag_shopping_top_image);
							if (object != null) {
								int position = (Integer) object;
								if (mAdvDataList != null && mAdvDataList.size() > position) {
									openAds(mAdvDataList.get(position));
								}
							}
						}
					}
				}
			}
		});
	}

	public void initTitleBar() {
		mTitlebar.setTitle(R.string.tab_looking);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);

		// The right button is given a title and a merchant-list listener but is set invisible.
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setRightBtnRes(-1);
		mTitlebar.setRightBtnTitle("店铺");
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitlebar.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShoppingMerchantListActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen reloads categories and goods page 1, which also resets paging;
		// ads are not reloaded here.
		loadCagetories();
		loadGoods("1");
		Activity parent = getParent();
		// Inside ShoppingMainActivity this screen's own title bar is hidden; standalone it is
		// shown.
		if (parent instanceof ShoppingMainActivity) {
			mTitlebar.setVisibility(View.GONE);
		} else {
			mTitlebar.setVisibility(View.VISIBLE);
		}
	}

	private void loadCagetories() {
		GoodsService.getInstance().getGcList(UserPersist.getUserCity(),callbackGc);
	}

	/**
	 * The page number goes into static GoodsReq.sPn, not into req; the reply is handed to
	 * callbackGoods together with the page it was requested for.
	 */
	private void loadGoods(String page) {
		GoodsReq req = new GoodsReq();
		req.userid = mUser.uid;
		GoodsReq.sPn = page;
		req.cityName = UserPersist.getUserCity();
		// Capturing the page for each request tags each reply with its own page; mReplyPage is
		// written just before delegating, so callbackGoods reads that value.
		final String reqPage = page;
		GoodsService.getInstance().getFindGoods(req, new ModelBase.OnResult() {
			@Override
			public void OnListener(ModelBase model) {
				mReplyPage = reqPage;
				callbackGoods.OnListener(model);
			}
		});
	}

	private void loadGcViews(List<GoodsCategory> mGcList) {
		// Ceiling division into pages of ten categories, e.g. 23 categories gives (23 + 9) / 10 =
		// 3 pages; zero categories gives 0 and hides the pager.
		int page = (mGcList.size() + 10 - 1) / 10;
		if (page > 0) {
			List<View> views = new ArrayList<View>();
			for (int i = 0; i < page; i++) {
				ShoppingCategoryView gcView = new ShoppingCategoryView(mContext);
				gcView.setTag(i);
				gcView.fillData(mGcList, i);
				views.add(gcView);
			}
			// Header height in dp by category count: up to 5 gives 80, more than 10 (several
			// pages) gives 175, otherwise 155. Each is scaled by density and rounded, e.g. 80 at
			// density 2 gives 160 px.
			if (mGcList.size() <= 5 && views.size() > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (80 * Utils.getScreenDensity(mContext) + 0.5f));
				mListViewTop.setTopLayoutParams(params);
			} else if (page > 1) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (175 * Utils.getScreenDensity(mContext) + 0.5f));
				mListViewTop.setTopLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (155 * Utils.getScreenDensity(mContext) + 0.5f));
				mListViewTop.setTopLayoutParams(params);
			}
			mListViewTop.fillViewPager(views);
			mListViewTop.setVisibility(View.VISIBLE);
		} else {
			mListViewTop.setVisibility(View.GONE);
		}
	}

	/**
	 * Both indicators are stopped because one callback serves pull-to-refresh and load-more alike.
	 */
	private void onLoad() {
		if (mListView != null) {
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("刚刚");
		}
	}

	XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// Pull-to-refresh reloads ads and categories as well, and page 1 replaces the goods
			// list.
			loadAdv();
			loadCagetories();
			loadGoods("1");
		}

		@Override
		public void onLoadMore() {
			// Next page is the last loaded page plus one, e.g. 3 requests "4".
			int page = mLoadedPage + 1;
			loadGoods(page + "");
		}
	};

	ShoppingSearchView.SearchViewListener searchTextListener = new ShoppingSearchView.SearchViewListener() {
		public void onRefreshAutoComplete(String text) {
		}

		@Override
		public void onSearch(String text) {
			// A search opens the results screen and then empties the box, so it is blank on
			// return.
			Intent intent = new Intent(mContext, ShoppingListActivity.class);
			intent.putExtra("searchWords", text);
			startActivity(intent);
			mSearchView.clearFocus();
			mSearchView.clearText();
		}
	};

	// 搜索框关闭回调
	ShoppingSearchView.SearchCloseListener searchCloseListener = new ShoppingSearchView.SearchCloseListener() {
		public void onClose() {
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches whose raw Y lies within the ads header height plus 300 are also passed to the
		// slider before normal dispatch, and the event still goes on to the rest of the window.
		float topHeight = mTopAdsView.getHeight();
		if (ev.getRawY() < 300 + topHeight) {
			// 触点位于顶部广告区域时转发给广告视图
			mTopAdsView.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showCityChangeDialog() {
		// sCityChange is static, so this check runs once per process. It is cleared even when no
		// dialog is shown, e.g. when location gives no city or matches the stored one.
		if (sCityChange) {
			String cityStored = UserPersist.getUserCity();

			final String locCity = LocationHelper.getCity(mContext);
			if (Utils.notEmpty(locCity) && !cityStored.equals(locCity)) {
				AlertDialog dlg = new AlertDialog.Builder(mContext).create();
				TextView titleView = new TextView(mContext);
				titleView.setGravity(Gravity.CENTER);
				titleView.setPadding(10, 20, 10, 20);
				titleView.setTextSize(16);
				titleView.setText("温馨提示");
				dlg.setCustomTitle(titleView);
				dlg.setMessage("系统定位您现在在" + locCity + ",是否切换到" + locCity + "?");
				// Confirming saves the located city, updates this label and the parent's, and
				// reloads all three sections; cancelling only closes the dialog.
				dlg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UserPersist.saveUserCity(locCity);
						mCityView.setText(locCity);

						Activity parent = getParent();
						if (parent != null && parent instanceof ShoppingMainActivity) {
							((ShoppingMainActivity) parent).mCityView.setText(locCity);
						}

						loadAdv();
						loadCagetories();
						loadGoods("1");
						dialog.dismiss();
					}
				});
				dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dlg.show();
			}

			sCityChange = false;
		}
	}

	@OnClick(R.id.city)
	public void changeCity() {
		Intent intent = new Intent(mContext, CityList.class);
		// The picked city comes back through onActivityResult under REQ_CITY_CODE.
		startActivityForResult(intent, REQ_CITY_CODE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQ_CITY_CODE:
				// Accepts RESULT_OK or result code 2, and only a non-empty city extra. The city is
				// saved first, so the reloads below query the new city.
				if ((resultCode == Activity.RESULT_OK || resultCode == 2) && data != null) {
					String city = data.getStringExtra("city");
					if (Utils.notEmpty(city)) {
						UserPersist.saveUserCity(city);
						mCityView.setText(city);

						loadAdv();
						loadCagetories();
						loadGoods("1");
					}
				}
				break;
		}
	}
}
