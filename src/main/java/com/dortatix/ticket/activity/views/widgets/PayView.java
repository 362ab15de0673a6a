/*
 * Lets the user pick how to pay for an order: a wallet balance row, a WeChat row or an Alipay row,
 * with the choice held as the selected state of three check images. refreshPaymentMethods resets
 * the choice and marks the balance row as usable or short. onClick moves the selection, or opens
 * an investment dialog when the balance is short. getPayType and useBalance report the choice as
 * numbers. checkBalance polls MoneyService for a fund check for five seconds, then tells the
 * listener or falls back to two failure dialogs tracked by refreshCount.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.MoneyModel;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.services.MoneyService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.views.widgets.dialog.InvestQJDialog;
import com.dortatix.ticket.activity.views.widgets.dialog.PayFailedFirstDialog;
import com.dortatix.ticket.activity.views.widgets.dialog.PayFailedSecondDialog;

import java.text.DecimalFormat;

public class PayView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.check_balance)
    ImageView mBalanceCheckView;
    @Bind(R.id.check_alipay)
    ImageView mAlipayCheckView;
    @Bind(R.id.check_wechat)
    ImageView mWeChatCheckView;

    @Bind(R.id.balance)
    TextView mBalanceView;

    @Bind(R.id.balance_tips)
    TextView mBalanceTipsView;

    @Bind(R.id.layout_balance)
    RelativeLayout mBalanceLayout;

    @Bind(R.id.layout_alipay)
    RelativeLayout mAlipayLayout;

    @Bind(R.id.layout_wechat)
    RelativeLayout mWechatLayout;

    @Bind(R.id.layout_thirdpartypay)
    RelativeLayout mThirdpartyPayLayout;

    @Bind(R.id.layout_disable_thirdpartypay)
    RelativeLayout mDisableThirdpartyPayLayout;

    @Bind(R.id.layout_balance_pay_tips)
    LinearLayout mBalancePayTipsLayout;

    @Bind(R.id.balance_pay_tips)
    TextView mBalancePayTipsView;

    private LayoutInflater mInflater;
    private LinearLayout mLayout;
    private Context mContext;
    /**
     * Receives the balance-selection and balance-refresh callbacks. It may be null, and every call
     * site checks for that.
     */
    private OnPaymentListener mListener;


    /**
     * Tag value stored on mBalanceLayout when the balance cannot cover the payment. onClick
     * compares the row's tag against it to decide between selecting the balance and offering the
     * investment dialog.
     */
    public static final String TAG_BALANCE_NOTENOUGH = "notenough";
    private String mInvestAdsUrl;

    public PayView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public PayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public void initView() {
        mLayout = (LinearLayout) mInflater.inflate(R.layout.view_pay, this);
        ButterKnife.bind(this, mLayout);
        mBalanceLayout.setOnClickListener(this);
        mAlipayLayout.setOnClickListener(this);
        mWechatLayout.setOnClickListener(this);
        mHandler = new Handler();
    }

    public void setOnPaymentListener(OnPaymentListener listener) {
        this.mListener = listener;
    }

    public void setBalanceCheckSelected(boolean bool) {
        mBalanceCheckView.setSelected(bool);
    }

    public void setAlipayCheckSelected(boolean bool) {
        mAlipayCheckView.setSelected(bool);
    }

    public void setWeChatCheckSelected(boolean bool) {
        mWeChatCheckView.setSelected(bool);
    }

    public void setBalance(String str) {
        mBalanceView.setText(str);
    }

    public ImageView getBalanceCheckView() {
        return mBalanceCheckView;
    }

    public ImageView getAlipayCheckView() {
        return mAlipayCheckView;
    }

    public ImageView getWeChatCheckView() {
        return mWeChatCheckView;
    }

    /**
     * If more than one check is selected, Alipay wins over WeChat and WeChat over balance; -1
     * means none is selected. Straight after refreshPaymentMethods only WeChat is selected, so
     * this returns 2.
     */
    public int getPayType() {
        return (mAlipayCheckView.isSelected()) ? 1 :
                (mWeChatCheckView.isSelected()) ? 2 :
                        (mBalanceCheckView.isSelected()) ? 3 : -1;
    }

    /**
     * Reflects only the balance check, as 1 or 0.
     */
    public int useBalance() {
        return (mBalanceCheckView.isSelected()) ? 1 : 0;
    }

    /**
     * Resets the rows before judging the balance: the disabled third-party notice is hidden, both
     * third-party rows are enabled and WeChat becomes the only selection. Any earlier choice is
     * lost on each call.
     */
    public void refreshPaymentMethods(double balance, double payTotal, CashbackCoupon useCoupon) {
        mDisableThirdpartyPayLayout.setVisibility(View.GONE);
        mAlipayLayout.setEnabled(true);
        mWechatLayout.setEnabled(true);
        setWeChatCheckSelected(true);
        setBalanceCheckSelected(false);
        setAlipayCheckSelected(false);
        // 钱包余额是否禁用   balance >= payTotal ? enable : disable
        if(balance >= payTotal) {
            // Equal amounts count as enough: a balance of 80.00 against a payTotal of 80.00 takes
            // this branch, while 79.99 takes the else branch. The empty tag is what lets a later
            // tap select the balance.
            mBalanceLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBalancePayTipsView.setTextColor(getResources().getColor(R.color.normal));
            mBalanceTipsView.setText("可消费本金");
            mBalanceCheckView.setImageResource(R.drawable.selector_check_facepay);
            mBalanceLayout.setTag("");
        } else {
            mBalanceLayout.setBackgroundColor(getResources().getColor(R.color.bg_pay_balance_disable));
            mBalancePayTipsView.setTextColor(getResources().getColor(R.color.text_light_666666));
            mBalanceTipsView.setText("不足本次消费");
            mBalanceCheckView.setImageResource(R.mipmap.icon_todetail);
            // onClick checks this tag, not the grey background or the icon, so the tag and the
            // look must be changed together.
            mBalanceLayout.setTag(TAG_BALANCE_NOTENOUGH);
        }
    }

    public void setBalancePayTips(String str) {
        mBalancePayTipsView.setText(str);
    }

    public void setInvestAdvUrl(String url) {
        mInvestAdsUrl = url;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_balance:
                // A short balance is never selected by a tap. The tap only opens the investment
                // dialog, and the listener is not told.
                if(TAG_BALANCE_NOTENOUGH.equals(mBalanceLayout.getTag())) {
                    InvestQJDialog dlg = new InvestQJDialog(mContext, R.style.MyDialog);
                    dlg.setInvestAdvUrl(mInvestAdsUrl);
                    dlg.show();
                } else {
                    mBalanceCheckView.setSelected(true);
                    mAlipayCheckView.setSelected(false);
                    mWeChatCheckView.setSelected(false);
                    if (mListener != null)
                        mListener.onBalanceClick();
                }
                break;
            // The third-party rows only move the selection and notify no listener, so callers read
            // the choice back through getPayType.
            case R.id.layout_wechat:
                mBalanceCheckView.setSelected(false);
                mAlipayCheckView.setSelected(false);
                mWeChatCheckView.setSelected(true);
                break;
            case R.id.layout_alipay:
                mBalanceCheckView.setSelected(false);
                mAlipayCheckView.setSelected(true);
                mWeChatCheckView.setSelected(false);
                break;
            case R.id.balance_pay_tips:
                InvestQJDialog dlg = new InvestQJDialog(mContext, R.style.MyDialog);
                dlg.setInvestAdvUrl(mInvestAdsUrl);
                dlg.show();
                break;
        }
    }



    private long mLastRechargeCheckTime = 0;
    /**
     * Number of user-requested retries after a polling window ran out. At 0 the next timeout shows
     * the first failure dialog; at any other value it shows the second dialog and resets the
     * count.
     */
    private int refreshCount = 0;
    /**
     * Each call restarts the request clock, shows the progress dialog and asks MoneyService to
     * check the order's funds. firstCheckTime is carried through the automatic retries so that
     * they share one five-second window. isPay is passed unchanged to onRefreshBalance.
     */
    public void checkBalance(String zcmOrderNo, long firstCheckTime, boolean isPay) {
        mLastRechargeCheckTime = System.currentTimeMillis();
        DialogUtil.showProgressDialog(mContext);
        MoneyService.getInstance().zcmFundCheck(zcmOrderNo, new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                // Success needs both isSuccess and an ischeck value of "1".
                MoneyModel result = (MoneyModel) model;

                if(result.isSuccess() && "1".equals(result.ischeck)) {
                    DialogUtil.cancelProgressDialog();
                    refreshCount = 0;
                    if(mListener != null) {
                        mListener.onRefreshBalance(isPay);
                    }
                } else if(isCheckOverdue(firstCheckTime)) {
                    // Spaces the requests. If the last request started more than 500 ms ago, the
                    // next one is sent at once; otherwise it waits 500 ms. A reply that arrives
                    // 200 ms after sending therefore puts the next request about 700 ms after the
                    // previous one.
                    long d = System.currentTimeMillis() - mLastRechargeCheckTime;
                    if(d > 500)
                        checkBalance(zcmOrderNo, firstCheckTime, isPay);
                    else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkBalance(zcmOrderNo, firstCheckTime, isPay);
                            }
                        }, 500);
                    }
                } else {
                    // The window ran out without success. The first time, a retry dialog is
                    // offered; the second time, the final dialog is shown and the count is reset
                    // for the next payment.
                    if(refreshCount == 0) {
                        refreshCheckBalanceDialog(zcmOrderNo, isPay);
                    } else {
                        cancelCheckBalanceDialog();
                        refreshCount = 0;
                    }
                    DialogUtil.cancelProgressDialog();
                }
            }
        });
    }

    // true while still within the 5 second polling window
    public boolean isCheckOverdue(long firstCheckTime) {
        return (System.currentTimeMillis() - firstCheckTime) < 1000 * 5;
    }

    /**
     * Confirm increments refreshCount and passes the current time as firstCheckTime, so the retry
     * gets a full five seconds of its own instead of the window that already ran out. Cancel
     * leaves for the order list.
     */
    public void refreshCheckBalanceDialog(final String zcmOrderNo, final boolean isPay) {
        final PayFailedFirstDialog dialog = new PayFailedFirstDialog(mContext, R.style.MyDialog);
        dialog.setConfirmOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCount++;
                checkBalance(zcmOrderNo, System.currentTimeMillis(), isPay);
                dialog.cancel();
            }
        });
        dialog.setCancelOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoOrder();
            }
        });
        dialog.show();
    }

    public void cancelCheckBalanceDialog() {
        PayFailedSecondDialog dialog = new PayFailedSecondDialog(mContext, R.style.MyDialog);
        dialog.setCancelOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoOrder();
            }
        });
        dialog.show();
    }

    /**
     * Acts only when the context is an Activity: it finishes the current screen and opens the
     * order list. With any other context nothing happens.
     */
    public void gotoOrder() {
        if(mContext instanceof Activity) {
            ((Activity)mContext).finish();
            Intent intent = new Intent(mContext, OrderListActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * onBalanceClick fires when a sufficient balance is chosen. onRefreshBalance fires after a
     * successful fund check and carries the isPay flag given to checkBalance.
     */
    public interface OnPaymentListener {
        public void onBalanceClick();
        public void onRechargeClick();
        public void onRefreshBalance(boolean isPay);
    }
    private DecimalFormat df = new DecimalFormat("0.00");
    private Handler mHandler;

}
