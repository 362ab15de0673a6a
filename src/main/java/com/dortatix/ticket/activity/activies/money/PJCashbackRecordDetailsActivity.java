/*
 * Shows one cashback record. onCreate inflates the layout, binds the views and sets up the title
 * bar, then asks BillsService for the record when the intent carries a non-empty pjcashback_id
 * extra. The answer arrives in the callback field, which fills the text views. It also uses the
 * record's type code to choose the amount colour, whether the fee rows are visible, and whether
 * the order number or the record id goes into the order number view. All amounts pass through the
 * shared df formatter. Analytics page timing starts in onResume and ends in onPause.
 */
package com.dortatix.ticket.activity.activies.money;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CashBackBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PjCashBackBean;
import com.dortatix.ticket.activity.models.pojo.PJCashback;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.text.DecimalFormat;

public class PJCashbackRecordDetailsActivity extends BaseActivity{

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.pay_count)
    TextView pay_count;
    @Bind(R.id.lins_pay)
    RelativeLayout lins_pay;
    @Bind(R.id.lins_fee)
    RelativeLayout lins_fee;



    @Bind(R.id.amount)
    TextView mAmountView;
    @Bind(R.id.typeTitle)
    TextView mTypeTitleView;
    @Bind(R.id.type)
    TextView mTypeView;
    @Bind(R.id.date)
    TextView mDateView;
    @Bind(R.id.orderno)
    TextView mOrdernoView;
    @Bind(R.id.content)
    TextView mContentView;

    private Context mContext;
    private PJCashback mCashback;
    /**
     * Prints exactly two decimals, e.g. 3.456 becomes 3.46 and 5 becomes 5.00.
     */
    private DecimalFormat df=new DecimalFormat("0.00");



    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_pjcashback_detail);
        // Binding must follow setContentView so the views exist, and must precede initTitleBar,
        // which uses mTitlebar.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        String pjCashbackId = getIntent().getStringExtra("pjcashback_id");
        // With a missing or empty id no request is made and the views keep their layout defaults.
        if (Utils.notEmpty(pjCashbackId)) {
            loadData(pjCashbackId);
        }


    }

    private void loadData(String id) {
        // Passes the callback field as the listener, which casts whatever model it receives to
        // PjCashBackBean.
        BillsService.getInstance().getUserRebateInfo(mContext, id, callback);
    }


    public void initTitleBar() {

        // The back button closes the screen; the right button is INVISIBLE rather than GONE, so it
        // keeps its space in the bar.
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

    /**
     * The model is cast straight to PjCashBackBean, so the service must hand back that type. On
     * failure only a toast with resultMsg appears; on success with null data nothing on screen
     * changes.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {

            PjCashBackBean cashbackModel = (PjCashBackBean) model;
            if (cashbackModel.isSuccess()) {
                CashBackBean mPJCashback = cashbackModel.getData();
                if (mPJCashback != null) {
                    if (Utils.notEmpty(mPJCashback.getTypeTitle())) {
                        mTypeTitleView.setText(mPJCashback.getTypeTitle());
                    } else {
                        mTypeTitleView.setText("");
                    }
                    if (Utils.notEmpty(mPJCashback.getAmount())) {
                        // The amount text must parse as a double, otherwise Double.valueOf throws;
                        // "-12.5" shows as ¥-12.50.
                        mAmountView.setText("¥"+df.format(Double.valueOf(mPJCashback.getAmount())));
                    } else {
                        mAmountView.setText("");
                    }
                    if (mPJCashback.getTypeContent() != null) {
                        mTypeView.setText(mPJCashback.getTypeContent());
                    }
                    // Type 1 uses the new_text colour, hides both fee rows and shows the order
                    // number, clearing it when empty. Type 6 uses the same colour, shows both rows
                    // and sets the order number only when present. Any other code uses the zhi
                    // colour and shows both rows; within it, 2 shows the order number and 3 and 5
                    // show the record id. A null type leaves colour, visibility and the order
                    // number as they were.
                    if (mPJCashback.getType() != null) {
                        if("1".equals(mPJCashback.getType())){
                            mAmountView.setTextColor(getResources().getColor(R.color.new_text));
                            lins_fee.setVisibility(View.GONE);
                            lins_pay.setVisibility(View.GONE);
                            if (Utils.notEmpty(mPJCashback.getOrderNo())) {
                                mOrdernoView.setText(mPJCashback.getOrderNo());
                            } else {
                                mOrdernoView.setText("");
                            }

                        }else if("6".equals(mPJCashback.getType())){
                            mAmountView.setTextColor(getResources().getColor(R.color.new_text));
                            lins_fee.setVisibility(View.VISIBLE);
                            lins_pay.setVisibility(View.VISIBLE);
                            if (Utils.notEmpty(mPJCashback.getOrderNo())) {
                                mOrdernoView.setText(mPJCashback.getOrderNo());
                            }

                        }else{
                            mAmountView.setTextColor(getResources().getColor(R.color.zhi));
                            lins_fee.setVisibility(View.VISIBLE);
                            lins_pay.setVisibility(View.VISIBLE);
                            if("2".equals(mPJCashback.getType())){
                                if (Utils.notEmpty(mPJCashback.getOrderNo())) {
                                    mOrdernoView.setText(mPJCashback.getOrderNo());
                                }
                            }else if("3".equals(mPJCashback.getType())){
                                if (Utils.notEmpty(mPJCashback.getId())) {
                                    mOrdernoView.setText(mPJCashback.getId());
                                }
                            }else if("5".equals(mPJCashback.getType())){
                                if (Utils.notEmpty(mPJCashback.getId())) {
                                    mOrdernoView.setText(mPJCashback.getId());
                                }

                            }


                        }
                    }

                    // The fee and payable rows are filled only when a counter fee exists. Payable
                    // passes the absolute amount and the fee to Utils.sub with scale 2 and formats
                    // the result with two decimals; for amount "-12.5" and fee "2", Utils.sub
                    // receives 12.5 and 2.0.
                    if (Utils.notEmpty(mPJCashback.getCounterFee())) {
                        fee.setText("¥"+df.format(Double.valueOf(mPJCashback.getCounterFee()))+"");
                        if(Utils.notEmpty(mPJCashback.getAmount())){
                            Double amount=Math.abs(Double.parseDouble(mPJCashback.getAmount()));
                            // This local fee hides the TextView field of the same name until the
                            // block ends; the TextView was already filled two lines above.
                            Double fee=Double.parseDouble(mPJCashback.getCounterFee());
                            pay_count.setText("¥"+df.format(Utils.sub(amount,fee,2)));
                        }

                    }
                    if (Utils.notEmpty(mPJCashback.getCreateDateString())) {
                        mDateView.setText(mPJCashback.getCreateDateString());
                    }

                    // When getField3 is empty, the content view keeps its layout text.
                    if(Utils.notEmpty(mPJCashback.getField3())){
                        mContentView.setText(mPJCashback.getField3());
                    }
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end events pair up.
        MobclickAgent.onPageStart("PJCashbackRecordDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PJCashbackRecordDetailsActivity");
        MobclickAgent.onPause(this);
    }

}
