/*
 * Shows a full-screen bottom popup for choosing how to pay an amount: account balance, Alipay or
 * WeChat. The constructor shows the window, looks up its views and dims the host activity.
 * filldata then fills in the merchant, the balance, the total and the per-method cashback amounts,
 * and the constructor settles which rows are visible based on the balance. Tapping a row turns its
 * check mark on and the others off, and the caller reads the choice through getPayType and
 * useBalance. dismiss restores the host window's opacity.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.money.MoneyMainActivity;
import com.dortatix.ticket.activity.models.PayModel;
import com.dortatix.ticket.activity.utils.Utils;

import java.text.DecimalFormat;

public class FacePayPopupWindows extends PopupWindow{
    public static final  int REQ_CHOOSE_PHOTO_CODE=1;
    public static final  int REQ_CHOOSE_CAMERA_CODE=2;

    private Activity mContext;
    private RelativeLayout mContainerLayout;
    private RelativeLayout mBalanceLayout;
    private RelativeLayout mAlipayLayout;
    private RelativeLayout mWechatLayout;

    @Bind(R.id.layout_balance_cashback)
    RelativeLayout mBalanceCashbackLayout;
    @Bind(R.id.layout_alipay_cashback)
    RelativeLayout mAlipayCashbackLayout;
    @Bind(R.id.layout_wechat_cashback)
    RelativeLayout mWechatCashbackLayout;

    private TextView mBalanceView;
    private TextView mPayRechargeView;
    private TextView mBalanceCashbackView;
    private TextView mAlipayCashbackView;
    private TextView mWechatCashbackView;

    private ImageView mBalanceCheckView;
    private ImageView mAlipayCheckView;
    private ImageView mWeChatCheckView;

    public Button payBtn;

    private TextView mMerchantView;
    private TextView mPaySumFinalView;

    private PayModel mPayModel;

    /**
     * Amount to pay, from the constructor; it drives the cashback amounts and the final total
     * shown.
     */
    private double mPayTotal;
    /**
     * Parsed from the pay model's userBalance; stays 0 when the model is null or unsuccessful, or
     * when the value is empty or not a number.
     */
    private double mBalance;
    /**
     * Cashback amounts are kept as formatted strings, so a zero result is detected by comparing
     * against "0.00".
     */
    private String mBalanceCashbackInterest = "0.00"; //二度现金利息
    private String mAlipayCashbackInterest = "0.00"; //二度云购返现利息
    private String mWechatCashbackInterest = "0.00"; //二度云购返现利息



    public Uri cameraFileUri;

    public FacePayPopupWindows(Context context, View parent, PayModel payModel, Double payTotal) {
        // The context must be an Activity, because the popup starts activities for results and
        // dims the activity's window; payTotal must not be null, because it is unboxed here.
        mContext = (Activity) context;
        mPayModel = payModel;
        mPayTotal = payTotal;

        View view = View.inflate(mContext, R.layout.view_facepay_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.popup_fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_photo_facepay));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        // Outside-touch dismissal goes through the overridden dismiss below, which undoes the
        // dimming.
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        mContainerLayout = (RelativeLayout) view.findViewById(R.id.container);
        mContainerLayout.setOnClickListener(onClickListener);
        mBalanceLayout = (RelativeLayout) view.findViewById(R.id.layout_balance);
        mBalanceLayout.setOnClickListener(onClickListener);
        mAlipayLayout = (RelativeLayout) view.findViewById(R.id.layout_alipay);
        mAlipayLayout.setOnClickListener(onClickListener);
        mWechatLayout = (RelativeLayout) view.findViewById(R.id.layout_wechat);
        mWechatLayout.setOnClickListener(onClickListener);

        // These rows are looked up here directly; filldata and the visibility rules below need
        // them set before they run.
        mBalanceCashbackLayout = (RelativeLayout) view.findViewById(R.id.layout_balance_cashback);
        mAlipayCashbackLayout = (RelativeLayout) view.findViewById(R.id.layout_alipay_cashback);
        mWechatCashbackLayout = (RelativeLayout) view.findViewById(R.id.layout_wechat_cashback);


        mBalanceView = (TextView) view.findViewById(R.id.balance);
        mPayRechargeView = (TextView) view.findViewById(R.id.pay_recharge);
        mPayRechargeView.setOnClickListener(onClickListener);
        mBalanceCashbackView = (TextView) view.findViewById(R.id.balance_cashback);
        mAlipayCashbackView = (TextView)view.findViewById(R.id.alipay_cashback);
        mWechatCashbackView = (TextView)view.findViewById(R.id.wechat_cashback);

        mBalanceCheckView = (ImageView) view.findViewById(R.id.check_balance);
        mAlipayCheckView = (ImageView) view.findViewById(R.id.check_alipay);
        mWeChatCheckView = (ImageView) view.findViewById(R.id.check_wechat);

        payBtn = (Button) view.findViewById(R.id.btn_pay);
        mMerchantView = (TextView) view.findViewById(R.id.merchant);
        mPaySumFinalView = (TextView) view.findViewById(R.id.paysum_final);

        // Dims the host window to 70 percent while the popup is open; dismiss sets it back to 1.
        backgroundAlpha(0.7f);

        filldata();

        // Balance is the default choice, so getPayType returns 0 until another row is tapped.
        mBalanceCheckView.setSelected(true);

        // When the balance covers the total, only the balance row remains: its cashback row and
        // the Alipay and WeChat rows are hidden. Otherwise both external rows are shown, and the
        // balance cashback row is shown again if its amount is not zero. Example: a balance of 50
        // against a total of 100 takes the else branch.
        if (mBalance >= mPayTotal) {
            mBalanceCashbackLayout.setVisibility(View.GONE);
            mAlipayLayout.setVisibility(View.GONE);
            mWechatLayout.setVisibility(View.GONE);
        } else {
            if (!"0.00".equals(mBalanceCashbackInterest)) {
                mBalanceCashbackLayout.setVisibility(View.VISIBLE);
            }

            mAlipayLayout.setVisibility(View.VISIBLE);
            mWechatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the texts from the pay model and the total; the constructor calls it once, after all
     * views are looked up.
     */
    private void filldata() {
        if (null != mPayModel && mPayModel.isSuccess()) {
            mMerchantView.setText(mPayModel.merName);

            String balance = mPayModel.userBalance;
            if (Utils.notEmpty(balance)) {
                try {
                    mBalance = Double.valueOf(balance);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each cashback is total × rate × 30 / 365, rounded to two places, with rate 0.08 for
        // balance and 0.03 for Alipay and WeChat; a row whose amount formats as 0.00 is hidden.
        // Example: a total of 1 gives 2.4 / 365 ≈ 0.0066, shown as 0.01, for balance, while 0.9 /
        // 365 ≈ 0.0025 formats as 0.00, so the Alipay and WeChat rows are hidden.
        if (mPayTotal > 0) {
            // 计算二度现金利息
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
            // A zero or negative total hides all three cashback rows.
            mWechatCashbackLayout.setVisibility(View.GONE);
            mBalanceCashbackLayout.setVisibility(View.GONE);
            mAlipayCashbackLayout.setVisibility(View.GONE);
        }

        mBalanceView.setText("可用余额" + new DecimalFormat("0.00").format(mBalance) + "元");
        mPaySumFinalView.setText("￥" + new DecimalFormat("0.00").format(mPayTotal));

    }

    /**
     * Maps the checked row to a code: 1 for Alipay, 2 for WeChat, 0 for balance and -1 if none is
     * checked. Alipay is tested first, but onClickListener leaves only one row checked at a time.
     */
    public int getPayType() {
        if (mAlipayCheckView.isSelected()) {
            return 1;
        } else if (mWeChatCheckView.isSelected()) {
            return 2;
        } else if (mBalanceCheckView.isSelected()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns 1 exactly when getPayType would return 0 or a balance row is checked, otherwise 0.
     */
    public int useBalance() {
        if (mBalanceCheckView.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each row tap sets its own check mark and clears the other two.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_balance:
                    mBalanceCheckView.setSelected(true);
                    mAlipayCheckView.setSelected(false);
                    mWeChatCheckView.setSelected(false);
                    break;
                case R.id.pay_recharge:
                    // Opens the money screen for a result under REQ_CHOOSE_PHOTO_CODE, then closes
                    // the popup, which also undims the window.
                    Intent intent = new Intent(mContext, MoneyMainActivity.class);
                    mContext.startActivityForResult(intent, REQ_CHOOSE_PHOTO_CODE);
                    dismiss();
                    break;
                case R.id.layout_alipay:
                    mBalanceCheckView.setSelected(false);
                    mAlipayCheckView.setSelected(true);
                    mWeChatCheckView.setSelected(false);
                    break;
                case R.id.layout_wechat:
                    mBalanceCheckView.setSelected(false);
                    mAlipayCheckView.setSelected(false);
                    mWeChatCheckView.setSelected(true);
                    break;
                case R.id.container:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the host activity's whole window by writing back its layout
        // attributes; the value stays until this is called again.
        WindowManager.LayoutParams lp = mContext.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * The explicit dismiss calls and outside-touch dismissal all pass here, so the host window
     * returns to full opacity once the popup is gone.
     */
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }


}
