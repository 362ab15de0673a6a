/*
 * Lists cashback records page by page and opens the detail screen for a tapped record. onCreate
 * wires the adapter, the refresh and load-more listener and the click listener, then requests page
 * 1. Every request goes through loadData, which writes the page into mCurrentPage. The shared
 * callback then either adds the page to mRecords, clearing it first for page 1, or on failure
 * rolls mCurrentPage back to mLoadedPage. Pull to refresh restarts at page 1, and load-more asks
 * for the page after mCurrentPage.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CashBackBean;
import com.dortatix.ticket.activity.models.CashBackModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.views.adapters.PJCashbackRecordListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 返现列表
 */

public class PJCashbackRecordListActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;

    private PJCashbackRecordListAdapter mAdapter;
    private Context mContext;
    /**
     * Holds the page of the request sent last, or after a failed request the page loaded last. It
     * is stored as text and parsed back in onLoadMore.
     */
    private String mCurrentPage = "1";
    /**
     * Page of the last successful response. The initial "0" means nothing has loaded yet, so if
     * the first request fails, the next load-more asks for page 1 again and still clears the list.
     */
    private String mLoadedPage = "0";
    /**
     * Holds the records of every page loaded; the adapter is handed this same list after each
     * page.
     */
    private List<CashBackBean> mRecords = new ArrayList<>();



    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_pjcashback_list);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        mListView.setPullLoadEnable(true);
        mAdapter = new PJCashbackRecordListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(itemClickListener);
        // The empty view is attached before any data arrives and is removed only once mRecords is
        // non-empty.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);
        loadData("1");
    }

    private void loadData(String page) {
        mCurrentPage = page;
        BillsService.getInstance().getUserRebateList(mContext, page, callback);

    }

    public void initTitleBar() {
        mTitlebar.setTitle("返现明细");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog and the list's refresh and load-more indicators stop before the
            // result is checked, so they end on success and failure alike.
            DialogUtil.cancelProgressDialog();
            onLoad();
            CashBackModel cashbackModel = (CashBackModel) model;
            if (cashbackModel.isSuccess()) {
                mLoadedPage = mCurrentPage;
                List<CashBackBean> dataList = cashbackModel.getData();
                if (dataList != null) {
                    // Page 1 replaces the list, so a refresh drops earlier pages, while other
                    // pages append. A null data list leaves mRecords untouched, even for page 1.
                    if ("1".equals(mCurrentPage)) {
                        mRecords.clear();
                    }
                    mRecords.addAll(dataList);
                    mAdapter.setData(mRecords);
                }
                // Rechecked after every success, so a refresh that returns nothing shows the empty
                // view again.
                if (mRecords.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                // For example, page 2 has loaded and load-more sends 3, which fails. mCurrentPage
                // returns to "2", so the next load-more retries page 3.
                mCurrentPage = mLoadedPage;
                MyToast.show(model.resultMsg);
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadData("1");
        }

        @Override
        public void onLoadMore() {
            // mCurrentPage only ever holds text built from integers, by loadData or from
            // mLoadedPage, so it parses back to a number. A second load-more sent before the first
            // returns counts from the page already advanced.
            int page = Integer.valueOf(mCurrentPage) + 1;
            loadData(page + "");
        }
    };


    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the list's adapter, and a null item opens nothing. The id goes
            // under the key the detail screen reads in onCreate.
            CashBackBean cashback=(CashBackBean) parent.getAdapter().getItem(position);
            if(cashback!= null) {
                Intent intent = new Intent(mContext, PJCashbackRecordDetailsActivity.class);
                intent.putExtra("pjcashback_id", cashback.getId());
                startActivity(intent);
            }
        }
    };

    private void onLoad() {
        // Guards against a missing list view before the indicators are stopped and the refresh
        // label is set.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PJCashbackRecordListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PJCashbackRecordListActivity");
        MobclickAgent.onPause(this);
    }
}
