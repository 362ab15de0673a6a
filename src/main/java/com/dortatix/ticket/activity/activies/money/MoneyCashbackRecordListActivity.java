/*
 * Shows a user's cashback records in one paged, pull-to-refresh list with three tabs. A tab click
 * or onResume sets mCurrentStatus and calls loadData with page "1". loadData writes the page into
 * the static MoneyCashbackReq.sPageNo and calls the MoneyService method for that status. The reply
 * reaches callback through callbackFor only if that tab is still current. callback then replaces
 * or extends mRecords based on sPageNo and shows or hides the empty view.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CashBackModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Cashback;
import com.dortatix.ticket.activity.models.pojo.MoneyCashbackReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.MoneyService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.MoneyCashbackRecordListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 返现记录列表
 */
public class MoneyCashbackRecordListActivity extends BaseActivity {

    private Context mContext;
    private User mUser;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.tab_recharge_record)
    TextView mRechargeRecordView;
    @Bind(R.id.tab_cash_record)
    TextView mCashRecordView;
    @Bind(R.id.tab_pay_record)
    TextView mPayRecordView;
    @Bind(R.id.list)
    XListView mListView;
    private MoneyCashbackRecordListAdapter mAdapter;
    /**
     * Rows shown for the current tab across all loaded pages; a page "1" reply replaces them and
     * later pages append to them.
     */
    private List<Cashback> mRecords = new ArrayList<Cashback>();
    //状态  充值返现 cashback_recharge;提现返现 cashback_cash;利息返现 cashback_pay
    private String mCurrentStatus = "";

    /**
     * Handles the reply for every tab. It stops the list's refresh and load-more indicators first,
     * so they end on success and failure alike.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            CashBackModel cashbackModel = (CashBackModel) model;
            if (cashbackModel.isSuccess()) {
                List<Cashback> dataList = cashbackModel.getCashbackList();
                if (dataList != null) {
                    // sPageNo is the page set by the last loadData, so "1" marks a refresh or tab
                    // switch, and the previous rows are dropped before the new ones are added.
                    if ("1".equals(MoneyCashbackReq.sPageNo)) {
                        mRecords.clear();
                    }
                    mRecords.addAll(dataList);
                    mAdapter.setData(mRecords, mCurrentStatus);
                }

                // The test uses mRecords rather than dataList, so an empty later page keeps the
                // existing rows visible, while an empty first page shows the empty view.
                if (mRecords.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
                // A failed load-more steps the page counter back so the next onLoadMore asks for
                // the same page: if page "3" fails, sPageNo becomes "2" and the retry computes 3
                // again.
                if (!"1".equals(MoneyCashbackReq.sPageNo)) {
                    MoneyCashbackReq.sPageNo = String.valueOf(Integer.valueOf(MoneyCashbackReq.sPageNo) - 1);
                }
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadData(mCurrentStatus, "1");
        }

        @Override
        public void onLoadMore() {
            // The next page is one past the last requested page, e.g. sPageNo "2" gives 3; this
            // needs sPageNo to hold a numeric string.
            int page = Integer.valueOf(MoneyCashbackReq.sPageNo) + 1;
            loadData(mCurrentStatus, page + "");
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Cashback cashback = (Cashback) parent.getAdapter().getItem(position);
            // 只有状态为 "0" 的记录可查看详情
            if (cashback != null && "0".equals(cashback.status)) {
                // The tapped record and the current tab's status key go to the details screen as
                // the extras "cashback" and "cashback_type".
                Intent intent = new Intent(mContext, MoneyCashbackRecordDetailsActivity.class);
                intent.putExtra("cashback", cashback);
                intent.putExtra("cashback_type", mCurrentStatus);
                startActivity(intent);
            }
        }
    };



    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_money_cashbackrecord_list);
        ButterKnife.bind(this);

        mContext = this;
        // When this activity is hosted inside a parent activity, the parent becomes the context
        // for the adapter, the empty view, string lookups and the screens started from here.
        if (getParent() != null)
            mContext = getParent();

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Every request needs the user id, so the screen closes here; the return keeps the rest of
        // setup from running.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();

        mCurrentStatus = "-1";
        mListView.setPullLoadEnable(true);


        // The recharge tab starts selected, but its data is not fetched here; onResume, which
        // follows onCreate, does the first load.
        mCurrentStatus = "cashback_recharge";
        mRechargeRecordView.setSelected(true);

        mAdapter = new MoneyCashbackRecordListAdapter(mContext, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(itemClickListener);

        // The empty view is attached at startup so the list shows it until the first reply;
        // callback later removes or re-adds this same view.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 here refreshes the current tab each time the screen returns to the
        // foreground, and it also serves as the first load.
        loadData(mCurrentStatus, "1");
    }


    private void loadData(String status, String page) {
        MoneyCashbackReq req = new MoneyCashbackReq();
        req.userUid = mUser.uid;
        // The page is kept in a static field shared with callback and onLoadMore, so it is set
        // before the request is sent.
        MoneyCashbackReq.sPageNo = page;

        // A status that matches none of the three keys sends no request and leaves the list as it
        // is.
        if ("cashback_recharge".equals(status)) {
            MoneyService.getInstance().getSuccessRechargeOrderList(req, callbackFor(status));
        } else if ("cashback_cash".equals(status)) {
            MoneyService.getInstance().getPjCostWelfareList(req, callbackFor(status));
        } else if ("cashback_pay".equals(status)) {
            MoneyService.getInstance().getPjCostInterestList(req, callbackFor(status));
        }
    }

    /**
     * Ties a reply to the status it was requested for. If the user taps the cash tab while a
     * cashback_recharge request is pending, that reply finds mCurrentStatus is "cashback_cash" and
     * is discarded, so no rows from another tab mix into the list.
     */
    private ModelBase.OnResult callbackFor(final String status) {
        return new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (status.equals(mCurrentStatus)) {
                    callback.OnListener(model);
                }
            }
        };
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_money_cashback_record);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        // The right button carries a text label instead of an icon and opens
        // MoneyCashbackRecordDescriptionActivity.
        mTitlebar.setRightBtnTitle("说明");
        mTitlebar.setRightBtnRes(-1);
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoneyCashbackRecordDescriptionActivity.class);
                startActivity(intent);
            }
        });

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @OnClick(R.id.tab_recharge_record)
    public void showRechargeRecordList() {
        // Each tab handler selects only its own tab, sets the status key that loadData dispatches
        // on, and restarts from page 1.
        mRechargeRecordView.setSelected(true);
        mCashRecordView.setSelected(false);
        mPayRecordView.setSelected(false);
        mCurrentStatus = "cashback_recharge";
        loadData(mCurrentStatus, "1");
    }

    @OnClick(R.id.tab_cash_record)
    public void showCashRecordList() {
        mRechargeRecordView.setSelected(false);
        mCashRecordView.setSelected(true);
        mPayRecordView.setSelected(false);
        mCurrentStatus = "cashback_cash";
        loadData(mCurrentStatus, "1");
    }

    @OnClick(R.id.tab_pay_record)
    public void showPayRecordList() {
        mRechargeRecordView.setSelected(false);
        mCashRecordView.setSelected(false);
        mPayRecordView.setSelected(true);
        mCurrentStatus = "cashback_pay";
        loadData(mCurrentStatus, "1");
    }


    /**
     * Stops both the pull-to-refresh and load-more animations, since callback cannot tell which
     * one started the request, and sets the refresh time label.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

}
