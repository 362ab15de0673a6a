/*
 * Shows a paged, pull-to-refresh list of recommended items for one channel, which can be filtered
 * by merchant category and by trade area picked from two popup windows. lazyLoad resets the paging
 * cursors and filters, rebuilds the adapter and popups, asks for the filter trees through popData
 * and for the first page through loadTag and loadData. Every list request goes through
 * GoodsService and comes back in callbackQuery. That callback stores the server's paging cursors
 * for the next request, puts page 1 results at the front and later pages at the end of the shared
 * mRecommendList, then hands the list to the adapter. Choosing a filter or pulling to refresh asks
 * for page 1 again, and loading more asks for mCurrentPage + 1.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.interfaces.InterfaceNextClass;
import com.dortatix.ticket.activity.interfaces.InterfaceNextLocation;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.models.MerClassBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.RecommendBean;
import com.dortatix.ticket.activity.models.RecommendNewModel;
import com.dortatix.ticket.activity.models.TradeClassModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Recommend;
import com.dortatix.ticket.activity.models.pojo.RecommendReq;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.AnimalUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ShoppingItemListAdapter;
import com.dortatix.ticket.activity.views.widgets.popupwindow.ClassPopupWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.LocationPopupWindow;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with a ChannelBean by the one-argument constructor; with the no-argument constructor
 * mChannelBean stays null, channelId stays "" and item clicks never navigate.
 */
@SuppressLint("ValidFragment")
public class ItemDefineListFragment extends LazyFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    XListView mListView;
    private ShoppingItemListAdapter mAdapter;
    /**
     * Accumulated rows shown by the adapter; cleared by lazyLoad and by each filter change but not
     * by pull-to-refresh, whose page 1 results are inserted at the front.
     */
    private List<Recommend> mRecommendList = new ArrayList<Recommend>();
    /**
     * Page number kept as a string; loadData sets it before each request, callbackQuery compares
     * it with "1" to choose prepend or append, and onLoadMore parses it to get the next page.
     */
    private String mCurrentPage = "1";
    private Context mContext;
    /**
     * Sent as the request channel and passed to detail navigation; lazyLoad sets it from indexType
     * for the hot channel and from pid otherwise.
     */
    private String channelId = "";

    /**
     * Id of the chosen category child, sent as req.category; "" means no category filter.
     */
    private String classPopu = "";
    /**
     * Id of the chosen trade area child, sent as req.tradingArea; "" means no area filter.
     */
    private String tradPopu = "";
    // 热门频道标记，传给列表适配器
    private boolean isHot = true;


    /**
     * Set once the views are inflated; lazyLoad returns early until this and the inherited
     * visibility flag are both true.
     */
    private boolean isPrepared = false;

    /**
     * The *All lists are the objects handed to the popups; setAllClass and setAllTrade refill them
     * from popClassRes and popTradeRes, which are built from the server response.
     */
    List<MerClassBean> popClassResAll = new ArrayList<MerClassBean>();
    List<MerClassBean> popClassRes = new ArrayList<MerClassBean>();
    List<MerClassBean> popTradeResAll = new ArrayList<MerClassBean>();
    List<MerClassBean> popTradeRes = new ArrayList<MerClassBean>();

    /**
     * Handles the category and trade area tree: each top-level entry gets a "全部" child at index 0
     * carrying the parent's merchantId, so picking it filters by the whole parent. For example, a
     * parent with id "12" and children [A, B] becomes [全部(12), A, B]. The entries are appended
     * after the single top "全部" entry added by addTopAllClassAndTrade.
     */
    private ModelBase.OnResult tradeClassCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            TradeClassModel tradeClassModel = (TradeClassModel) model;
            if (tradeClassModel.isSuccess()) {
                if (tradeClassModel != null && tradeClassModel.getData() != null) {
                    if (tradeClassModel.getData().getMerClass() != null) {
                        List<MerClassBean> merClass = tradeClassModel.getData().getMerClass();
                        for (int i = 0; i < merClass.size(); i++) {
                            Child child = new Child();
                            child.setId(merClass.get(i).getMerchantId());
                            child.setName("全部");
                            merClass.get(i).getChild().add(0, child);
                        }
                        popClassRes.addAll(merClass);
                    }
                    if (tradeClassModel.getData().getTradeArea() != null) {
                        List<MerClassBean> tradeArea = tradeClassModel.getData().getTradeArea();
                        for (int i = 0; i < tradeArea.size(); i++) {
                            Child child = new Child();
                            child.setId(tradeArea.get(i).getMerchantId());
                            child.setName("全部");
                            tradeArea.get(i).getChild().add(0, child);
                        }
                        popTradeRes.addAll(tradeArea);
                    }
                }
                // Runs on every successful response, so the popups are refreshed even when the
                // response carries no data and only the top "全部" entry is present.
                setAllClass();
                setAllTrade();

            } else {
                MyToast.show(model.resultMsg);

            }
        }
    };
    /**
     * maxId, newMaxId, allPage and totalPage are cursors taken from the last response and echoed
     * in the next request; callbackQuery only overwrites one when the response value is non-empty.
     */
    private String maxId = "";
    private String newMaxId = "";
    private String allPage = "";
    private String totalPage = "";
    private String action = "1";

    public ItemDefineListFragment() {
    }

    ChannelBean mChannelBean;

    /**
     * Keeps the channel whose type, indexType and pid lazyLoad reads to pick the channel id and
     * whether the filter bar shows.
     */
    @SuppressLint("ValidFragment")
    public ItemDefineListFragment(ChannelBean channelBean) {
        mChannelBean = channelBean;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is used for the adapter, location lookup, dialogs and the location service, so
        // it must be set before lazyLoad runs.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shopping_item_list, null);
        initView(view);
        // isPrepared is set before lazyLoad so a fragment that is already visible loads at once;
        // otherwise the load waits for the visibility change.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        LogUtil.e("自定义频道开始onResume");
        MobclickAgent.onPageStart("ItemDefineListFragment"); //统计页面
        LogUtil.e("自定义频道开始onPause");
        MobclickAgent.onPageEnd("ItemDefineListFragment"); //统计页面

        {
            classPopu = "";
            tradPopu = "";
            mRecommendList.clear();
            maxId = "";
            newMaxId = "";
            allPage = "";
            totalPage = "";
            action = "1";
            timeFresh = 0;
            checkbox_location.setText("全部商圈");
            checkbox_class.setText("全部分类");
            // A new adapter is made on each pass, so rows from a previous visit are not shown.
            initAdapter();
            initPopupWindow();
            if (mChannelBean != null) {
                // Hot channel is channelType "0" with indexType "1": the filter bar is hidden and
                // channelId becomes indexType. Any other channel shows the filter bar and uses its
                // pid.
                if (mChannelBean.getChannelType() != null
                        && mChannelBean.getChannelType().equals("0") && mChannelBean.getIndexType().equals("1")) {
                    lin_week.setVisibility(View.GONE);
                    lins.setVisibility(View.GONE);
                    channelId = mChannelBean.getIndexType();
                    isHot = true;
                } else {
                    lin_week.setVisibility(View.GONE);
                    lins.setVisibility(View.VISIBLE);
                    channelId = mChannelBean.getPid();
                    isHot = false;
                }
            }
            // Order matters: initClick uses the popups built above, and addTopAllClassAndTrade
            // must run before popData so the server entries land after the top "全部" entry.
            initClick();
            addTopAllClassAndTrade();
            popData();
            loadTag();
        }
    }

    /**
     * Looks up the views and collapses the banner; isFirst starts true so no banner is shown
     * before the user pulls to refresh.
     */
    private void initView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        lin_week = (LinearLayout) view.findViewById(R.id.lin_week);
        lins = (LinearLayout) view.findViewById(R.id.lins);
        checkbox_location = (CheckBox) view.findViewById(R.id.checkbox_location);
        checkbox_class = (CheckBox) view.findViewById(R.id.checkbox_class);
        lins_checkbox_loc = (LinearLayout) view.findViewById(R.id.lins_checkbox_loc);
        lins_checkbox_class = (LinearLayout) view.findViewById(R.id.lins_checkbox_class);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView = view.findViewById(R.id.empty_view);
        mListView = (XListView) view.findViewById(R.id.list);
        tv_top_visible = (TextView) view.findViewById(R.id.tv_top_visible);

        isFirst = true;
        initTopLayout();
    }

    /**
     * Enables pull-to-load-more and wires the refresh and load-more listener below.
     */
    private void initAdapter() {
        mAdapter = new ShoppingItemListAdapter(mContext);
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
    }

    private String conTag;
    private String txtTag;

    /**
     * Reads the consume and text tags stored for the user, sends them with every request, then
     * loads page 1.
     */
    private void loadTag() {
        conTag = UserPersist.getCosumTag();
        txtTag = UserPersist.getTextTag();
        {
            loadData("1");
        }
    }

    /**
     * Puts one MerClassBean with empty id and name "全部" at the head of both lists; the same
     * instance is shared, and its empty id matches the "" that means no filter.
     */
    private void addTopAllClassAndTrade() {
        popClassRes.clear();
        popTradeRes.clear();
        MerClassBean merClassBean = new MerClassBean();
        merClassBean.setMerchantId("");
        merClassBean.setMerchantName("全部");
        popClassRes.add(merClassBean);
        popTradeRes.add(merClassBean);
    }

    /**
     * Requests the category and trade area tree for the user's city; the result arrives in
     * tradeClassCallback.
     */
    private void popData() {
        GoodsService.getInstance().getTradeAndClass(UserPersist.getUserCityId(), tradeClassCallback);
    }

    /**
     * Also called each time the category popup opens, so the popup list is refilled from
     * popClassRes.
     */
    public void setAllClass() {
        popClassResAll.clear();
        popClassResAll.addAll(popClassRes);
        classPopupWindow.initPopClassList(popClassResAll);
    }

    /**
     * Same as setAllClass, for the trade area popup.
     */
    public void setAllTrade() {
        popTradeResAll.clear();
        popTradeResAll.addAll(popTradeRes);
        locationPopupWindow.initPopLocationList(popTradeResAll);
    }

    private ClassPopupWindow classPopupWindow;
    private LocationPopupWindow locationPopupWindow;

    /**
     * Creates both popups and wires their listeners: dismissing turns the checkbox arrow back
     * down, and a selection applies the filter and reloads.
     */
    private void initPopupWindow() {
        classPopupWindow = new ClassPopupWindow(getActivity());
        locationPopupWindow = new LocationPopupWindow(getActivity());
        classPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                classPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_class);

            }
        });
        locationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                locationPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_location);

            }
        });
        // A null child clears the category filter and shows the given name. A "全部" child shows the
        // parent name but still filters by the parent id it carries. Any other child shows its own
        // name and filters by its id.
        classPopupWindow.setInterFaceNextClass(new InterfaceNextClass() {

            @Override
            public void setClassListner(String name, Child child) {
                if (child == null) {
                    checkbox_class.setText(name);
                    classPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_class.setText(name);
                    } else {
                        checkbox_class.setText(child.getName());
                    }
                    classPopu = child.getId();
                }
                // The list is cleared because page 1 results are prepended; without this, rows for
                // the new filter would sit above rows for the old one. timeFresh returns to 0 so
                // load-more offsets start again.
                mRecommendList.clear();
                maxId = "";
                newMaxId = "";
                allPage = "";
                totalPage = "";
                action = "1";
                timeFresh = 0;
                loadData("1");
                // Unchecking does not reopen the popup, because onCheckedChanged only acts when
                // the box becomes checked.
                checkbox_class.setChecked(false);
                classPopupWindow.dismiss();
                classPopupWindow.refreshAdapter();
            }
        });
        // Same flow as the category listener, applied to the trade area filter and tradPopu.
        locationPopupWindow.setInterFaceNextLocation(new InterfaceNextLocation() {

            @Override
            public void setClassListner(String name, Child child) {
                if (child == null) {
                    checkbox_location.setText(name);
                    tradPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_location.setText(name);
                    } else {
                        checkbox_location.setText(child.getName());
                    }
                    tradPopu = child.getId();
                }
                mRecommendList.clear();
                maxId = "";
                newMaxId = "";
                allPage = "";
                totalPage = "";
                action = "1";
                timeFresh = 0;
                loadData("1");
                checkbox_location.setChecked(false);
                locationPopupWindow.dismiss();
                locationPopupWindow.refreshAdapter();
            }
        });

    }

    private LinearLayout lin_week;
    private LinearLayout lins;
    private CheckBox checkbox_location;
    private CheckBox checkbox_class;
    private LinearLayout lins_checkbox_loc;
    private LinearLayout lins_checkbox_class;

    private void initClick() {
        checkbox_class.setOnCheckedChangeListener(this);
        checkbox_location.setOnCheckedChangeListener(this);
        // The row containers forward clicks to the checkboxes via onClick.
        lins_checkbox_loc.setOnClickListener(this);
        lins_checkbox_class.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item is read from the list's own adapter by position, and its sortId is
                // recorded through Utils.setVisibleId before navigation.
                Recommend recommend = (Recommend) parent.getAdapter().getItem(position);
                if (recommend != null) {
                    Utils.setVisibleId(recommend.sortId);
                }
                // Navigation needs a non-empty rtype on the item and a non-empty channelId.
                if (recommend != null && Utils.notEmpty(recommend.rtype) && Utils.notEmpty(channelId)) {
                    NaviJump.gotoMerOrWritDetail(getActivity(), recommend, channelId, "");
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * 加载数据
     */
    private void loadData(String page) {
        mCurrentPage = page;
        LogUtil.e("mCurrentPage===" + mCurrentPage);
        RecommendReq req = new RecommendReq();
        req.channel = channelId;
        req.consumeTag = conTag;
        req.textTag = txtTag;
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of 0 is taken as no location fix, and then both lat and lng are sent as "".
        if (location.getLatitude() == 0) {
            req.lat = "";
        } else {
            req.lat = location.getLatitude() + "";
        }
        if (location.getLatitude() == 0) {
            req.lng = "";
        } else {
            req.lng = location.getLongitude() + "";
        }
        req.category = classPopu;
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        // Fixed page size of 20 items per request.
        req.pageSize = "20";
        req.tradingArea = tradPopu;
        // userId is only set when the stored user has a uid.
        if (UserPersist.getUserInfo().getUid() != null) {
            req.userId = UserPersist.getUserInfo().getUid();
        }
        req.consumeTagS = "";
        req.textTagS = "";
        req.maxId = maxId;
        req.newMaxId = newMaxId;
        req.allPage = allPage;
        req.totalPage = totalPage;
        req.action = action;
        GoodsService.getInstance().getRecommendNewList(mContext, req, callbackQuery);
    }

    private TextView tv_top_visible;
    private int measuredHeight;
    /**
     * Message 0 expands the banner from height 0 to measuredHeight and schedules message 1 one
     * second later, which collapses it again.
     */
    private Handler mHandler = new Handler() {

        @Override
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
     * measure(0, 0) asks for the natural height without limits, which is kept for the animation;
     * the height is then set to 0 so the banner starts hidden.
     */
    private void initTopLayout() {
        tv_top_visible.measure(0, 0);
        measuredHeight = tv_top_visible.getMeasuredHeight();
        tv_top_visible.getLayoutParams().height = 0;
        tv_top_visible.requestLayout();
    }

    protected View emptyView;
    /**
     * Cleared by a pull-to-refresh so later page 1 responses show the banner; set back to true
     * whenever a filter popup opens.
     */
    private boolean isFirst = true;

    /**
     * Offset in milliseconds subtracted from the current time when stamping load-more rows.
     */
    private long timeFresh = 0;

    /**
     * On every response the progress dialog and the refresh and load-more indicators are stopped
     * first, whether or not the request succeeded.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (model.isSuccess()) {
                RecommendNewModel recommendnewModel = (RecommendNewModel) model;
                RecommendBean recommendBean = recommendnewModel.data;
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
                    if (recommendList != null && recommendList.size() > 0) {
                        // Page 1 rows are stamped with the current time and inserted at the front.
                        // For example, with 20 rows shown, a refresh returning 5 gives 25 rows,
                        // the new 5 on top and the banner "又发现了5条新内容".
                        if ("1".equals(mCurrentPage)) {
                            for (int i = 0; i < recommendList.size(); i++) {
                                recommendList.get(i).sortId = recommendList.get(i).id;
                                recommendList.get(i).timeFresh = System.currentTimeMillis();
                            }
                            mRecommendList.addAll(0, recommendList);
                            if (!isFirst) {
                                tv_top_visible.setText("又发现了" + recommendList.size() + "条新内容");
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            // Each load-more response pushes older items further back in time. The
                            // offset goes 0 → 1,800,000 ms (30 min), then 3,600,000 ms (1 h), then
                            // +1 h per page (7,200,000, 10,800,000, …). The filter callbacks
                            // reset timeFresh to 0, so each filter starts again at 30 min.
                            if (timeFresh < 30 * 60 * 1000) {

                                timeFresh = 30 * 60 * 1000;


                            } else if (timeFresh >= 30 * 60 * 1000 && timeFresh < 60 * 60 * 1000) {

                                timeFresh = 60 * 60 * 1000;

                            } else if (timeFresh >= 60 * 60 * 1000) {
                                timeFresh = timeFresh + (60 * 60 * 1000);
                            }
                            // sortId copies the item id, which the click handler later records.
                            for (int i = 0; i < recommendList.size(); i++) {
                                recommendList.get(i).sortId = recommendList.get(i).id;
                                recommendList.get(i).timeFresh = System.currentTimeMillis() - timeFresh;
                            }
                            mRecommendList.addAll(recommendList);

                        }
                    } else {
                        // An empty page 1 only shows the "no new content" banner after a user
                        // pull, one second later.
                        if ("1".equals(mCurrentPage)) {
                            if (!isFirst) {
                                tv_top_visible.setText("没有新内容啦");
                                mHandler.sendEmptyMessageDelayed(0, 1000);
                            }
                        } else {
                            // An empty later page moves mCurrentPage back by one, so the next
                            // load-more asks for the same page again.
                            if (Integer.valueOf(mCurrentPage) > 1) {
                                mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                                MyToast.show("没有更多数据！");
                            }
                        }
                    }
                    // The adapter always gets the full shared list. On page 1 it is invalidated
                    // and scrolled to the top so prepended rows are seen.
                    if (mRecommendList != null) {

                        if (mRecommendList.size() > 0) {
                            mAdapter.setData(mRecommendList, isHot, false);
                        } else {
                            // 没有数据时候
                            mAdapter.setData(mRecommendList, isHot, false);
                        }
                        if ("1".equals(mCurrentPage)) {
                            mAdapter.notifyDataSetInvalidated();
                            if (mListView.getChildCount() > 0) {
                                mListView.setSelection(0);
                            }
                        }
                        // The empty view shows only when the accumulated list has no rows.
                        if (mRecommendList.size() > 0) {
                            emptyView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Stops both indicators so the list accepts the next pull, and sets the refresh time label.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Pull-to-refresh starts BdLocationService, shows a progress dialog and reloads page 1.
     */
    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            Intent intent = new Intent(mContext, BdLocationService.class);
            mContext.startService(intent);
            DialogUtil.showProgressDialog(mContext);
            loadData("1");
            isFirst = false;

        }

        @Override
        public void onLoadMore() {
            // Asks for the next page: "3" becomes "4". If page 4 comes back empty, callbackQuery
            // moves mCurrentPage back to "3".
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData(page + "");
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_location:
                if (checkbox_location.isChecked()) {
                    checkbox_location.setChecked(false);
                    checkbox_class.setChecked(false);
                    setAllTrade();
                    isFirst = true;
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_location);
                    locationPopupWindow.show(lins);
                }
                break;
            case R.id.checkbox_class:
                if (checkbox_class.isChecked()) {
                    checkbox_location.setChecked(false);
                    checkbox_class.setChecked(false);
                    setAllClass();
                    isFirst = true;
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_class);
                    classPopupWindow.show(lins);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lins_checkbox_loc:
                checkbox_location.setChecked(true);
                break;
            case R.id.lins_checkbox_class:
                checkbox_class.setChecked(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Redraws the rows from the current data when the fragment comes back to the
            // foreground.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
