/*
 * Follow-list screen. An XListView shows followed items page by page under three header views: a
 * balance and coupon summary, an ad image, and an empty-state placeholder. onResume reloads the ad
 * and page 1. Pull-to-refresh also restarts the location service and reloads the balance, and
 * pull-up asks for the next page. Every list response goes through inerestCallback, which replaces
 * the list on the first page and appends later pages, toggles the placeholder and hands the list
 * to the adapter. mCurrentPage holds the last requested page and steps back when a later page
 * fails.
 */
package com.dortatix.ticket.activity.activies.interest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.shopping.CouponCenterActivity;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.location.BdLocationService;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.BillsBean;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.InerestBean;
import com.dortatix.ticket.activity.models.InerestModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.StartAdvData;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.InterestService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ItemInterestAdapter;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注界面
 */

public class InterestActivity extends ForQuitBaseActivity {

    private ItemInterestAdapter mAdapter;
    private EmptyView emptyView;
    private XListView xlistview;
    private TitleBarView titlebar;
    private InterestActivity mContext;
    /**
     * Last requested page number kept as a string. loadData sets it and onLoadMore adds one to it,
     * so it must always parse as an integer.
     */
    private String mCurrentPage = "1";
    private LinearLayout lins_title;

    private TextView tv_coupon;
    private TextView tv_balance;//余额，优惠券
    private ImageView add_image;
    /**
     * Items gathered across every loaded page; the adapter is given this same list after each
     * successful response.
     */
    private List<InerestBean> inerestList = new ArrayList<InerestBean>();
    /**
     * Formats the balance with exactly two decimals, so 12.5 shows as 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_interest);
        mContext = this;
        initTitle();
        initView();
        initAdapater();
        initAddView();
    }

    private void initTitle() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        titlebar.setLeftBtnVisiable(View.GONE);
        titlebar.setTitle("关注");
        titlebar.setRightBtnTitle("编辑");
        titlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注的编辑页面
                Intent intent = new Intent(InterestActivity.this, InterestCancleActivity.class);
                AnimCommon.set(R.anim.slide_left_inter, R.anim.slide_right_outer);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        // This layout placeholder is hidden here. initAddView later points emptyView at a new
        // header instance, and that header is the one the load callback toggles.
        emptyView.setVisibility(View.GONE);
        xlistview = (XListView) findViewById(R.id.xlistview);
    }

    private void initAdapater() {
        mAdapter = new ItemInterestAdapter(this);
        // Pull-up loading is what triggers xlistViewListener.onLoadMore.
        xlistview.setPullLoadEnable(true);//上拉加载
        xlistview.setAdapter(mAdapter);
        xlistview.setXListViewListener(xlistViewListener);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("position====" + position);
                // The item is read through parent.getAdapter() because the list has header views,
                // so position counts the three headers first. Those headers were added with null
                // data and yield null, which the check skips.
                InerestBean recommend = (InerestBean) parent.getAdapter().getItem(position);
                if (recommend != null) {
                    NaviJump.gotoMerOrWritDetailIdTag(InterestActivity.this, recommend.getSaid(), recommend.getConsumeTag(), recommend.getTextTag(), recommend.getRtype(), "", recommend.getDistance(), "");
                }
            }
        });
        xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                // The adapter is told the list is moving during touch scrolling and flings, and
                // idle when scrolling stops.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        mAdapter.setScrollState(false);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        mAdapter.setScrollState(true);
                        break;
                    case SCROLL_STATE_FLING:
                        mAdapter.setScrollState(true);
                        break;
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final
            int visibleItemCount, final int totalItemCount) {

            }
        });
    }

    private void initAddView() {
        View topview = LayoutInflater.from(this).inflate(R.layout.add_top_interest, null);
        lins_title = (LinearLayout) topview.findViewById(R.id.lins_title);
        tv_coupon = (TextView) topview.findViewById(R.id.tv_coupon);
        tv_balance = (TextView) topview.findViewById(R.id.tv_balance);
        lins_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the balance row opens mobile binding, with bind_mobile_login set to
                // false, when the user has no mobile number; otherwise it opens the money page.
                if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                    Intent intent = new Intent(InterestActivity.this, BindMobileActivity.class);
                    intent.putExtra("bind_mobile_login", false);
                    startActivity(intent);
                } else {
                    NaviJump.gotoMyMoneyActivity(InterestActivity.this);
                }
            }
        });
        // The balance request starts only after tv_coupon and tv_balance are found, because its
        // callback writes into them.
        getTopBalance();
        View inflate = LayoutInflater.from(this).inflate(R.layout.addview_interest_image, null);
        add_image = (ImageView) inflate.findViewById(R.id.add_image);
        add_image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The ad request likewise needs add_image assigned first, since its callback sets that
        // image.
        getTopAdv();
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InterestActivity.this, CouponCenterActivity.class);
                startActivity(intent);
            }
        });

        // Replaces the earlier placeholder with a fresh one, half the screen height tall. The list
        // callback resizes it instead of relying on visibility alone.
        emptyView = new EmptyView(this);
        Utils.setViewHight(emptyView, Utils.getScreenHeight(this) / 2);
        // Header order is fixed: balance summary, then ad image, then placeholder, all above the
        // list items.
        xlistview.addHeaderView(topview, null, true);
        xlistview.addHeaderView(inflate, null, true);
        xlistview.addHeaderView(emptyView);
    }

    private void getTopAdv() {
        GoodsService.getInstance().findAdv(mContext, "0", "1", new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    AdsModel adsModel = (AdsModel) model;
                    if (adsModel != null) {
                        StartAdvData advData = adsModel.data;
                        // A new session id in the ad response is stored before the image is
                        // handled.
                        if (advData != null && Utils.notEmpty(advData.newSsid)) {
                            UserPersist.setcssid(advData.newSsid);
                        }
                        if (advData != null && Utils.notEmpty(advData.imgUrl)) {
                            MyProjectApi.getInstance().setGlideImgAndGif(InterestActivity.this, advData.imgUrl, add_image, R.mipmap.img_defalut_bigger, 3.41);
                        } else {
                            // When the response has no image URL, the default picture is shown.
                            add_image.setImageResource(R.mipmap.img_default_bigger);
                        }
                    }
                } else {
                    MyToast.show(model.resultMsg);
                }
            }
        });
    }

    private void getTopBalance() {
        BillsService.getInstance().getMySomething(new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    BillsModel billsModel = (BillsModel) model;
                    if (billsModel != null && billsModel.data != null) {
                        BillsBean billsBean = billsModel.data;
                        if (Utils.notEmpty(billsBean.getAmount())) {
                            // The amount string is parsed and reformatted, so "8" shows as ¥8.00;
                            // a value that is not numeric throws NumberFormatException here.
                            String balance = df.format(Double.parseDouble(billsBean.getAmount()));
                            tv_balance.setText("¥" + balance);
                        }
                        // The coupon count is the sum of the cash-back and cash coupon counts,
                        // each 0 when blank; "2" and "3" show 5.
                        int fx = 0;
                        int xj = 0;
                        if (Utils.notEmpty(billsBean.getFxCouponNum())) {
                            fx = Integer.parseInt(billsBean.getFxCouponNum());//返现
                        }
                        if (Utils.notEmpty(billsBean.getXjCouponNum())) {
                            xj = Integer.parseInt(billsBean.getXjCouponNum());//现金
                        }
                        tv_coupon.setText(String.valueOf(fx + xj));
                    }
                } else {
                    MyToast.show(model.resultMsg);
                }
            }
        });
    }

    //加载关注列表
    public void loadData(String page) {
        // The page is recorded before the request so the callback can tell a first-page response
        // from a later one.
        mCurrentPage = page;
        InterestService.getInstance().getInerestList(mContext, page, inerestCallback);
    }

    private ModelBase.OnResult inerestCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog and both pull indicators are stopped on every response, whether
            // it succeeded or failed.
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (model.isSuccess()) {
                InerestModel inerestModel = (InerestModel) model;
                if (inerestModel != null) {
                    List<InerestBean> inerestBeanList = inerestModel.getData();
                    // Responses to loadData("1") clear the gathered list first, so a refresh
                    // replaces the items rather than adding to them.
                    if (mCurrentPage == "1") {
                        inerestList.clear();
                    }
                    if (inerestBeanList != null && inerestBeanList.size() > 0) {
                        inerestList.addAll(inerestBeanList);
                    }
                    // With items, the placeholder is hidden and shrunk to height 1; with none, it
                    // is shown at half the screen height.
                    if (inerestList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        Utils.setViewHight(emptyView, 1);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        Utils.setViewHight(emptyView, Utils.getScreenHeight(InterestActivity.this) / 2);
                    }
                    mAdapter.setData(inerestList);
                }
            } else {
                MyToast.show(model.resultMsg);
                // A failed later page moves the counter back by one. If page 3 fails, mCurrentPage
                // becomes "2", so the next pull-up asks for page 3 again.
                if (!mCurrentPage.equals("1")) {
                    mCurrentPage = String.valueOf(Integer.valueOf(mCurrentPage) - 1);
                }
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts the location service, then reloads page 1, the ad and the balance.
            Intent intent = new Intent(mContext, BdLocationService.class);
            mContext.startService(intent);
            loadData("1");
            getTopAdv();
            getTopBalance();
        }

        @Override
        public void onLoadMore() {
            // If mCurrentPage is "2", this requests page "3".
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData(page + "");
        }
    };

    /**
     * Ends both pull indicators and stamps the refresh time; it is called first in every list
     * response.
     */
    private void onLoad() {
        if (xlistview != null) {
            xlistview.stopRefresh();
            xlistview.stopLoadMore();
            xlistview.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InterestActivity"); // 统计页面
        MobclickAgent.onResume(this);
        // Each return to the screen fetches the ad and page 1 again behind a progress dialog,
        // which inerestCallback closes. The balance is fetched only at creation and on
        // pull-to-refresh.
        getTopAdv();
        DialogUtil.showProgressDialog(this);
        loadData("1");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InterestActivity");// 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests for this activity are paused only on the main thread and only when the
        // activity is not finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(this).pauseRequests();
        }
    }

}
