/*
 * Shows the signed-in user's consumption records as a paged list with pull-to-refresh and
 * load-more. loadMoneyRecord shows a progress dialog, writes the page into the static
 * MoneyReq.sPageNo and asks MoneyService for that page. callback closes the dialog, stops the list
 * indicators, and replaces or extends mRecords depending on whether sPageNo is "1". onLoadMore
 * derives the next page from that same static field, so requests and replies share it as their
 * page counter.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.MoneyRecord;
import com.dortatix.ticket.activity.models.pojo.MoneyReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.MoneyService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.MoneyRecordListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class MoneyConsumptionRecordActivity extends BaseActivity {

    private Context mContext;
    private User mUser;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    XListView mListView;
    private MoneyRecordListAdapter mAdapter;
    /**
     * All rows loaded so far; page "1" replaces them and other pages append to them.
     */
    private List<MoneyRecord> mRecords = new ArrayList<MoneyRecord>();

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            MoneyModel moneyModel = (MoneyModel) model;
            if (moneyModel.isSuccess()) {
                List<MoneyRecord> recordList = moneyModel.getMoneyRecordList();
                if (recordList != null) {
                    // A page "1" reply comes from the first load or a refresh, so the earlier rows
                    // are cleared first.
                    if ("1".equals(MoneyReq.sPageNo)) {
                        mRecords.clear();
                    }
                    mRecords.addAll(recordList);
                    mAdapter.setData(mRecords);
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
                // A failed later page rolls sPageNo back by one so a retry asks for it again: if
                // page "4" fails, "3" remains and the next onLoadMore requests 4.
                if (!"1".equals(MoneyReq.sPageNo)) {
                    MoneyReq.sPageNo = String.valueOf(Integer.valueOf(MoneyReq.sPageNo) - 1);
                }
            }
        }
    };

    XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            loadMoneyRecord("1");
        }

        @Override
        public void onLoadMore() {
            // The next page is one past the last requested page, e.g. sPageNo "2" gives 3.
            int page = Integer.valueOf(MoneyReq.sPageNo) + 1;
            loadMoneyRecord(page + "");
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_money_record_list);
        ButterKnife.bind(this);

        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Every request needs the user id, so the screen closes here and the return skips the rest
        // of setup.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();
        loadMoneyRecord("1");

        mListView.setPullLoadEnable(true);
        mAdapter = new MoneyRecordListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);

        UIUtils.setEmptyView(mListView,mContext);
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_money_record);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadMoneyRecord(String page) {
        // Every first load, refresh and load-more shows the progress dialog; callback cancels it
        // whether the request succeeds or fails.
        DialogUtil.showProgressDialog(this);
        MoneyReq req = new MoneyReq();
        req.userUid = mUser.uid;
        MoneyReq.sPageNo = page;
        MoneyService.getInstance().queryAccountUsedRecord(req, callback);
    }


    /**
     * Stops both the refresh and load-more animations, since either one may have started the
     * request, and sets the refresh time label.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

}
