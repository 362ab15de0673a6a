/*
 * Lets the user pay a shopping order from account balance, Alipay or WeChat. onCreate reads the
 * order number and amounts from the launching intent, fills the price labels and computes a
 * cashback figure per method. onResume then shows or hides the cash methods depending on whether
 * the balance covers the total. The three check handlers keep one method selected, buy turns that
 * selection into a PayReq for PayService, and callbackPay routes the reply to the Alipay helper,
 * the WeChat SDK or the success screen. Recharging goes through MoneyMainActivity and returns a
 * new balance in onActivityResult.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.HomeActivity;
import com.dortatix.ticket.activity.activies.money.MoneyMainActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.OrderInfo;
import com.dortatix.ticket.activity.alipay.Result4Pay;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PayModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.PayParam;
import com.dortatix.ticket.activity.models.pojo.PayReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.PayService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.text.DecimalFormat;

public class ShoppingPayActivity extends BaseActivity {

    private static final String TAG = "ShoppingPayActivity";

    private Context mContext;
    private String mOrderNo;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.totalprice)
    TextView mTotalpriceView;
    @Bind(R.id.paysum)
    TextView mPaySumView;
    @Bind(R.id.balance)
    TextView mBalanceView;
    @Bind(R.id.check_balance)
    ImageView mBalanceCheckView;
    @Bind(R.id.check_alipay)
    ImageView mAlipayCheckView;
    @Bind(R.id.check_wechat)
    ImageView mWeChatCheckView;
    @Bind(R.id.balance_cashback)
    TextView mBalanceCashbackView;
    @Bind(R.id.alipay_cashback)
    TextView mAlipayCashbackView;
    @Bind(R.id.wechat_cashback)
    TextView mWechatCashbackView;
    @Bind(R.id.layout_balance)
    RelativeLayout mBalanceLayout;
    @Bind(R.id.layout_alipay)
    RelativeLayout mAlipayLayout;
    @Bind(R.id.layout_wechat)
    RelativeLayout mWechatLayout;
    @Bind(R.id.layout_balance_cashback)
    RelativeLayout mBalanceCashbackLayout;
    @Bind(R.id.layout_alipay_cashback)
    RelativeLayout mAlipayCashbackLayout;
    @Bind(R.id.layout_wechat_cashback)
    RelativeLayout mWechatCashbackLayout;
    @Bind(R.id.paytotal)
    TextView mPayTotalView;
    @Bind(R.id.buy)
    TextView mPayBtn;

    /**
     * These stay 0.0 when the matching extra is missing or empty, and mBalance is replaced by the
     * balance returned from a recharge.
     */
    private Double mTotalPrice = 0.0;
    private Double mPayTotal = 0.0;
    private Double mBalance = 0.0;

    /**
     * Each holds a two-decimal string, and "0.00" means its cashback row is hidden. onResume
     * checks the balance one before showing its row again.
     */
    private String mBalanceCashbackInterest = "0.00";
    private String mAlipayCashbackInterest = "0.00";
    private String mWechatCashbackInterest = "0.00";
    private String mUseBalance;

    private User mUser;
    /**
     * Set by buy: -1 when paying from a sufficient balance with a positive total, 0 for a zero
     * total, 1 for Alipay and 2 for WeChat. callbackPay reads it to choose what to do with the
     * reply.
     */
    private int mPayType = -1;

    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Matched in onActivityResult to pick up the balance after a recharge.
     */
    private static final int REQ_RECHARGE = 0x01;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_pay);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();

        // Without a user that has a uid, the screen shows an error and finishes before any intent
        // data is read.
        if (mUser != null && Utils.notEmpty(mUser.uid)) {
            // Only totalprice arrives as a double. The other amounts are strings, and
            // Double.parseDouble throws NumberFormatException on a non-numeric, non-empty value.
            mOrderNo = getIntent().getStringExtra("orderno");
            mTotalPrice = getIntent().getDoubleExtra("totalprice", 0);
            String payTotal = getIntent().getStringExtra("paytotal");
            String balance = getIntent().getStringExtra("member_balance");
            mUseBalance = getIntent().getStringExtra("balance_use");

            if (Utils.notEmpty(payTotal)) {
                mPayTotal = Double.parseDouble(payTotal);
            }

            if (Utils.notEmpty(balance)) {
                mBalance = Double.parseDouble(balance);
            }

            mTotalpriceView.setText(df.format(mTotalPrice) + "元");
            mPayTotalView.setText(df.format(mPayTotal) + "元");
            mPaySumView.setText(df.format(mPayTotal) + "元");

            if (Utils.notEmpty(balance)) {
                DecimalFormat df = new DecimalFormat("0.00");
                mBalanceView.setText(df.format(mBalance) + "元");
            }

            // A balance_use of "1" selects the balance label. The balance payment check is
            // selected in every case at the end of this branch.
            if ("1".equals(mUseBalance)) {
                mBalanceView.setSelected(true);
            }

            if (mPayTotal > 0) {

                // Example: a pay total of 100 gives 100*0.08*30/365 = 0.657…, shown as "0.66元",
                // and gives "0.25元" for Alipay and WeChat. A total of 1 shows "0.01" here, but
                // 0.03*30/365 = 0.0025 formats to "0.00", so those two rows are hidden.
                mBalanceCashbackInterest = new DecimalFormat("0.00").format(mPayTotal * 0.08 * 30 / 365);
                if ("0.00".equals(mBalanceCashbackInterest)) {
                    mBalanceCashbackLayout.setVisibility(View.GONE);
                } else {
                    mBalanceCashbackView.setText(mBalanceCashbackInterest + "元");
                    mBalanceCashbackLayout.setVisibility(View.VISIBLE);
                }

                mAlipayCashbackInterest = new DecimalFormat("0.00").format(mPayTotal * 0.03 * 30 / 365);
                if ("0.00".equals(mAlipayCashbackInterest)) {
                    mAlipayCashbackLayout.setVisibility(View.GONE);
                } else {
                    mAlipayCashbackLayout.setVisibility(View.VISIBLE);
                    mAlipayCashbackView.setText(mAlipayCashbackInterest + "元");
                }

                mWechatCashbackInterest = new DecimalFormat("0.00").format(mPayTotal * 0.03 * 30 / 365);
                if ("0.00".equals(mWechatCashbackInterest)) {
                    mWechatCashbackLayout.setVisibility(View.GONE);
                } else {
                    mWechatCashbackLayout.setVisibility(View.VISIBLE);
                    mWechatCashbackView.setText(mWechatCashbackInterest + "元");
                }
            } else {
                // A zero or negative total hides all three cashback rows and leaves the strings at
                // "0.00".
                mWechatCashbackLayout.setVisibility(View.GONE);
                mBalanceCashbackLayout.setVisibility(View.GONE);
                mAlipayCashbackLayout.setVisibility(View.GONE);
            }

            this.initTitleBar();


            //默认选中余额
            mBalanceCheckView.setSelected(true);

        } else {
            MyToast.show(R.string.error_message_erroruser);
            this.finish();
        }
    }

    /**
     * 初始化titlebar
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_pay);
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
     * Returns to HomeActivity with home_selected_tab set to "B_TAB" and closes this screen. It
     * runs after an Alipay result other than success.
     */
    public void gotoOrder() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("home_selected_tab", "B_TAB");
        mContext.startActivity(intent);
        this.finish();
    }

    /**
     * 支付
     */
    @OnClick(R.id.buy)
    public void buy() {
        // Reset so that a choice from an earlier attempt does not carry over.
        mPayType = -1;
        PayReq req = new PayReq();
        req.OrderNo = mOrderNo;

        if (mBalanceCheckView.isSelected()) {
            // Only a balance at or above the total sets payType "0" here. Otherwise payType
            // stays unset and, with a positive total, the tap opens recharge instead of paying.
            if (mBalance >= mPayTotal) {
                req.payType = "0";
                req.useAmount = "2";
            } else {
                req.useAmount = "0";
            }
        } else {
            // useAmount records how the balance takes part. It is "2" when the balance alone
            // covers the total, "0" when balance is selected but short, "1" when a cash method is
            // selected, and "3" for a zero total below.
            req.useAmount = "1";
        }

        // A selected cash method sets payType here. The check handlers keep only one selection, so
        // this and the balance branch do not both apply.
        if (mAlipayCheckView.isSelected()) {
            req.payType = "1";
            mPayType = 1;
        } else if (mWeChatCheckView.isSelected()) {
            req.payType = "2";
            mPayType = 2;
        }

        // Example: a total of 80 and a balance of 50 with balance selected leaves payType empty,
        // so recharge opens. With Alipay selected, payType is "1" and the request is sent with the
        // button disabled.
        if (mPayTotal > 0) {
            if (Utils.notEmpty(req.payType)) {
                mPayBtn.setEnabled(false);
                PayService.getInstance().sendPay(req, callbackPay);
            } else {
                this.gotoRecharge();
            }
        } else {  //使用余额支付
            // A total of zero or less is always sent as a balance payment, whatever is selected.
            mPayType = 0;
            req.payType = "0";
            req.useAmount = "3";
            mPayBtn.setEnabled(false);
            PayService.getInstance().sendPay(req, callbackPay);
        }
    }

    /**
     * 支付回调
     */
    private ModelBase.OnResult callbackPay = new ModelBase.OnResult() {
        // On failure, the button is enabled again and the server message is shown. On success,
        // mPayType decides the next step. For Alipay, the reply's fields are copied into an
        // OrderInfo, with vamount parsed and 0.00 when empty. WeChat gets the whole PayParam. Any
        // type other than 1, 2 and 3 counts as paid at once. A null mapParams does nothing
        // further.
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            PayModel payModel = (PayModel) model;
            if (payModel.isSuccess()) {
                PayParam payParam = payModel.mapParams;
                if (payParam != null) {
                    if (1 == mPayType) {
                        OrderInfo order = new OrderInfo();
                        order.privatekey = payParam.sign;
                        order.partnerId = payParam.partner;
                        order.id = payParam.out_trade_no;
                        order.subject = payParam.subject;

                        double price = 0.00;
                        if (Utils.notEmpty(payParam.vamount)) {
                            price = Double.parseDouble(payParam.vamount);
                        }
                        order.price = price;

                        order.sellId = payParam.seller_id;
                        order.callbackUrl = payParam.notify_url;
                        aliPay(order);
                    } else if (2 == mPayType) {
                        wechatPay(payParam);
                    } else if (3 != mPayType) {
                        MyToast.show("支付成功");
                        NaviJump.gotoPaySuccessActivity(mContext);
                        ShoppingPayActivity.this.finish();
                    }
                }
            } else {
                mPayBtn.setEnabled(true);
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void aliPay(OrderInfo order) {
        // The Alipay result string is handled on the UI thread. Only "9000" leads to the success
        // screen, and any other result returns to the order tab through gotoOrder.
        final AlipayHelper pay = new AlipayHelper(this);
        pay.pay(order, new Result4Pay() {
            @Override
            public void onResultPay(final String result) {
                Log.d("alipay finish: ", result);
                ShoppingPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result)) { //支付成功

                            MyToast.show("支付成功");
                            NaviJump.gotoPaySuccessActivity(mContext);
                            ShoppingPayActivity.this.finish();

                        } else {  //支付失败

                            MyToast.show("支付失败");
                            gotoOrder();

                        }
                    }
                });
            }
        });
    }

    /**
     * 微信支付
     */
    private void wechatPay(PayParam payParam) {
        // The SDK request is filled from the server's fields unchanged. order_selected_tab is
        // stored in LocalData before switching to WeChat, and this screen does not read the WeChat
        // result. Without WeChat installed only a toast shows, and the button stays disabled until
        // onResume.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        com.tencent.mm.sdk.modelpay.PayReq request = new com.tencent.mm.sdk.modelpay.PayReq();
        request.appId = payParam.appid;
        request.partnerId = payParam.partnerid;
        request.prepayId = payParam.prepayid;
        request.packageValue = payParam.packagevalue;
        request.nonceStr = payParam.noncestr;
        request.timeStamp = payParam.timestamp;
        request.sign = payParam.sign;

        if (msgApi.isWXAppInstalled()) {
            LocalData.put("order_selected_tab", "B_TAB");
            msgApi.openWXApp();
            msgApi.sendReq(request);
        } else {
            MyToast.show("没有安装微信应用!");
        }
    }


    /**
     * Runs after onCreate and on return from recharge, Alipay or WeChat. It enables the button for
     * a new attempt and sets the cash rows against the current balance. A balance of 100 against a
     * total of 80 hides both cash methods and shows "0.00元". A balance of 50 shows them with
     * "30.00元" left to pay.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
        if (null != mPayBtn && !mPayBtn.isEnabled()) {
            mPayBtn.setEnabled(true);
        }

        if (mBalance >= mPayTotal) {
            //使用余额支付，现金支付不显示
            mBalanceCashbackLayout.setVisibility(View.GONE);
            mPaySumView.setText("0.00元");
            mAlipayLayout.setVisibility(View.GONE);
            mWechatLayout.setVisibility(View.GONE);
        } else {
            //使用余额支付，可使用平台支付，余额和现金混合支付
            if (!"0.00".equals(mBalanceCashbackInterest)) {
                mBalanceCashbackLayout.setVisibility(View.VISIBLE);
            }

            // This branch requires a balance below the total, so the difference is always
            // positive.
            mPaySumView.setText(df.format(mPayTotal - mBalance) + "元");
            mAlipayLayout.setVisibility(View.VISIBLE);
            mWechatLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.pay_recharge)
    public void recharge() {
        gotoRecharge();
    }

    /**
     * Opened for a result so onActivityResult can read the new balance. buy also comes here when
     * balance is selected but short.
     */
    public void gotoRecharge() {
        Intent intent = new Intent(mContext, MoneyMainActivity.class);
        startActivityForResult(intent, REQ_RECHARGE);
    }

    /**
     * 余额支付复选框被点击
     */
    @OnClick(R.id.layout_balance)
    public void balanceCheck() {
        // Selects balance, clears the other two checks and shows what is left to pay. A total of
        // 80 with a balance of 50 gives "30.00元", and a balance at or above the total gives
        // "0.00元".
        mBalanceCheckView.setSelected(true);
        mAlipayCheckView.setSelected(false);
        mWeChatCheckView.setSelected(false);

        if (mBalanceCheckView.isSelected()) {
            if (mBalance > mPayTotal) {
                mPaySumView.setText("0.00元");
            } else {
                mPaySumView.setText(df.format(mPayTotal - mBalance) + "元");
            }
        } else {
            mPaySumView.setText(df.format(mPayTotal) + "元");
        }

        mPayTotalView.setText(df.format(mPayTotal) + "元");
    }

    /**
     * 支付宝复选框被点击
     */
    @OnClick(R.id.layout_alipay)
    public void alipayCheck() {
        // Selecting a cash method leaves the pay-sum label as it was last set.
        mBalanceCheckView.setSelected(false);
        mAlipayCheckView.setSelected(true);
        mWeChatCheckView.setSelected(false);
    }

    /**
     * 微信复选框被点击
     */
    @OnClick(R.id.layout_wechat)
    public void wechatCheck() {
        mBalanceCheckView.setSelected(false);
        mAlipayCheckView.setSelected(false);
        mWeChatCheckView.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_RECHARGE:  //充值
                // Only an OK result with a non-empty member_balance changes mBalance. onResume
                // runs after this, so the cash rows and pay sum then follow the new balance.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String balance = data.getStringExtra("member_balance");
                        if (Utils.notEmpty(balance)) {
                            mBalance = Double.parseDouble(balance);
                            DecimalFormat df = new DecimalFormat("0.00");
                            mBalanceView.setText(df.format(mBalance) + "元");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
