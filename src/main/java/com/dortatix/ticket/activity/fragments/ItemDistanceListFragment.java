/*
 * Lists nearby merchants, filtered by a trade area and a category that the user picks from two
 * popup windows. Once the view is built and visible, lazyLoad resets both filters and wires the
 * adapter, popups and click handlers. It then seeds both filter lists with an "all" entry, asks
 * the server for the city's categories and trade areas, and loads page one if a ChannelBean was
 * supplied. A filter pick or a pull-to-refresh reloads page "1", while load-more asks for the next
 * page. callbackQuery then replaces or appends rows in mCashDataList, and rolls mCurrentPage back
 * when a later page comes back empty or fails.
 */
package com.dortatix.ticket.activity.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.models.BaseMerchantModel;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.Child;
import com.dortatix.ticket.activity.models.MerClassBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.TradeClassModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.MerchantCashbackReq;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ItemDistanceListAdapter;
import com.dortatix.ticket.activity.views.widgets.popupwindow.ClassPopupWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.LocationPopupWindow;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈附近
 */
@SuppressLint("ValidFragment")
public class ItemDistanceListFragment extends LazyFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private Context mContext;
    /**
     * Page number kept as a string; loadData sets it before the request goes out, so callbackQuery
     * reads it to decide whether to replace or append rows.
     */
    private String mCurrentPage = "1";
    XListView mListView;
    private ItemDistanceListAdapter mAdapter;

    /**
     * lins is the anchor both popups are shown under; the two lins_checkbox layouts forward taps
     * to their checkboxes.
     */
    private LinearLayout lins, lins_checkbox_class, lins_checkbox_loc, lin_week;
    private CheckBox checkbox_location, checkbox_class;
    private ClassPopupWindow classPopupWindow;
    private LocationPopupWindow locationPopupWindow;
    private TextView tv_top_visible;
    /**
     * Natural height of tv_top_visible, recorded by initTopLayout before that view is collapsed to
     * zero height.
     */
    private int measuredHeight;

    List<MerClassBean> popClassResAll = new ArrayList<>();// 所有分类
    List<MerClassBean> popClassRes = new ArrayList<>();// 按钮显示 保存当前位置下分类
    /**
     * Trade-area counterparts of the two category lists: popTradeRes is built from the seed "全部"
     * entry plus the server data, and popTradeResAll is the copy handed to locationPopupWindow.
     */
    List<MerClassBean> popTradeResAll = new ArrayList<>();
    List<MerClassBean> popTradeRes = new ArrayList<>();
    private List<BaseMerchantBean> mCashDataList = new ArrayList<BaseMerchantBean>();
    /**
     * Ids of the chosen category and trade area, sent as req.category and req.tradingArea;
     * lazyLoad and a top-level pick with no child reset them to empty.
     */
    private String classPopu = "", tradPopu = "";
    /**
     * Read from UserPersist in loadTag and sent with every request; they stay null until loadTag
     * runs with a non-null mRecommendCategory.
     */
    private String conTag;
    private String txtTag;
    protected View emptyView;
    /**
     * Set only by the one-argument constructor; while it is null, loadTag loads nothing and item
     * clicks do not navigate.
     */
    ChannelBean mRecommendCategory;

    public ItemDistanceListFragment() {
    }

    @SuppressLint("ValidFragment")
    public ItemDistanceListFragment(ChannelBean mRecommendCategory) {
        this.mRecommendCategory = mRecommendCategory;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shopping_item_list, null);
        initView(view);
        // Marks the views as ready before calling lazyLoad, which also needs the inherited
        // isVisible flag to be true before it does anything.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private boolean isPrepared = false;

    /**
     * Guards MobclickAgent so that each onPageStart is matched by exactly one onPageEnd in
     * onPause, however often lazyLoad and onResume run.
     */
    private boolean mPageStarted = false;

    private void startPageTracking() {
        if (!mPageStarted) {
            mPageStarted = true;
            MobclickAgent.onPageStart("ItemDistanceListFragment");
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        LogUtil.e("附近频道开始onResume");
        startPageTracking();
        // The order matters: the adapter must exist before any reply reaches callbackQuery, and
        // the popups must exist before tradeClassCallback calls setAllClass.
        // addTopAllClassAndTrade clears and seeds the lists before popData appends the server
        // entries after the seed.
        classPopu = "";
        tradPopu = "";
        checkbox_location.setText("全部商圈");
        checkbox_class.setText("全部分类");
        initAdapter();
        initPopupWindow();
        initClick();
        addTopAllClassAndTrade();
        popData();
        loadTag();
    }

    private void loadTag() {
        if (mRecommendCategory != null) {
            conTag = UserPersist.getCosumTag();
            txtTag = UserPersist.getTextTag();
            loadData("1");
        }
    }

    private void initView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        lins = (LinearLayout) view.findViewById(R.id.lins);
        lins_checkbox_loc = (LinearLayout) view.findViewById(R.id.lins_checkbox_loc);
        lins_checkbox_class = (LinearLayout) view.findViewById(R.id.lins_checkbox_class);

        lin_week = (LinearLayout) view.findViewById(R.id.lin_week);
        lin_week.setVisibility(View.GONE);

        checkbox_location = (CheckBox) view.findViewById(R.id.checkbox_location);
        checkbox_class = (CheckBox) view.findViewById(R.id.checkbox_class);
        mListView = (XListView) view.findViewById(R.id.list);
        tv_top_visible = (TextView) view.findViewById(R.id.tv_top_visible);
        initTopLayout();
    }

    private void initTopLayout() {
        // measure(0, 0) passes unspecified measure specs, so the view reports its wrap-content
        // height; setting the layout height to 0 then hides it while keeping it in the layout.
        tv_top_visible.measure(0, 0);
        measuredHeight = tv_top_visible.getMeasuredHeight();
        tv_top_visible.getLayoutParams().height = 0;
        tv_top_visible.requestLayout();
    }

    private void initAdapter() {
        mAdapter = new ItemDistanceListAdapter(mContext);
        // Enabling pull-to-load lets XListView call onLoadMore in xlistViewListener.
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
    }

    //附近分类数据
    private void popData() {
        // Requests categories and trade areas for the user's city; the reply is handled in
        // tradeClassCallback.
        GoodsService.getInstance().getTradeAndClass(UserPersist.getUserCityId(), tradeClassCallback);
    }


    /**
     * 弹窗视图
     */
    private void initPopupWindow() {
        classPopupWindow = new ClassPopupWindow(getActivity());
        locationPopupWindow = new LocationPopupWindow(getActivity());
        initPopuWindowClick();
    }

    /**
     * 弹窗单击监听事件
     */
    private void initPopuWindowClick() {
        // Dismissing a popup by any route turns the arrow on its checkbox back to the down icon
        // that onCheckedChanged swapped for the up icon.
        classPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//监听PopupWindow消失事件
            @Override
            public void onDismiss() {//当PopupWindow消失时所做的操作
                classPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_class);
            }
        });
        locationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//监听PopupWindow消失事件
            @Override
            public void onDismiss() {//当PopupWindow消失时所做的操作
                locationPopupWindow.refreshAdapter();
                Utils.setDrwableRight(mContext, R.mipmap.select_down, checkbox_location);
            }
        });

        classPopupWindow.setInterFaceNextClass(new InterfaceNextClass() {// 点击弹窗子目录监听

            @Override
            public void setClassListner(String string, Child child) {
                // A null child is a top-level pick: the label shows the passed string and the
                // category filter is cleared. The "全部" child carries the parent's merchantId (see
                // tradeClassCallback), so picking it under a category with id "12" shows the
                // passed string and sets classPopu to "12".
                if (child == null) {
                    checkbox_class.setText(string);//设置Checkbox的文字
                    classPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_class.setText(string);
                    } else {
                        checkbox_class.setText(child.getName());
                    }
                    classPopu = child.getId();
                }
                // Restarts from page one with the new category; tradPopu is left as it was, so the
                // two filters combine.
                loadData("1");
                // onCheckedChanged ignores the unchecked state, so this does not reopen the popup.
                checkbox_class.setChecked(false);
                classPopupWindow.dismiss();
                classPopupWindow.refreshAdapter();
            }
        });

        locationPopupWindow.setInterFaceNextLocation(new InterfaceNextLocation() {

            @Override
            public void setClassListner(String string, Child child) {//弹窗商圈数据更新
                // Same rules as the category listener, applied to the trade-area filter tradPopu.
                if (child == null) {
                    checkbox_location.setText(string);//设置Checkbox的文字
                    tradPopu = "";
                } else {
                    if ("全部".equals(child.getName())) {
                        checkbox_location.setText(string);
                    } else {
                        checkbox_location.setText(child.getName());
                    }
                    tradPopu = child.getId();
                }
                loadData("1");
                checkbox_location.setChecked(false);
                locationPopupWindow.dismiss();
                locationPopupWindow.refreshAdapter();
            }

        });
    }

    private void initClick() {
        checkbox_class.setOnCheckedChangeListener(this);
        checkbox_location.setOnCheckedChangeListener(this);
        lins_checkbox_class.setOnClickListener(this);
        lins_checkbox_loc.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("position====" + position);
                // Uses the adapter returned by parent rather than mAdapter; rows whose item is
                // null are skipped, and navigation also needs mRecommendCategory for its pid.
                BaseMerchantBean recommend = (BaseMerchantBean) parent.getAdapter().getItem(position);
                if (recommend != null && mRecommendCategory != null) {
                    NaviJump.gotoMerOrWritDetailIdTag(getActivity(),
                            recommend.id, recommend.consumeTag, recommend.textTag,
                            recommend.rtype, mRecommendCategory.getPid(), recommend.distance, "");
                }
            }
        });
    }

    /**
     * 添加---全部选项
     */
    private void addTopAllClassAndTrade() {
        // The lists are cleared first so that repeated lazyLoad calls do not pile up entries; a
        // single MerClassBean with an empty id and the name "全部" heads both lists.
        popClassRes.clear();
        popTradeRes.clear();
        MerClassBean merClassBean = new MerClassBean();
        merClassBean.setMerchantId("");
        merClassBean.setMerchantName("全部");
        popClassRes.add(merClassBean);
        popTradeRes.add(merClassBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //加载数据
    private void loadData(String page) {
        // Stored before the request so that callbackQuery knows which page the reply belongs to.
        mCurrentPage = page;
        LogUtil.e("mCurrentPage===" + mCurrentPage);
        MerchantCashbackReq req = new MerchantCashbackReq();
        req.navigation = "0";//0为附近频道
        req.consumeTag = conTag;
        req.textTag = txtTag;
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of 0 is taken as having no fix; both lat and lng are then sent empty, since
        // both checks test the latitude.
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
        req.tradingArea = tradPopu;
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        // Twenty rows per page; the page number comes from the caller.
        req.pageSize = "20";
        req.userId = UserPersist.getUserInfo().getUid();
        GoodsService.getInstance().getRebatesMerListByParam(mContext, req, callbackQuery);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Copies the current popClassRes into popClassResAll for the popup; it runs when the server
     * data arrives and again each time the category popup opens.
     */
    public void setAllClass() {
        popClassResAll.clear();
        popClassResAll.addAll(popClassRes);
        classPopupWindow.initPopClassList(popClassResAll);
    }

    public void setAllTrade() {
        popTradeResAll.clear();
        popTradeResAll.addAll(popTradeRes);
        locationPopupWindow.initPopLocationList(popTradeResAll);
    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {

            // Starts BdLocationService and reloads page one at once, without waiting for the
            // service, so this request still uses the location LocationHelper already holds.
            Intent intent = new Intent(mContext, BdLocationService.class);
            mContext.startService(intent);

            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // Asks for the next page, e.g. "2" becomes 3. callbackQuery rolls the number back
            // after an empty or failed page, so the next load-more retries the same page.
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData(page + "");
        }
    };

    /**
     * 回调
     */
    private ModelBase.OnResult tradeClassCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase request) {
            // Dismisses any progress dialog shown for this request before the result is examined.
            DialogUtil.cancelProgressDialog();
            TradeClassModel model = (TradeClassModel) request;
            if (request.isSuccess()) {
                if (model != null && model.getData() != null) {
                    if (model.getData().getMerClass() != null) {
                        List<MerClassBean> data = model.getData().getMerClass();
                        // Each category gets a "全部" child at index 0 whose id is the parent's
                        // merchantId, so picking it filters by the whole category; the parents are
                        // appended after the seed entry.
                        for (int i = 0; i < data.size(); i++) {
                            Child child = new Child();
                            child.setId(data.get(i).getMerchantId());
                            child.setName("全部");
                            data.get(i).getChild().add(0, child);
                        }
                        popClassRes.addAll(data);
                    }
                    if (model.getData().getTradeArea() != null) {
                        List<MerClassBean> data2 = model.getData().getTradeArea();
                        for (int i = 0; i < data2.size(); i++) {
                            Child child2 = new Child();
                            child2.setId(data2.get(i).getMerchantId());
                            child2.setName("全部");
                            data2.get(i).getChild().add(0, child2);
                        }
                        popTradeRes.addAll(data2);
                    }
                }

                // Runs even when the data is missing, leaving each popup with only the seed "全部"
                // entry.
                setAllClass();
                setAllTrade();

            } else {
                MyToast.show(request.resultMsg);
            }
        }
    };

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase request) {
            // Stops the list indicators first, so they end on both success and failure.
            onLoad();
            DialogUtil.cancelProgressDialog();
            if (request.isSuccess()) {
                BaseMerchantModel result = (BaseMerchantModel) request;
                List<BaseMerchantBean> data = result.getData();

                // Page one replaces the list. An empty later page steps the number back: a
                // mCurrentPage of "3" with no rows becomes "2", so the next load-more asks for 3
                // again. An empty page one leaves the list empty and shows emptyView.
                if ("1".equals(mCurrentPage)) {
                    mCashDataList.clear();
                }

                if (data != null && data.size() > 0) {
                    mCashDataList.addAll(data);
                } else if (Integer.valueOf(mCurrentPage) > 1) {
                    mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                    MyToast.show("没有更多数据！");
                }
                mAdapter.setData(mCashDataList);

                // Only on page one is the list invalidated and scrolled to the top; rows appended
                // on later pages keep their scroll position.
                if("1".equals(mCurrentPage)){
                    mAdapter.notifyDataSetInvalidated();
                    if(mListView.getChildCount()>0){
                        mListView.setSelection(0);
                    }
                }
                if (mCashDataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed later page is rolled back the same way. A failed page one keeps the
                // rows already held in mCashDataList, because that list is cleared only on
                // success.
                if (Integer.valueOf(mCurrentPage) > 1) {
                    mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                }
                MyToast.show(request.resultMsg);
            }
        }

    };


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked state acts only as a trigger: both boxes are unchecked at once, which fires
        // this listener again with isChecked false, and the if skips that call. The popup list is
        // then refreshed, the arrow turned up, and the popup shown under lins.
        switch (buttonView.getId()) {
            case R.id.checkbox_location:
                if (checkbox_location.isChecked()) {
                    checkbox_location.setChecked(false);

                    checkbox_class.setChecked(false);

                    setAllTrade();
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_location);
                    locationPopupWindow.show(lins);
                }
                break;
            case R.id.checkbox_class:
                if (checkbox_class.isChecked()) {
                    checkbox_location.setChecked(false);

                    checkbox_class.setChecked(false);

                    setAllClass();
                    Utils.setDrwableRight(mContext, R.mipmap.select_up, checkbox_class);
                    classPopupWindow.show(lins);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Checking the box routes the tap through onCheckedChanged, which opens the matching
        // popup.
        switch (v.getId()) {
            case R.id.lins_checkbox_loc:
                // 点击checkbox父布局使checkbox跟着变化
                checkbox_location.setChecked(true);
                break;
            case R.id.lins_checkbox_class:
                // 点击checkbox父布局使checkbox跟着变化
                checkbox_class.setChecked(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tracking after a pause, but only once the view is ready and visible; the first
        // start comes from lazyLoad.
        if (isPrepared && isVisible) {
            startPageTracking();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page only if it was started, and clears the flag so the next start is accepted.
        if (mPageStarted) {
            LogUtil.e("附近频道中断onPause");
            MobclickAgent.onPageEnd("ItemDistanceListFragment");
            mPageStarted = false;
        }
    }
}
