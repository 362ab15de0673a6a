/*
 * Shows the user's cashback coupons in a paged pull-to-refresh list, split into three status tabs.
 * Tab clicks, refresh, load-more and the adapter callback all go through loadPrivilege, which
 * sends the status and page to PrivilegeService. The page number lives in the static
 * PrivilegeReq.sPageNo, which both requests and response handling read. Only the response to the
 * latest request reaches callback, which replaces the list on page 1, appends on later pages, and
 * toggles the empty view. Tapping a row opens PrivilegeDetailsActivity with the coupon and the
 * current status.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PrivilegeModel;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.PrivilegeReq;
import com.dortatix.ticket.activity.services.PrivilegeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.views.adapters.PrivilegeListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.unuse)
    TextView mUnuseView;

    @Bind(R.id.used)
    TextView mUsedView;

    @Bind(R.id.invalid)
    TextView mInvalidView;

    private PrivilegeListAdapter mAdapter;

    @Bind(R.id.list)
    XListView mListView;

    /**
     * Status sent as the request type: "0" for the unuse tab, "1" for used and "2" for invalid.
     */
    private String mCurrentStatus = "";

    /**
     * Coupons collected across the loaded pages of the current status, passed to the adapter after
     * each successful response.
     */
    private List<CashbackCoupon> mPrivileges = new ArrayList<>();

    private PrivilegeListActivity mContext;


    /**
     * Lets the adapter ask for a reload: privilegeGiveSuccess sets the status and refetches page
     * 1.
     */
    public interface AdapterCallBack {
        void privilegeGiveSuccess(String currentStatus);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_privilege_list);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();

        // The screen starts on the unuse tab, so the first request asks for status "0", page "1".
        mUnuseView.setSelected(true);
        mUsedView.setSelected(false);
        mInvalidView.setSelected(false);
        mCurrentStatus = "0";

        mAdapter = new PrivilegeListAdapter(this);
        mAdapter.setAdapterCallBack(adapterCallBack);
        mListView.setAdapter(mAdapter);
        // callback dismisses this dialog when the response arrives.
        DialogUtil.showProgressDialog(mContext);
        loadPrivilege(mCurrentStatus, "1");
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(xlistViewListener);
        mListView.setOnItemClickListener(itemClickListener);
        initClick();
        // The returned empty view is kept so callback can remove it or add it back as the list
        // fills or empties.
        emptyView = UIUtils.addEmptyView(mListView, mContext, null);

    }

    private void initClick() {

    }

    /**
     * Handles a response already matched to the latest request. It stops the list's indicators
     * first and, on success, merges the page into mPrivileges.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(final ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            PrivilegeModel privilegeModel = (PrivilegeModel) model;
            if (privilegeModel.isSuccess()) {
                List<CashbackCoupon> privilegeList = privilegeModel.getPrivilegeList();
                if (privilegeList != null) {
                    // sPageNo still holds this response's page, because any later request would
                    // have made this response stale. Page "1" starts a fresh list, so a refresh or
                    // tab switch drops the previous coupons.
                    if ("1".equals(PrivilegeReq.sPageNo)) {
                        mPrivileges.clear();
                    }
                    LogUtil.e("PrivilegeReq.sPageNo==" + PrivilegeReq.sPageNo);
                    mPrivileges.addAll(privilegeList);
                }
                // Runs even when the server sent no list, in which case the rows already shown are
                // kept.
                mAdapter.setData(mPrivileges, mCurrentStatus);
                if (mPrivileges.size() > 0) {
                    UIUtils.removeEmptyView(mListView, emptyView);
                } else {
                    UIUtils.addEmptyView(mListView, mContext, emptyView);
                }
            } else {
                // On failure mPrivileges and the adapter keep their previous contents.
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Incremented for each request. A response whose captured number is no longer the latest is
     * dropped, so switching tabs quickly cannot show an older tab's coupons.
     */
    private int mRequestSeq;

    private void loadPrivilege(String status, final String pageNo) {
        LogUtil.e("page===" + pageNo);
        PrivilegeReq req = new PrivilegeReq();
        req.type = status;
        // The page is stored before sending, because onLoadMore and callback both read it from
        // this static field.
        PrivilegeReq.sPageNo = pageNo;
        final int seq = ++mRequestSeq;
        PrivilegeService.getInstance().findByUser(mContext, req, new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (seq != mRequestSeq) {
                    return;
                }
                // A failed load of a later page sets sPageNo back by one. If page "3" fails, it
                // holds "2" and the next load-more asks for "3" again. A failed page "1" stays
                // "1".
                if (!((PrivilegeModel) model).isSuccess() && !"1".equals(pageNo)) {
                    PrivilegeReq.sPageNo = String.valueOf(Integer.valueOf(pageNo).intValue() - 1);
                }
                callback.OnListener(model);
            }
        });
    }


    public void initTitleBar() {
        mTitlebar.setTitle("我的现金券");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivilegeListActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.unuse)
    public void showUnuseList() {
        mUnuseView.setSelected(true);
        mUsedView.setSelected(false);
        mInvalidView.setSelected(false);
        mCurrentStatus = "0";
        loadPrivilege(mCurrentStatus, "1");
    }

    @OnClick(R.id.used)
    public void showUsedList() {
        mUnuseView.setSelected(false);
        mUsedView.setSelected(true);
        mInvalidView.setSelected(false);
        mCurrentStatus = "1";
        loadPrivilege(mCurrentStatus, "1");
    }

    @OnClick(R.id.invalid)
    public void showInvalidList() {
        mUnuseView.setSelected(false);
        mUsedView.setSelected(false);
        mInvalidView.setSelected(true);
        mCurrentStatus = "2";
        loadPrivilege(mCurrentStatus, "1");
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs at the start of every handled response, so the refresh header and load-more footer stop
     * spinning on success and failure alike.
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
            // Pull-to-refresh keeps the selected status and restarts at page "1", which makes
            // callback clear the list.
            loadPrivilege(mCurrentStatus, "1");
        }

        @Override
        public void onLoadMore() {
            // The next page follows the stored page, so after "3" this requests "4".
            // Integer.valueOf throws NumberFormatException if sPageNo is not numeric.
            int page = Integer.valueOf(PrivilegeReq.sPageNo).intValue();
            page++;
            loadPrivilege(mCurrentStatus, page + "");
        }
    };


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read through the adapter attached to the parent, using the position as
            // the list view reports it.
            CashbackCoupon privilege = (CashbackCoupon) parent.getAdapter().getItem(position);
            Intent intent = new Intent(mContext, PrivilegeDetailsActivity.class);
            intent.putExtra("privilege", privilege);
            intent.putExtra("status", mCurrentStatus);
            startActivity(intent);
        }
    };

    AdapterCallBack adapterCallBack = new AdapterCallBack() {
        @Override
        public void privilegeGiveSuccess(String currentStatus) {
            // The status supplied by the adapter replaces the current one before page "1" is
            // fetched.
            mCurrentStatus = currentStatus;
            loadPrivilege(mCurrentStatus, "1");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onResume pair with onPageEnd and onPause in onPause, so the analytics
        // page time covers only the span when this screen is in front.
        MobclickAgent.onPageStart("PrivilegeListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivilegeListActivity");
        MobclickAgent.onPause(this);
    }
}
