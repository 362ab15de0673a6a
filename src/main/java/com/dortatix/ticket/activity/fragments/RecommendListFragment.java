/*
 * Shows one channel's recommendation list in a pull-to-refresh XListView, with a banner pager and
 * an optional ad image as list headers and a horizontal hot list fed to the same adapter. On view
 * creation, and again on pull-to-refresh, the banner, the top (pinned) list and the hot list are
 * requested; each top-list reply then requests a page of the main list, so a top request always
 * comes before its page request. callbackQuery merges the top items and the page into
 * mRecommendList, which the adapter shares, and tracks the paging cursors the server returns.
 * Load-more asks for the next page, and a Handler briefly expands a notice bar after a refresh.
 */
package com.dortatix.ticket.activity.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceTag;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.CirCleModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendBean;
import com.dortatix.ticket.activity.models.RecommendModel;
import com.dortatix.ticket.activity.models.RecommendNewModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.models.pojo.RecommendTopReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.AnimalUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.GetTagCallBack;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.RecommendListAdapter;
import com.dortatix.ticket.activity.views.widgets.CustomCategoryTabView;
import com.dortatix.ticket.activity.views.widgets.addviewrecommend.MyViewFlipper;
import com.dortatix.ticket.activity.views.widgets.addviewrecommend.RecommendTopViewPager;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * State comes in through the three-argument constructor, not an arguments bundle; a fragment built
 * with the empty constructor has a null mRecommendCategory, which onCreateView checks before
 * adding headers or loading data.
 */
@SuppressLint("ValidFragment")
public class RecommendListFragment extends LazyFragment {

    private static final String TAG = "RecommendListActivity";
    ChannelBean mRecommendCategory; //获取频道信息的类
    CustomCategoryTabView mCategoryTabView; //自定义滑动导航条名字的父类
    private Context mContext;
    private RecommendListAdapter mAdapter;

    private final int REQ_SCANNER_CODE = 0; //扫一扫request code

    private final int REQ_CITY_CODE = 1;
    /**
     * Channel id of the horizontal hot list: it is sent as the request channel in loadHotData and
     * handed to the adapter with the hot items.
     */
    private String hotPid = "";

    /**
     * Backing list of the adapter, changed in place by callbacks; after a page-1 load the first
     * topSize entries are the pinned top items.
     */
    private List<Recommend> mRecommendList = new ArrayList<Recommend>();
    /**
     * Last top-list reply, kept so the next top reply can remove exactly these items from
     * mRecommendList before new ones are inserted.
     */
    private List<Recommend> mRecommendTopList = new ArrayList<Recommend>();
    /**
     * Page number held as a string; loadData sets it before each request, and callbackQuery steps
     * it back when a later page is empty or fails.
     */
    private String mCurrentPage = "1";

    protected View emptyView;

    private String conTag = "";
    private String txtTag = "";

    private View inflate;
    private ImageView add_image;

    /**
     * Stays true until the first pull-to-refresh; while true, a page-1 result does not show the
     * notice bar. onCreateView sets it back to true.
     */
    private boolean isFirst = true;
    // 顶部广告栏
    private RecommendTopViewPager mTopAdsView;
    private List<CirCleBean> mAdvDataList;// banner广告栏位的数据

    /**
     * Number of top items in the last successful top reply; it is the index where page-1 results
     * go after the top items and is passed to the adapter.
     */
    private int topSize = 0;
    /**
     * Set once the views are bound; lazyLoad returns early until then.
     */
    private boolean isPrepared = false;

    /**
     * Banner reply handler: it fills the pager with one image view per item, and each image's tag
     * holds its index, which picks the item to open.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        // 获取广告列表后执行
        @Override
        public void OnListener(ModelBase model) {
            CirCleModel cirCleModel = (CirCleModel) model;
            // The banner stays hidden unless the reply carries at least one item.
            mTopAdsView.setVisibility(View.GONE);
            if (cirCleModel.isSuccess()) {
                mAdvDataList = cirCleModel.getData();
                if (mAdvDataList != null && mAdvDataList.size() > 0) {
                    mTopAdsView
                            .fillViewPager(UIUtils.getAdsImageViews(mContext,
                                    mAdvDataList, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                Object object = v.getTag(R.id.tag_shopping_top_image);
                                                if (object != null) {
                                                    int position = (Integer) object;
                                                    if (mAdvDataList != null && mAdvDataList.size() > position) {
                                                        UIUtils.openAds(mContext, mAdvDataList.get(position), mRecommendCategory.getPid());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }));

                    // Banner height is the screen width divided by 1.7 and truncated, e.g. a width
                    // of 1080 gives 635.29, so 635 px.
                    Double height = Utils.getScreenWidth(mContext) / 1.7;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.intValue());
                    mTopAdsView.setTopLayoutParams(params);
                    mTopAdsView.setVisibility(View.VISIBLE);
                    mTopAdsView.startAutoPlayer();
                }
            }
        }
    };

    MyViewFlipper mViewFliper;
    ImageView mBackToTopView; //滑到头部按钮
    XListView mListView;
    /**
     * These four paging values start empty and are copied from each reply only when the reply's
     * value is non-empty, so a reply without them keeps the previous cursors; loadData sends them
     * back on the next request.
     */
    private String maxId = "";
    private String newMaxId = "";
    private String allPage = "";
    private String totalPage = "";
    private String action = "1";//xlistview下拉刷新的标记：下拉刷新传1，上拉加载传0
    private TextView tv_top_visible;
    private LinearLayout lins_week_top;

    /**
     * Used when the system recreates the fragment; every channel field then stays null.
     */
    public RecommendListFragment() {

    }

    @SuppressLint("ValidFragment")
    public RecommendListFragment(ChannelBean category, CustomCategoryTabView categoryTabView, String hotPid) {
        mRecommendCategory = category;
        mCategoryTabView = categoryTabView;
        this.hotPid = hotPid;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onAttach runs before onCreateView, and every view and request built
        // later uses this context.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activity_shopping_recommend_main_list, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        mViewFliper = (MyViewFlipper) view.findViewById(R.id.viewflipper);
        mBackToTopView = (ImageView) view.findViewById(R.id.backtotop);
        tv_top_visible = (TextView) view.findViewById(R.id.tv_top_visible);
        mListView = (XListView) view.findViewById(R.id.list);
        // The adapter wraps mRecommendList itself, so later callbacks only change that list and
        // ask the adapter to redraw.
        initAdapter();
        // Without a channel nothing is requested and no header is added; a pull-to-refresh then
        // only stops the refresh indicator.
        if (mRecommendCategory != null) {
            addAdsHeaderToListView();
            loadTag();
        }

        initClick();

        // isPrepared must be true before lazyLoad runs, or lazyLoad returns at once.
        isPrepared = true;
        isFirst = true;
        lazyLoad();

        // The notice bar is measured and collapsed after the views are bound; measuredHeight is
        // the height the Handler later animates to.
        initTopLayout();

        return view;
    }

    /**
     * Natural height of the notice bar, used as the expanded height in the show and hide
     * animations.
     */
    private int measuredHeight;

    private void initTopLayout() {
        // Passing 0 for both measure specs means UNSPECIFIED, so the text reports its full height;
        // the height is then forced to 0 to keep the bar hidden until a refresh shows it.
        tv_top_visible.measure(0, 0);
        measuredHeight = tv_top_visible.getMeasuredHeight();
        tv_top_visible.getLayoutParams().height = 0;
        tv_top_visible.requestLayout();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        //这里你就可以放 一些只在展示给用户时刷新的逻辑了
        LogUtil.e("推荐频道开始onResume");
        MobclickAgent.onPageStart("RecommendListFragment"); //统计页面
        LogUtil.e("推荐频道中断onPause");
        MobclickAgent.onPageEnd("RecommendListFragment");
    }

    private void initAdapter() {
        mAdapter = new RecommendListAdapter(mContext, mRecommendList,
                mCategoryTabView, mRecommendCategory);
        // Load-more is enabled at once; whether a load-more returns anything is decided in
        // callbackQuery.
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);

    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            // With no channel there is nothing to request, so only the pull indicator is stopped.
            if (mRecommendCategory == null) {
                onLoad();
                return;
            }
            // Starts the location service so the LocationHelper reads in the following requests
            // can see a newer position.
            Intent l_service = new Intent(mContext, BdLocationService.class);
            mContext.startService(l_service);
            DialogUtil.showProgressDialog(mContext);
            // action "1" tells the server this is a pull-down refresh; onLoadMore sets "0".
            action = "1";
            // Cleared so this refresh's page-1 result shows the notice bar.
            isFirst = false;
            loadAdv();
            // Refresh chain: the top list is requested first and its reply calls loadData("1"), so
            // page 1 always follows a top request.
            loadTopData("1");//刷新列表
            loadHotData();//刷热门
        }

        @Override
        public void onLoadMore() {
            // Next page from the current one, e.g. "3" gives 4; loadData stores "4" before the
            // request, and an empty or failed reply steps it back to "3".
            int page = (Integer.valueOf(mCurrentPage)) + 1;
            action = "0";
            loadData(page + "");
        }
    };

    /**
     * Keeps the stored tags in conTag and txtTag, then starts the first top and hot requests; the
     * request builders read the tags from UserPersist again.
     */
    private void loadTag() {
        conTag = UserPersist.getCosumTag();
        txtTag = UserPersist.getTextTag();
        loadTopData("1");
        loadHotData();
    }

    /**
     * The page to load comes in as a parameter because the top reply, not this method, calls
     * loadData.
     */
    private void loadTopData(final String flagDefaultPage) {
        RecommendTopReq recommendTopReq = new RecommendTopReq();
        recommendTopReq.channel = mRecommendCategory.getPid();
        recommendTopReq.consumeTag = UserPersist.getCosumTag();
        recommendTopReq.area = UserPersist.getUserCityId();
        if (UserPersist.getUserInfo().getUid() != null) {
            recommendTopReq.userId = UserPersist.getUserInfo().getUid();
        }
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of exactly 0.0 is taken as no position; both lat and lng are chosen by this
        // latitude test and sent empty in that case.
        if (location.getLatitude() == 0.0) {
            recommendTopReq.lat = "";
        } else {
            recommendTopReq.lat = "" + location.getLatitude();
        }
        if (location.getLatitude() == 0.0) {
            recommendTopReq.lng = "";
        } else {
            recommendTopReq.lng = "" + location.getLongitude();
        }
        recommendTopReq.textTag = UserPersist.getTextTag();

        GoodsService.getInstance().getRecommendTopList(mContext,
                recommendTopReq, new ModelBase.OnResult() {

                    @Override
                    public void OnListener(ModelBase model) {
                        // The previous top items are taken out on every reply, so re-inserting
                        // the top list at index 0 does not duplicate them or leave stale ones.
                        if (mRecommendTopList != null) {
                            mRecommendList.removeAll(mRecommendTopList);
                        }
                        if (model.isSuccess()) {
                            RecommendModel recommendnewModel = (RecommendModel) model;
                            if (recommendnewModel != null) {
                                List<Recommend> recommendList = recommendnewModel.getRecommendList();
                                if (recommendList != null && recommendList.size() > 0) {
                                    // An empty or null top list gives topSize 0, so page 1 is
                                    // inserted at index 0 with no top items in front.
                                    topSize = recommendList.size();
                                } else {
                                    topSize = 0;
                                }
                                // Replaced even with a null or empty list, so the next reply
                                // removes nothing stale.
                                mRecommendTopList = recommendList;
                            }
                        }
                        // Called on failure too; then mRecommendTopList and topSize keep their
                        // earlier values, and page 1 re-inserts the earlier top items.
                        loadData(flagDefaultPage);
                    }
                });
    }

    /**
     * Adds two headers in order, the banner pager and then the ad image; both have null data, so
     * clicks on them reach onItemClick with a null item.
     */
    public void addAdsHeaderToListView() {
        mTopAdsView = new RecommendTopViewPager(mContext);
        // advCallback hides the pager again and shows it only when the reply has at least one
        // banner.
        mTopAdsView.setVisibility(View.VISIBLE);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.addview_image, null);
        add_image = inflate.findViewById(R.id.add_image);
        //控制广告图头部是否显示
        isViewVisible();
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCashbackList();
            }
        });
        // The banner request is sent before the headers are added; its callback only needs
        // mTopAdsView, which already exists.
        loadAdv();
        mListView.addHeaderView(mTopAdsView, null, true);
        mListView.addHeaderView(inflate, null, true);

    }

    //控制广告图头部是否显示
    private void isViewVisible() {
        // isDispAd "0" hides the ad image header; any other non-null value shows it and loads the
        // channel's image; a null value leaves the layout's default visibility.
        if (mRecommendCategory != null && mRecommendCategory.getIsDispAd() != null) {
            if (mRecommendCategory.getIsDispAd().equals("0")) {
                inflate.setVisibility(View.GONE);
                add_image.setVisibility(View.GONE);
            } else {
                inflate.setVisibility(View.VISIBLE);
                add_image.setVisibility(View.VISIBLE);
                if (mRecommendCategory != null && mRecommendCategory.getAdimgUrl() != null) {
                    MyProjectApi.getInstance().setGlideImgAndGifTop(mContext, mRecommendCategory.getAdimgUrl(), add_image, R.mipmap.img_default_bigger, 3.9);
                }
            }
        }
    }

    private void initClick() {
        mBackToTopView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setSelection is skipped while the list has no child views yet.
                if (mListView.getChildCount() > 0) {
                    mListView.setSelection(0);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("position====" + position);
                // The item comes from the list's own adapter, so header positions give null and
                // are skipped by the checks below.
                Recommend recommend = (Recommend) parent.getAdapter().getItem(position);
                if (recommend != null) {
                    // Records the clicked item's sortId, which callbackQuery copies from the item
                    // id.
                    Utils.setVisibleId(recommend.sortId);
                }

                // Opening the detail needs both a channel id and a real item; header clicks do
                // nothing.
                if (Utils.notEmpty(mRecommendCategory.getPid()) && recommend != null) {
                    NaviJump.gotoMerOrWritDetail(mContext, recommend, mRecommendCategory.getPid(), "");
                }
            }
        });

        mListView.setOnScrollListener(new XListView.OnXScrollListener() {

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 需求：回到顶部
                UIUtils.backToTop(mContext, mListView, mBackToTopView);
            }


        });
    }

    /**
     * Banner request for the user's city; the reply goes to advCallback.
     */
    private void loadAdv() {
        GoodsService.getInstance().getRecommendBan(mContext,
                UserPersist.getUserCityId(), "1", advCallback);
    }

    //热门频道的横向列表，结果在 callbackHot
    private void loadHotData() {
        // Hot-list request: the channel is hotPid rather than the current channel, and the reply
        // goes to callbackHot.
        RecommendReq req = new RecommendReq();
        req.channel = hotPid;
        req.isBK = "1";
        req.consumeTag = UserPersist.getCosumTag();
        req.textTag = UserPersist.getTextTag();
        Location location = LocationHelper.getLocation(mContext);
        // Position fields are set only for a non-zero latitude; otherwise they keep the request
        // object's defaults.
        if (location.getLatitude() != 0.0) {
            req.lat = "" + location.getLatitude();
            req.lng = "" + location.getLongitude();
        }
        req.area = UserPersist.getUserCityId();
        req.pageSize = "20";
        if (UserPersist.getUserInfo().getUid() != null) {
            req.userId = UserPersist.getUserInfo().getUid();
        }
        GoodsService.getInstance().getRecommendHotList(mContext, req, callbackHot);
    }

    /**
     * 返现列表
     */
    public void gotoCashbackList() {
        // Switches the tab bar to the channel built from these two values; the tab view handles
        // the switch.
        mCategoryTabView.selectCategory(new ChannelBean("0", "3"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the banner's auto play when the fragment is destroyed; mTopAdsView exists only if
        // a channel was set.
        if (mTopAdsView != null) {
            mTopAdsView.stopAutoPlayer();
        }
    }

    private void loadData(String page) {
        // Stored before the request so callbackQuery can tell page 1 (refresh) from later pages.
        mCurrentPage = page;
        LogUtil.e("mCurrentPage===" + mCurrentPage);
        RecommendReq req = new RecommendReq();
        req.channel = mRecommendCategory.getPid();
        req.consumeTag = UserPersist.getCosumTag();
        req.textTag = UserPersist.getTextTag();
        Location location = LocationHelper.getLocation(mContext);
        if (location.getLatitude() == 0.0) {
            req.lat = "";
        } else {
            req.lat = "" + location.getLatitude();
        }
        if (location.getLatitude() == 0.0) {
            req.lng = "";
        } else {
            req.lng = "" + location.getLongitude();
        }

        LogUtil.e("获取定位req.lat==" + req.lat);
        LogUtil.e("获取定位req.lng==" + req.lng);

        req.category = "";
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        req.pageSize = "20";
        req.tradingArea = "";
        if (UserPersist.getUserInfo().getUid() != null) {
            req.userId = UserPersist.getUserInfo().getUid();
        }
        req.consumeTagS = "";
        req.textTagS = "";
        // Cursor values saved from the previous reply are sent back unchanged; action says whether
        // this is a refresh or a load-more.
        req.maxId = maxId;
        req.newMaxId = newMaxId;

        req.allPage = allPage;
        req.totalPage = totalPage;
        req.action = action;//xlistview下拉刷新的标记：下拉刷新传1，上拉加载传0
        GoodsService.getInstance().getRecommendNewList(mContext, req,
                callbackQuery);
    }

    /**
     * Handles every main-list reply: it stops the progress dialog and list indicators first, so
     * they stop on failure too.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (model.isSuccess()) {
                RecommendNewModel recommendnewModel = (RecommendNewModel) model;
                RecommendBean recommendBean = (recommendnewModel).data;
                if (recommendBean != null) {

                    if (Utils.notEmpty(recommendBean.maxId)) {
                        maxId = recommendBean.maxId;
                    }
                    if (Utils.notEmpty(recommendBean.newMaxId)) {
                        newMaxId = recommendBean.newMaxId;
                    }
                    if (Utils.notEmpty(recommendBean.allPage)) {
                        allPage = recommendBean.allPage;
                    }
                    if (Utils.notEmpty(recommendBean.totalPage)) {
                        totalPage = recommendBean.totalPage;
                    }

                    List<Recommend> recommendList = recommendBean.result;
                    // Top items get sortId from their id and the current time as timeFresh, like
                    // page-1 items.
                    if (mRecommendTopList != null && mRecommendTopList.size() > 0) {
                        for (int i = 0; i < mRecommendTopList.size(); i++) {
                            mRecommendTopList.get(i).sortId = mRecommendTopList.get(i).id;
                            mRecommendTopList.get(i).timeFresh = System.currentTimeMillis();
                        }
                    }
                    LogUtil.e("topsize====" + topSize);
                    if (recommendList != null && recommendList.size() > 0) {
                        // Page 1 goes in at the front and earlier items stay behind it, e.g.
                        // topSize 2 and 20 results give T1, T2, R1..R20 and then the older
                        // entries.
                        if ("1".equals(mCurrentPage)) {
                            for (int i = 0; i < recommendList.size(); i++) {
                                recommendList.get(i).sortId = recommendList.get(i).id;
                                recommendList.get(i).timeFresh = System.currentTimeMillis();
                            }
                            if (topSize >= 1) {
                                mRecommendList.addAll(0, mRecommendTopList);
                                mRecommendList.addAll(topSize, recommendList);
                            } else {
                                mRecommendList.addAll(0, recommendList);
                            }
                            // Only refreshes started by the user show the count of new items in
                            // the notice bar.
                            if (!isFirst) {
                                tv_top_visible.setText("又发现了" + recommendList.size() + "条新内容");
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            // Each later page is stamped further in the past: timeFresh goes 0 to
                            // 30 min, then 60 min, then grows by 60 min per page (120, 180 ...),
                            // and items get the current time minus that offset.
                            if (timeFresh < 1800000L) {
                                timeFresh = 1800000L;
                            } else if (timeFresh >= 1800000L && timeFresh < 3600000L) {
                                timeFresh = 3600000L;
                            } else if (timeFresh >= 3600000L) {
                                timeFresh = timeFresh + 3600000L;
                            }
                            for (int i = 0; i < recommendList.size(); i++) {
                                recommendList.get(i).sortId = recommendList.get(i).id;
                                recommendList.get(i).timeFresh = System.currentTimeMillis() - timeFresh;
                            }
                            // Later pages are added at the end, after everything loaded so far.
                            mRecommendList.addAll(recommendList);

                        }
                    } else {

                        // An empty page 1 still puts the top items back, since the top reply
                        // removed them before this request.
                        if ("1".equals(mCurrentPage)) {
                            if (topSize >= 1) {
                                mRecommendList.addAll(0, mRecommendTopList);
                            }
                            if (!isFirst) {
                                tv_top_visible.setText("没有新内容啦");
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            // An empty later page steps mCurrentPage back, so the next load-more
                            // asks for the same page again.
                            if (Integer.valueOf(mCurrentPage) > 1) {
                                mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                                MyToast.show("没有更多数据！");
                            }

                        }
                    }

                    // The adapter gets the list and topSize only when there is something to show.
                    if (mRecommendList != null && mRecommendList.size() > 0) {
                        mAdapter.setData(topSize, mRecommendList);

                    }

                    // The channel's isDispTitle value is passed to the adapter to switch the hot
                    // title.
                    if (mRecommendCategory != null && mRecommendCategory.getIsDispTitle() != null) {
                        String isDispTitle = mRecommendCategory.getIsDispTitle();
                        mAdapter.setVisibleHot(isDispTitle);
                    }

                    // After page 1 the list is invalidated and scrolled to the top so the newly
                    // inserted items are in view.
                    if ("1".equals(mCurrentPage)) {
                        mAdapter.notifyDataSetInvalidated();
                        if (mListView.getChildCount() > 0) {
                            mListView.setSelection(0);
                        }
                    }
                }
            } else {
                // A failed later page steps mCurrentPage back one, so the next load-more asks for
                // the same page again.
                if (!"1".equals(mCurrentPage)) {
                    mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                }
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Hot-list reply handler: it passes the hot items and hotPid to the adapter, which shows them
     * beside the main list.
     */
    private ModelBase.OnResult callbackHot = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            RecommendModel recommendModel = (RecommendModel) model;
            if (recommendModel.isSuccess()) {
                List<Recommend> recommendList = recommendModel.getRecommendList();
                mAdapter.setHorList(recommendList, hotPid);
                if (mRecommendList.size() <= 0 && recommendList.size() <= 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    /**
     * Message 0 expands the notice bar from 0 to measuredHeight and schedules message 1 one second
     * later, which collapses it back to 0.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimalUtil.startAnimalTime(tv_top_visible, 0, measuredHeight);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    AnimalUtil.startAnimalTime(tv_top_visible, measuredHeight, 0);
                    break;


            }
        }
    };
    /**
     * Offset in milliseconds subtracted from the current time for later-page items; it starts at 0
     * and only grows.
     */
    private long timeFresh = 0;

    /**
     * Stops both pull indicators and sets the refresh label; mListView is null before
     * onCreateView.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Redraws the adapter, then fetches the user's tags; a non-empty joined tag string replaces
     * the stored one and an empty one leaves it, and later requests read the stored tags.
     */
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        new GetTagCallBack().getTag(new InterfaceTag() {
            @Override
            public void getTag(List<String> consumTag, List<String> textTag) {
                if (!Utils.notEmpty(Utils.ListToString(consumTag))) {
                } else {
                    UserPersist.setCosumTag(Utils.ListToString(consumTag));
                }

                if (!Utils.notEmpty(Utils.ListToString(textTag))) {
                } else {
                    UserPersist.setTextTag(Utils.ListToString(textTag));
                }

            }
        });
    }

    //fragment恢复不可见状态的时候，或者fragment暂停了
    @Override
    public void onPause() {
        super.onPause();
    }

}
