/*
 * Shows a full-screen payment sheet that slides up from the bottom and dims the host Activity's
 * window while it is open. The constructor inflates the layout and wires its views; show()
 * animates the panel in, displays the window, dims the Activity and fills in the merchant, balance
 * and total. The PayView is refreshed with the parsed balance, the total and the coupon, and
 * getPayType() and useBalance() read the user's choice back from it. dismiss() restores full
 * opacity, so every show should end with a dismiss.
 */
package com.dortatix.ticket.activity.views.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.models.PayBean;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.PayListView;
import com.dortatix.ticket.activity.views.widgets.PayView;

import java.text.DecimalFormat;

public class FacePayPopupWindows extends PopupWindow {

    private Activity mContext;
	private PayView mPayView;
	private LinearLayout mPopupLayout;
	
    public Button payBtn;
	private RelativeLayout mContainerLayout;
	private TextView mMerchantView;
	private TextView mPaySumFinalView;
	private PayListView paylistview;
	
	/**
	 * Last successfully parsed balance; it is kept between shows, so a missing or unparsable
	 * account value reuses the previous figure, which starts at 0.
	 */
	private double mBalance;
    public FacePayPopupWindows(Context context) {
        // The context must be an Activity, because backgroundAlpha() changes that Activity's
        // window.
        mContext = (Activity) context;
        View view = View.inflate(mContext, R.layout.view_facepay_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.popup_fade_ins));

		mPopupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

        this.setContentView(view);
        
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // A non-null background lets this focusable, outside-touchable window close on taps
        // outside it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        
        this.setOutsideTouchable(true);
        
		mContainerLayout = (RelativeLayout) view.findViewById(R.id.container);
		// The listener field is initialised before the constructor body runs, so it is already set
		// here.
		mContainerLayout.setOnClickListener(onClickListener);
		
		mPayView = (PayView) view.findViewById(R.id.payview);
		paylistview = (PayListView) view.findViewById(R.id.paylistview);
		
		payBtn = (Button) view.findViewById(R.id.btn_pay);
		
		mMerchantView = (TextView) view.findViewById(R.id.merchant);
		mPaySumFinalView = (TextView) view.findViewById(R.id.paysum_final);
		// The payment list view starts hidden and nothing in this class shows it.
		paylistview.setVisibility(View.GONE);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

	/**
	 * 控件点击事件
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				// Tapping the container view closes the sheet, and dismiss() then undims the
				// Activity.
				case R.id.container:
					dismiss();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * payTotal is unboxed when passed to filldata(), so it must not be null.
	 */
	public void show(View parent, PayBean payModel, Double payTotal,
                     CashbackCoupon privilege) {

		mPopupLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_photo_facepay));

		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		// Dims the Activity to 70% opacity; dismiss() sets it back to 1.
		backgroundAlpha(0.7f);

		filldata(payModel, payTotal, privilege);

	}

	public PayView getPayView() {
		return mPayView;
	}

	/**
	 * 刷新支付方式
	 * @param payTotal 支付总额
	 */
	private void filldata(PayBean payModel, double payTotal, CashbackCoupon privilege) {
		// With a null payModel, the merchant text and mBalance keep their earlier values, but the
		// PayView and the total are still refreshed.
		if(payModel != null) {
			if(Utils.notEmpty(payModel.getMerchantCname())) {
				mMerchantView.setText(payModel.getMerchantCname());
			}
			String balance = "";
			if(Utils.notEmpty(payModel.getUserAccount())) {
				balance = payModel.getUserAccount();
			}

			// For example, an account value of "12.5" sets mBalance to 12.5, which is shown as
			// "¥12.50"; a value that fails to parse only logs the error.
			if(Utils.notEmpty(balance)) {
				try {
					mBalance = Double.valueOf(balance);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

		}
        mPayView.refreshPaymentMethods(mBalance, payTotal, privilege);
		// The "0.00" pattern always shows two decimals, so 3 becomes "3.00".
		mPayView.setBalance("¥"+new DecimalFormat("0.00").format(mBalance));
		mPaySumFinalView.setText("¥"+new DecimalFormat("0.00").format(payTotal));
	}

	public int getPayType() {
		return mPayView.getPayType();
	}

	public int useBalance() {
		return mPayView.useBalance();
	}
    
    /**
     * 设置窗口背景透明度
     */
        public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, whether the container tap or an outside tap closed it.
        backgroundAlpha(1f);

    }

	
}
