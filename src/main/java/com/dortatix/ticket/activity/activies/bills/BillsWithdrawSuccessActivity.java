/*
 * Shows the outcome of a withdrawal. The amount, the fee and the actual outlay arrive as string
 * extras and are displayed with a "¥" prefix and two decimals. The details button opens
 * PJCashbackRecordDetailsActivity for the given cashback id. onCreate reads all extras and fills
 * the views before the title bar is set up, and the onResume/onPause pair reports page start and
 * end to the analytics SDK.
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

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.money.PJCashbackRecordDetailsActivity;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.text.DecimalFormat;

public class BillsWithdrawSuccessActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.counterFee)
    TextView    counter_Fee;//手续费

    @Bind(R.id.amount_pay)
    TextView    amount_pay;//实际支出

    @Bind(R.id.amount)
    TextView    mAmountView;

    /**
     * The pattern "0.00" always prints exactly two decimals and no grouping separators, so 1234.5
     * becomes "1234.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");// 格式化小数

    private String              mAmount;
    private String              mPjCashbackId;
    private String              counterFee;

    private Context mContext;


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bills_withdraw_success);
        ButterKnife.bind(this);
        mContext         = this;
        mAmount          = getIntent().getStringExtra("withdraw_amount");
        mPjCashbackId    = getIntent().getStringExtra("pjcashback_id");
        counterFee       = getIntent().getStringExtra("counterFee");
        // With no amount, the amount view keeps its layout text and mAmount falls back to "0.00",
        // so the parse in the fee branch still succeeds. A non-numeric extra makes Double.valueOf
        // throw NumberFormatException.
        if(Utils.notEmpty(mAmount)) {
            mAmountView.setText("¥" + df.format(Double.valueOf(mAmount)));
        }else{
            mAmount="0.00";
        }
        // The fee and outlay views are filled only when a fee extra exists; otherwise both keep
        // their layout text.
        if (Utils.notEmpty(counterFee)){
            counter_Fee.setText("¥"+df.format(Double.valueOf(counterFee)));
            Double amount = Double.parseDouble(mAmount);
            // Inside this block the local counter_Fee shadows the TextView field of the same name.
            Double counter_Fee = Double.parseDouble(counterFee);
            amount_pay.setText("¥"+df.format(Utils.sub(amount,counter_Fee,2)));

        }
        initTitleBar();
    }

    public void initTitleBar(){
        mTitlebar.setTitle(R.string.bills_title_withdraw_success);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("BillsWithdrawSuccessActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("BillsWithdrawSuccessActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.checkdetails)
    public void checkDetails(){
        // Without a cashback id the tap is ignored and no screen opens.
        if(Utils.notEmpty(mPjCashbackId)){
                Intent i = new Intent(mContext,PJCashbackRecordDetailsActivity.class);
                i.putExtra("pjcashback_id", mPjCashbackId);
                startActivity(i);
        }
    }

}
