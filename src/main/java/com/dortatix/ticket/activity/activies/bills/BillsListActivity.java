/*
 * Shows the signed-in user's transaction records in a paged, pull-to-refresh list, filtered by a
 * type tab and optional start and end dates. Every load goes to BillsService.userBillList with a
 * callback from callbackFor, which drops stale replies and keeps the static BillReq.sPageNo on the
 * page actually shown. The shared callback then replaces or extends mBills and hands it to the
 * adapter. Loads start from onResume, the tabs, the query button and the list's refresh and
 * load-more gestures, and each sends mCurrentStatus as the type.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Bill;
import com.dortatix.ticket.activity.models.pojo.BillReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.BillsListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交易流水表
 *
 */
public class BillsListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.all)
    TextView mAllView;
    @Bind(R.id.withdraw)
    TextView mWithdrawView;
    @Bind(R.id.profit)
    TextView mProfitView;
    @Bind(R.id.consume)
    TextView mConsumeView;

    @Bind(R.id.list)
    XListView mListView;
    private BillsListAdapter mAdapter;

    @Bind(R.id.start_date)
    EditText mStartDateView;
    @Bind(R.id.end_date)
    EditText mEndDateView;

    private User mUser;
    private BillsListActivity mContext;
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bills_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Finishing inside onCreate skips onResume, so loadBills never runs with a null mUser.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();

        mCurrentStatus = "";
        mAllView.setSelected(true);
        mListView.setPullLoadEnable(true);
        mAdapter = new BillsListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(xlistViewListener);

        // Today's date is read once here and becomes the opening date of both pickers.
        initDateInfo();
        // 禁止键盘弹出
        mStartDateView.setFocusable(false);
        mEndDateView.setFocusable(false);

        UIUtils.setEmptyView(mListView, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, reloading page 1 of the current
        // type with whatever dates are in the fields.
        loadBills(mCurrentStatus, "1");
    }

    /**
     * Holds every page received since the last page-1 reply; the adapter is given this same list.
     */
    private List<Bill> mBills = new ArrayList<Bill>();
    private List<Bill> mTempBills = new ArrayList<Bill>();
    private String mCurrentStatus;

    /**
     * callbackFor runs before sPageNo is overwritten so it can remember the page shown before this
     * request. Empty date fields are left out of the request.
     */
    private void loadBills(String status, String page) {
        DialogUtil.showProgressDialog(mContext);
        BillReq req = new BillReq();
        req.userUid = mUser.uid;
        req.type = status;
        ModelBase.OnResult result = callbackFor(page);
        BillReq.sPageNo = page;
        if (Utils.notEmpty(mStartDateView)) {
            req.start = mStartDateView.getText().toString();
        }
        if (Utils.notEmpty(mEndDateView)) {
            req.end = mEndDateView.getText().toString();
        }
        BillsService.getInstance().userBillList(req, result);
    }

    /**
     * mLoadSeq numbers every request; mListSeq is the number of the newest page-1 request, and
     * replies to earlier requests are stale.
     */
    private int mLoadSeq;
    private int mListSeq;

    /**
     * Example: page 2 goes out as seq 3, then a refresh sends page 1 as seq 4 and sets mListSeq to
     * 4; the page-2 reply has 3 < 4 and is dropped, so it cannot be appended to the fresh list. A
     * kept reply sets sPageNo to its own page before the shared callback reads it. On failure,
     * prevPage is restored, so after a failed load of page 3 the next load-more asks for page 3
     * again.
     */
    private ModelBase.OnResult callbackFor(final String page) {
        final int seq = ++mLoadSeq;
        if ("1".equals(page)) {
            mListSeq = seq;
        }
        final String prevPage = BillReq.sPageNo;
        return new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (seq < mListSeq) {
                    return;
                }
                BillReq.sPageNo = page;
                callback.OnListener(model);
                if (!((BillsModel) model).isSuccess()) {
                    BillReq.sPageNo = prevPage;
                }
            }
        };
    }

    /**
     * Stops the progress dialog and list indicators whatever the outcome. A null bill list leaves
     * mBills unchanged but still refreshes the adapter; a failure keeps the list and shows the
     * server message.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            onLoad();
            BillsModel billsModel = (BillsModel) model;
            if(billsModel.isSuccess()) {
                List<Bill> orderList = billsModel.getBillList();
                if(orderList != null) {
                    // Page "1" replaces the list and any later page appends to it. sPageNo is
                    // set to the page of this response before this runs.
                    if("1".equals(BillReq.sPageNo)) {
                        mBills.clear();
                    }
                    mBills.addAll(billsModel.getBillList());
                }

                mAdapter.setData(mBills, mCurrentStatus);
            }else {
                MyToast.show(mContext.getString(R.string.error_message_fail)+":"+model.resultMsg);
            }
        }
    };

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.bills_title_bills);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each tab handler selects only its own tab. When the type changes, it clears both dates; it
     * then reloads page 1. Tapping the selected tab again keeps the dates.
     */
    @OnClick(R.id.all)
    public void showAllList() {
        mAllView.setSelected(true);
        mWithdrawView.setSelected(false);
        mProfitView.setSelected(false);
        mConsumeView.setSelected(false);
        if (mCurrentStatus != "") {
            mCurrentStatus = "";
            mStartDateView.setText("");
            mEndDateView.setText("");
        }
        loadBills("", "1");
    }

    /**
     * Sends type "3"; otherwise the same steps as showAllList.
     */
    @OnClick(R.id.withdraw)
    public void showWithdrawList() {
        mAllView.setSelected(false);
        mWithdrawView.setSelected(true);
        mProfitView.setSelected(false);
        mConsumeView.setSelected(false);
        if (mCurrentStatus != "3") {
            mCurrentStatus = "3";
            mStartDateView.setText("");
            mEndDateView.setText("");
        }
        loadBills("3", "1");
    }

    /**
     * Sends type "1"; otherwise the same steps as showAllList.
     */
    @OnClick(R.id.profit)
    public void showProfitList() {
        mAllView.setSelected(false);
        mWithdrawView.setSelected(false);
        mProfitView.setSelected(true);
        mConsumeView.setSelected(false);
        if (mCurrentStatus != "1") {
            mCurrentStatus = "1";
            mStartDateView.setText("");
            mEndDateView.setText("");
        }
        loadBills("1", "1");
    }

    /**
     * Sends type "4"; otherwise the same steps as showAllList.
     */
    @OnClick(R.id.consume)
    public void showConsumeList() {
        mAllView.setSelected(false);
        mWithdrawView.setSelected(false);
        mProfitView.setSelected(false);
        mConsumeView.setSelected(true);
        if (mCurrentStatus != "4") {
            mCurrentStatus = "4";
            mStartDateView.setText("");
            mEndDateView.setText("");
        }
        loadBills("4", "1");
    }

    /**
     * Bypasses loadBills so that a search with both date fields empty is refused with a toast.
     * sPageNo is set to "1" before callbackFor runs, so a failed query restores page 1.
     */
    @OnClick(R.id.btn_query)
    public void query() {
        BillReq req = new BillReq();
        req.userUid = mUser.uid;
        req.type = mCurrentStatus;
        BillReq.sPageNo = "1";

        boolean isDateChecked = false;
        if (Utils.notEmpty(mStartDateView)) {
            req.start = mStartDateView.getText().toString();
            isDateChecked = true;
        }
        if (Utils.notEmpty(mEndDateView)) {
            req.end = mEndDateView.getText().toString();
            isDateChecked = true;
        }

        if(isDateChecked) {
            DialogUtil.showProgressDialog(mContext);
            BillsService.getInstance().userBillList(req, callbackFor("1"));
        } else {
            MyToast.show("请输入查询日期!");
        }
    }

    /**
     * Today's year, zero-based month and day; both pickers open here, not at the date already in a
     * field.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public void initDateInfo(){
        Calendar d= Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        d.setTime(myDate);
        mYear = d.get(Calendar.YEAR);
        mMonth = d.get(Calendar.MONTH);
        mDay = d.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * DatePicker months are zero-based, so monthOfYear 2 with dayOfMonth 5 gives "-03-05" after
     * the year. The text is only read when the next load or query builds a request.
     */
    @OnClick(R.id.start_date)
    public void setStartDate() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = ""+(monthOfYear + 1);
                if(monthOfYear+1 < 10) {
                    strMonth = "0"+(monthOfYear + 1);
                }
                String strDay = ""+dayOfMonth;
                if(dayOfMonth<10) {
                    strDay = "0"+dayOfMonth;
                }
                mStartDateView.setText(year + "-" + strMonth + "-" + strDay);
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Same formatting as setStartDate, written to the end-date field.
     */
    @OnClick(R.id.end_date)
    public void setEndDate() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = ""+(monthOfYear + 1);
                if(monthOfYear+1 < 10) {
                    strMonth = "0"+(monthOfYear + 1);
                }
                String strDay = ""+dayOfMonth;
                if(dayOfMonth<10) {
                    strDay = "0"+dayOfMonth;
                }
                mEndDateView.setText(year + "-" + strMonth + "-" + strDay);
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Ends both the pull-to-refresh and load-more animations after every reply that is not
     * dropped, and labels the refresh time with fixed text.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Load-more asks for the page after sPageNo: with "2" it requests "3". loadBills sets sPageNo
     * as soon as it sends, so a second load-more before the reply asks for the next page again.
     */
    XListView.IXListViewListener xlistViewListener  = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            loadBills(mCurrentStatus, "1");
        }

        @Override
        public void onLoadMore() {
            int page = Integer.valueOf(BillReq.sPageNo)+1;
            loadBills(mCurrentStatus, ""+page);
        }
    };
}
