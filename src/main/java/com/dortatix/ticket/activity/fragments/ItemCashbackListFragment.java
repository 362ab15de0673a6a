/*
 * A channel page that lists merchants ordered by cashback, twenty per page, with pull-to-refresh
 * and pull-up paging. Loading starts in lazyLoad, which needs both the view and the visible flag
 * from LazyFragment. loadData records the page in mCurrentPage and sends the request. The shared
 * callback then uses that page to replace or extend mCashDataList. On an empty or failed page it
 * steps the counter back. Item taps open merchant details with the channel's pid.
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

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.location.LocationHelper;
import com.dortatix.ticket.activity.models.BaseMerchantBean;
import com.dortatix.ticket.activity.models.BaseMerchantModel;
import com.dortatix.ticket.activity.models.ChannelBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.MerchantCashbackReq;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.views.adapters.ItemCashbackListAdapter;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 返现频道：按返现力度排列的商家
 */
@SuppressLint("ValidFragment")
public class ItemCashbackListFragment extends LazyFragment {

    /**
     * Set in onAttach and used for the adapter, the location, the requests and the location
     * service.
     */
    private Context mContext;
    /**
     * The last requested page, kept as a string. The callback reads it to choose between replacing
     * and appending.
     */
    private String mCurrentPage = "1";
    XListView mListView;
    private ItemCashbackListAdapter mAdapter;
    private List<BaseMerchantBean> mCashDataList = new ArrayList<BaseMerchantBean>();
    protected View emptyView;
    /**
     * This is null when the no-argument constructor is used; then nothing loads and item taps are
     * ignored.
     */
    ChannelBean mRecommendCategory;
    /**
     * Visibility can be reported before onCreateView runs, so lazyLoad waits until the list view
     * exists.
     */
    private boolean isPrepared = false;

    public ItemCashbackListFragment() {
    }

    @SuppressLint("ValidFragment")
    public ItemCashbackListFragment(ChannelBean mRecommendCategory) {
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
        emptyView = view.findViewById(R.id.empty_view);
        // 返现频道不用分类、商圈筛选
        view.findViewById(R.id.lins).setVisibility(View.GONE);
        view.findViewById(R.id.lin_week).setVisibility(View.GONE);
        View tv_top_visible = view.findViewById(R.id.tv_top_visible);
        // The top spacer is collapsed to zero height instead of being hidden.
        tv_top_visible.getLayoutParams().height = 0;
        mListView = (XListView) view.findViewById(R.id.list);
        isPrepared = true;
        // This covers the case where the page became visible before its view was created.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        LogUtil.e("返现频道开始onResume");
        // The start and end are recorded together each time the page loads, not paired with how
        // long the page is visible.
        MobclickAgent.onPageStart("ItemCashbackListFragment");
        MobclickAgent.onPageEnd("ItemCashbackListFragment");
        // Every lazyLoad builds a new adapter, so returning to the tab redraws from an empty
        // adapter until the page 1 reply arrives.
        initAdapter();
        if (mRecommendCategory != null) {
            loadData("1");
        }
    }

    private void initAdapter() {
        mAdapter = new ItemCashbackListAdapter(mContext);
        mListView.setPullLoadEnable(true);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseMerchantBean merchant = (BaseMerchantBean) parent.getAdapter().getItem(position);
                if (merchant != null && mRecommendCategory != null) {
                    NaviJump.gotoMerOrWritDetailIdTag(getActivity(),
                            merchant.id, merchant.consumeTag, merchant.textTag,
                            merchant.rtype, mRecommendCategory.getPid(), merchant.distance, "");
                }
            }
        });
    }

    //加载数据
    private void loadData(String page) {
        // The page is stored before sending because the callback has no other way to know which
        // page replied.
        mCurrentPage = page;
        MerchantCashbackReq req = new MerchantCashbackReq();
        req.navigation = "1";//1为返现力度最大
        req.consumeTag = UserPersist.getCosumTag();
        req.textTag = UserPersist.getTextTag();
        Location location = LocationHelper.getLocation(mContext);
        // A latitude of exactly 0 is treated as no location, and lat/lng are then left off the
        // request.
        if (location.getLatitude() != 0) {
            req.lat = location.getLatitude() + "";
            req.lng = location.getLongitude() + "";
        }
        req.area = UserPersist.getUserCityId();
        req.pageNo = page;
        req.pageSize = "20";
        req.userId = UserPersist.getUserInfo().getUid();
        GoodsService.getInstance().getRebatesMerListByParam(mContext, req, callbackQuery);
    }

    /**
     * Both indicators are stopped no matter which one was running, because one callback serves
     * refresh and load-more.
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
            // A location refresh is started, but the page 1 request goes out at once with the
            // location already stored. A new position only applies to a later load.
            Intent intent = new Intent(mContext, BdLocationService.class);
            mContext.startService(intent);
            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // This assumes the last request succeeded or was rolled back; from "3" the next
            // request is "4".
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData(page + "");
        }
    };

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase request) {
            // Indicators and any progress dialog are cleared before success and failure are told
            // apart.
            onLoad();
            DialogUtil.cancelProgressDialog();
            if (request.isSuccess()) {
                List<BaseMerchantBean> data = ((BaseMerchantModel) request).getData();
                if ("1".equals(mCurrentPage)) {
                    // Only a page 1 reply replaces the list, so a refresh drops older pages.
                    mCashDataList.clear();
                }
                if (data != null && data.size() > 0) {
                    mCashDataList.addAll(data);
                } else if (Integer.valueOf(mCurrentPage) > 1) {
                    // 空页退回上一页，下次上拉再取同一页
                    mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                    MyToast.show("没有更多数据！");
                }
                // The adapter always receives the full accumulated list, not just the new page.
                mAdapter.setData(mCashDataList);
                // The empty view shows only when nothing at all has been loaded.
                emptyView.setVisibility(mCashDataList.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                // Failures also step back, so if page 4 fails the counter returns to 3 and the
                // next pull-up asks for 4 again. Page 1 stays at 1.
                if (Integer.valueOf(mCurrentPage) > 1) {
                    mCurrentPage = (Integer.valueOf(mCurrentPage) - 1) + "";
                }
                MyToast.show(request.resultMsg);
            }
        }
    };
}
