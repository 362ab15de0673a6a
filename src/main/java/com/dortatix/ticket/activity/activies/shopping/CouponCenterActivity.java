/*
 * Shows a paged coupon list fetched by CouponCenterService, filtered by the consume tag, text tag
 * and city read from UserPersist. onResume reloads page 1 each time the screen comes back to the
 * front. Pull-to-refresh and load-more also go through loadData, which records the requested page
 * in mCurrentPage before sending. callback merges the results into list, remembers the last page
 * that loaded, toggles the empty view and load-more, and restores the page on failure. Tapping an
 * unclaimed coupon opens a gift or a privilege details screen, depending on its activity type.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.ForQuitBaseActivity;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeDetailsActivity;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.models.CouponCenterBean;
import com.dortatix.ticket.activity.models.CouponCenterListModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.CouponCenterReq;
import com.dortatix.ticket.activity.services.CouponCenterService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ItemCouponCenterAdapter;
import com.dortatix.ticket.activity.views.widgets.EmptyView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterActivity extends ForQuitBaseActivity {

    private TitleBarView titlebar;
    private EmptyView empty;
    private XListView xlistview;

    private CouponCenterActivity mContext;
    private ItemCouponCenterAdapter mAdapter;
    private List<CouponCenterBean> list = new ArrayList<>();
    private String conTag = "";
    private String txtTag = "";
    /**
     * Page of the most recent request. callback treats it as the page of whichever response it is
     * handling.
     */
    private String mCurrentPage = "1";
    /**
     * Last page that loaded successfully, used to restore mCurrentPage after a failure.
     */
    private String mLoadedPage = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_coupon_center);
        mContext = this;
        initView();
        initAdapter();
    }

    private void initView() {
        titlebar = (TitleBarView) findViewById(R.id.titlebar);
        xlistview = (XListView) findViewById(R.id.xlistview);
        empty = (EmptyView) findViewById(R.id.empty);
        titlebar.setTitle("领券中心");
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponCenterActivity.this.finish();
            }
        });
        titlebar.setRightBtnRes(R.mipmap.money_packg);
        titlebar.setRightBtnTwoVisiable(View.GONE);
        titlebar.setRightBtnVisiable(View.VISIBLE);
        titlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user with no bound mobile number is sent to BindMobileActivity, with
                // bind_mobile_login set to false. Only a user with a number reaches the money
                // screen.
                if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {//空绑定手机
                    Intent i = new Intent(mContext, BindMobileActivity.class);
                    i.putExtra("bind_mobile_login", false);
                    mContext.startActivity(i);
                    return;
                }
                NaviJump.gotoMyMoneyActivity(mContext);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen shows the progress dialog and reloads from page 1. callback
        // dismisses the dialog when the response arrives.
        DialogUtil.showProgressDialog(CouponCenterActivity.this);
        initData();
    }

    private void initAdapter() {
        mAdapter = new ItemCouponCenterAdapter(mContext);
        xlistview.setPullLoadEnable(true);
        xlistview.setAdapter(mAdapter);
        xlistview.setXListViewListener(xlistViewListener);
        xlistview.setOnItemClickListener(itemClickListener);
    }

    private void initData() {
        // The tags are read again on every resume, so values changed elsewhere apply to the next
        // load.
        conTag = UserPersist.getCosumTag();
        txtTag = UserPersist.getTextTag();
        loadData("1");
    }

    private void loadData(String pageNo) {
        mCurrentPage = pageNo;
        CouponCenterReq couponCenterReq = new CouponCenterReq();
        couponCenterReq.consumeTag = conTag;
        couponCenterReq.textTag = txtTag;
        couponCenterReq.area = UserPersist.getUserCityId();
        couponCenterReq.pageNo = pageNo;
        // Each page holds ten coupons. userId falls back to an empty string for a user without a
        // uid.
        couponCenterReq.pageSize = "10";
        couponCenterReq.userId = UserPersist.getUserInfo().getUid() == null ? "" : UserPersist.getUserInfo().getUid();
        CouponCenterService.getInstance().getCoupon(mContext, couponCenterReq, callback);
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog and the list's refresh and load-more indicators are stopped
            // before the result is checked, so they also stop on failure.
            DialogUtil.cancelProgressDialog();
            onLoad();
            if (model.isSuccess()) {
                mLoadedPage = mCurrentPage;
                CouponCenterListModel couponCenterListModel = (CouponCenterListModel) model;
                List<CouponCenterBean> couponCenterList = couponCenterListModel.getData();
                if (mCurrentPage == "1") {
                    list.clear();
                }
                // A page with coupons is appended and load-more stays on. An empty or null page
                // turns load-more off, treating the list as complete, and the empty view shows
                // only when no coupons have been loaded at all.
                if (couponCenterList != null && couponCenterList.size() > 0) {
                    empty.setVisibility(View.GONE);
                    list.addAll(couponCenterList);
                    mAdapter.setData(list);
                    xlistview.setPullLoadEnable(true);
                } else {
                    if (list != null && list.size() > 0) {
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                    xlistview.setPullLoadEnable(false);
                }
            } else {
                // On failure the list, the empty view and the load-more state are all left as they
                // were, and the page goes back to the last one loaded, so a load-more asks again.
                mCurrentPage = mLoadedPage;
                MyToast.show(model.resultMsg);
            }
        }
    };

    private void onLoad() {
        if (xlistview != null) {
            xlistview.stopRefresh();
            xlistview.stopLoadMore();
            xlistview.setRefreshTime("刚刚");
        }
    }

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page "1" with the tags read on the last resume.
            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // The next page comes from the last requested page (after a failure, the last loaded
            // one), so after "2" this requests "3".
            int page = Integer.valueOf(mCurrentPage).intValue();
            page++;
            loadData(page + "");
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CouponCenterBean couponCenterBean = (CouponCenterBean) parent.getAdapter().getItem(position);
            // Rows without a bean or without an activity type are ignored.
            if (couponCenterBean == null || couponCenterBean.getActivityType() == null) {
                return;
            }
            //"2"礼品状态
            if ("2".equals(couponCenterBean.getActivityType())) {
                // Only coupons whose received flag is "0" open a details screen. Type "2" goes to
                // GiftDetailsActivity and every other type to PrivilegeDetailsActivity, both with
                // the bean under "couponcenter".
                if (couponCenterBean.getReceived().equals("0")) {
                    Intent intent = new Intent(CouponCenterActivity.this, GiftDetailsActivity.class);
                    intent.putExtra("couponcenter", couponCenterBean);
                    startActivity(intent);
                }
            } else {
                if (couponCenterBean.getReceived().equals("0")) {
                    Intent intent = new Intent(CouponCenterActivity.this, PrivilegeDetailsActivity.class);
                    intent.putExtra("couponcenter", couponCenterBean);
                    startActivity(intent);
                }
            }

        }
    };
}
