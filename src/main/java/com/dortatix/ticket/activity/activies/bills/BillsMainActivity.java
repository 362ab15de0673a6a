/*
 * Shows the signed-in user's available balance and privilege count, with links to the bill list,
 * the privilege list, a web page and the withdraw screen. The numbers come from
 * BillsService.getBill on every onResume. The callback writes them into the views and keeps the
 * balance in mBalance, which the withdraw screen receives.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.privilege.PrivilegeListActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 账单和提现的主界面
 *
 */
public class BillsMainActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.balance)
    TextView mBalanceView;
    @Bind(R.id.privilege_num)
    TextView mPriNumView;
    private User mUser;
    private Context mContext;
    private String mBalance;
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bills_main);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Finishing in onCreate skips onResume, so loadBalance never runs without mUser.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();
    }

    /**
     * The callback cancels this progress dialog on both success and failure.
     */
    private void loadBalance() {
        DialogUtil.showProgressDialog(mContext);
        BillsService.getInstance().getBill(mUser.uid, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBalance();
    }

    /**
     * On success, mBalance first takes the raw amount and is then replaced by a two-decimal form
     * when it parses, so "12.5" becomes "12.50". Text that does not parse is shown as received
     * after the yuan sign.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            BillsModel billsModel = (BillsModel) model;
            if(billsModel.isSuccess()) {
                mBalance = billsModel.useYAmount;
                try {
                    Double acount = Double.valueOf(billsModel.useYAmount);
                    mBalance = String.format("%1$.2f", acount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mBalanceView.setText("￥"+mBalance);
                mPriNumView.setText(billsModel.priNum);
            }else {
                MyToast.show(mContext.getString(R.string.error_message_fail)+":"+model.resultMsg);
            }
        }
    };

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_bills);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.bills)
    public void gotoBillsActivity() {
        Intent intent = new Intent(mContext, BillsListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_privilege)
    public void gotoPrivilegeActivity() {
        Intent intent = new Intent(mContext, PrivilegeListActivity.class);
        startActivity(intent);
    }

    /**
     * getmoney_url is a format pattern whose placeholder receives the user's mobile number; the
     * web screen reads the title and URL from these extras.
     */
    @OnClick(R.id.invests)
    public void gotoInvestsActivity() {
        String url = getString(R.string.getmoney_url);
        Intent intent = new Intent(this, WebviewMainActivity.class);
        intent.putExtra("titlebar_title","载入中...");
        intent.putExtra("webview_url",String.format(url, mUser.mobileno));
        startActivity(intent);
    }

    /**
     * The balance is passed as a string. Before the first successful load mBalance is null, and
     * the extra is the text "null".
     */
    @OnClick(R.id.btn_withdraw)
    public void gotoWithdrawActivity() {
        Intent intent = new Intent(mContext, BillsWithdrawActivity.class);
        intent.putExtra("balance", ""+mBalance);
        startActivity(intent);
    }
}
