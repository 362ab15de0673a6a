/*
 * Bottom-anchored full-screen payment popup that shows the merchant name, the formatted total and
 * a PayListView of pay types. Each show dims the host activity's window to 0.70 alpha, fills the
 * text, slides the panel in and displays it at the bottom. Any dismiss restores full opacity.
 * Tapping the surrounding container closes the popup. The pay type and password-set state are read
 * from or passed to the PayListView.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.PayBean;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeBean;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.PayListView;

import java.text.DecimalFormat;
import java.util.List;

public class FacePayListPopupWindows extends PopupWindow {
    private LinearLayout mPopupLayout;
    private Activity mContext;
    private RelativeLayout mContainerLayout;
    private PayListView paylistview;
    private TextView mPaySumFinalView;
    private TextView mMerchantView;
    private double mBalance;
    /**
     * This is public and nothing here attaches a listener, so callers handle the pay tap.
     */
    public TextView payBtn;

    public FacePayListPopupWindows(Context context) {
        // The context must be an Activity, since backgroundAlpha changes its window.
        this.mContext = (Activity) context;
        View view = View.inflate(mContext, R.layout.view_facepay_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_fade_ins));

        mPopupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        mContainerLayout = (RelativeLayout) view.findViewById(R.id.container);
        // The outer container is the tap-to-close area around the panel.
        mContainerLayout.setOnClickListener(onClickListener);
        paylistview = (PayListView) view.findViewById(R.id.paylistview);
        payBtn = (TextView) view.findViewById(R.id.btn_pay);
        mMerchantView = (TextView) view.findViewById(R.id.merchant);
        mPaySumFinalView = (TextView) view.findViewById(R.id.paysum_final);
        // The popup resizes when the soft keyboard opens.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show(View parent, PayBean payModel, List<PayTypeBean> payTypeBeen, Double payTotal, CashbackCoupon privilege) {
        // Only this overload loads the pay types into the list; the other overload keeps whatever
        // the list already holds.
        paylistview.initData(payTypeBeen, payTotal);
        mPopupLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_photo_facepay));
        // Dims the activity to 70% until dismiss sets it back.
        backgroundAlpha(0.70f);
        filldata(payModel, payTotal);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
    }

    /**
     * payTotal is unboxed on its way to filldata, so a null total throws.
     */
    public void show(View parent, PayBean payModel, Double payTotal) {
        mPopupLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_photo_facepay));
        backgroundAlpha(0.70f);
        filldata(payModel, payTotal);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
    }

    public PayListView getPayListView() {
        return paylistview;
    }

    private void filldata(PayBean payModel, double payTotal) {
        // The merchant name is replaced only when present; otherwise the previous text stays.
        if (payModel != null && Utils.notEmpty(payModel.getMerchantCname()))
            mMerchantView.setText(payModel.getMerchantCname());
        // Always shows two decimals; for example, 12.5 shows as ¥12.50.
        mPaySumFinalView.setText("¥" + new DecimalFormat("0.00").format(payTotal));
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.container:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * The pay type, its setter and the password flag are all delegated to the PayListView.
     */
    public int getPayType() {
        return paylistview.getPayType();
    }

    public void setPayType(int paytype){
        paylistview.setPayType(paytype);
    }

    public Boolean getIsSetPwd() {
        return paylistview.getIsSetPwd();
    }

    /**
     * 改变背景
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Restores full opacity on every path that calls dismiss, whether a container tap, an
        // outside touch or a caller.
        super.dismiss();
        backgroundAlpha(1);
    }
}
