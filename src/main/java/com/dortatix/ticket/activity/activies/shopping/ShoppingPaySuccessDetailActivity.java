/*
 * Shows the cashback and investment-return terms after a payment. onCreate checks the persisted
 * user and reads the cash amount, the annual rate and the term in months from the intent extras.
 * It formats these values into three HTML strings whose figures are rendered in red. The button
 * opens WebviewMainActivity on a URL built from a string resource and the user's mobile number.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.user.WebviewMainActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 付款
 */
public class ShoppingPaySuccessDetailActivity extends BaseActivity {
    private static final String TAG = "ShoppingPayActivity";
    private Context mContext;
    private User mUser;
    /**
     * These "0" defaults are replaced in onCreate by getStringExtra, which yields null for a
     * missing extra. String.format then prints the word null in the text.
     */
    private String mSendMoneyStr="0";
    private String mRateStr="0";
    private String mRateMonthStr="0";

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.sendMoney)
    TextView mSendMoneyView;
    @Bind(R.id.sendMoney2)
    TextView mSendMoney2View;
    @Bind(R.id.rateMonth)
    TextView mRateMonthView;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_pay_success_detail);
        ButterKnife.bind(this);
        mContext = this;

        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();

        mSendMoneyStr=getIntent().getStringExtra("sendmoney");
        mRateStr=getIntent().getStringExtra("rate");
        mRateMonthStr=getIntent().getStringExtra("month");

        // %1$s receives the cash amount, so a sendmoney of "5" makes the red span read 5元.
        String html="用户消费后可领取<font color='#aa0200'>%1$s元</font>现金一次";
        mSendMoneyView.setText(Html.fromHtml(String.format(html,mSendMoneyStr )));
        String html2="投资期满,收益与<font color='#aa0200'>%1$s元</font>现金直接打入您的银行卡";
        mSendMoney2View.setText(Html.fromHtml(String.format(html2,mSendMoneyStr )));
        String html3="用户每次消费后,均可获得投资收益(投资额=消费额),免费赚取年化<font color='#aa0200'>%1$s</font>的投资收益(%2$s月期)";
        // The percent sign is appended to the rate rather than written into the pattern, where a
        // bare % would be parsed as a format specifier. For example, rate "6" and month "3" render
        // as 6% and 3.
        mRateMonthView.setText(Html.fromHtml(String.format(html3,mRateStr+"%",mRateMonthStr )));
    }

    /**
     * Init Title Bar
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_pay_success);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this screen and opens nothing else.
                finish();
            }
        });
    }

    @OnClick(R.id.btn)
    public void getMoney(){
        // The resource string is used as a format pattern, and the user's mobile number is its
        // only argument.
        String url = getString(R.string.getmoney_url);
        Intent intent=new Intent(this,WebviewMainActivity.class);
        intent.putExtra("titlebar_title","载入中...");
        intent.putExtra("webview_url",String.format(url, mUser.mobileno));
        startActivity(intent);
    }
}
