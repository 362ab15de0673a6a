/*
 * Shows the user's money screen: balance, total cashback, counts of two coupon kinds, bank-card
 * binding state and an optional promotional image, with buttons that open related screens.
 * onCreate sets the layout, binds the views and styles the title bar. Each onResume then refreshes
 * everything by issuing three service requests whose callbacks fill in the views. The ad callback
 * stores the link and title that rechargeMoney later uses. loadData stores the raw balance string
 * that the title bar's left button hands back to the caller. Page start and end are reported to
 * analytics in onResume and onPause.
 */
package com.dortatix.ticket.activity.activies.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.bills.BillsWithdrawActivity;
import com.dortatix.ticket.activity.activies.user.UserMainActivity;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.BillsBean;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Bank;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.BankService;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.text.DecimalFormat;

public class MoneyMainActivity extends BaseActivity {

	/**
	 * 标题
	 */
	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	/**
	 * 余额
	 */
	@Bind(R.id.pjbalance)
	TextView mPJBalanceView;
	/**
	 * 累计返现金额
	 */
	@Bind(R.id.total_cashback_amount)
	TextView mTotalCashbackAmountView;

	/**
	 * 余额
	 */
	private String mBalance;
	/**
	 * 红包数量
	 */
	@Bind(R.id.tv_myredpackey)
	TextView mPrivilegeNumView;

	/**
	 * 返现券张数
	 */
    @Bind(R.id.tv_cash_back)
    TextView tv_cash_back;

	/**
	 * 绑定银行
	 */
	@Bind(R.id.gotoWithdraw)
	TextView mGotoWithdraw;

	/**
	 * iv_invest
	 */
	@Bind(R.id.iv_invest)
	ImageView mInvestImgView;

	/**
	 * Page title passed to the invest screen. It keeps its last non-empty value from the ad
	 * callback.
	 */
	private String webviewTitle = "";
	/**
	 * Target link of the promotional image. It stays null until an ad result supplies a non-empty
	 * link.
	 */
	private String mInvestUrl;

	@Bind(R.id.lins_view)
	View lins_view;

	private Context mContext;
	private Handler mHandler;


	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// The content view must be set before ButterKnife.bind, and initTitleBar must run after
		// it, because it uses the bound mTitlebar.
		setContentView(R.layout.activity_money_main);
		ButterKnife.bind(this);
		mContext = this;
		initTitleBar();
		mHandler = new Handler();
	}

	/**
	 * Sets the label to the bound or unbound text depending on whether a card with a non-empty
	 * card number comes back.
	 */
	private void loadBankCard() {
		BankService.getInstance().getCard(new ModelBase.OnResult() {
			@Override
			public void OnListener(ModelBase model) {
				BankModel bankModel = (BankModel)model;
				// A failed request leaves the label's current text unchanged.
				if (bankModel.isSuccess()){
					Bank bankList = bankModel.getBank();
					if (bankList != null && Utils.notEmpty(bankList.cardno)) {
						mGotoWithdraw.setText("已绑定");
					} else {
						mGotoWithdraw.setText("未绑定");
					}
				}
			}
		});
	}

	/**
	 * Fills the coupon counts, the balance and the total cashback from one bills request. Each
	 * value is applied only when it is non-empty, so a missing value keeps whatever the view
	 * showed before.
	 */
	public void loadData() {
		BillsService.getInstance().getMySomething(new ModelBase.OnResult() {
			@Override
			public void OnListener(ModelBase model) {
				BillsModel billsMode = (BillsModel)model;
				if (billsMode.isSuccess()) {
					BillsBean billsBean = billsMode.data;
					if (billsBean != null) {
						if (Utils.notEmpty(billsBean.getXjCouponNum())) {
							// The count view is made visible here and is never hidden again by
							// this class.
							mPrivilegeNumView.setVisibility(View.VISIBLE);
							mPrivilegeNumView.setText(billsBean.getXjCouponNum());
						}
                        if (Utils.notEmpty(billsBean.getFxCouponNum())){
                            tv_cash_back.setVisibility(View.VISIBLE);
                            tv_cash_back.setText(billsBean.getFxCouponNum());
                        }
						if (Utils.notEmpty(billsBean.getAmount())) {
							// The amount string is parsed and reformatted to two decimals, so
							// "12.5" shows as "12.50". A non-numeric string makes Double.valueOf
							// throw NumberFormatException.
							mPJBalanceView.setText(df.format(Double.valueOf(billsBean.getAmount())));
							// The unformatted string is what gets handed back to the caller, not
							// the displayed text.
							mBalance = billsBean.getAmount();
						}
						if (Utils.notEmpty(billsBean.getAccAmount())) {
							mTotalCashbackAmountView
									.setText("累计返现 ¥"
											+ df.format(Double.valueOf(billsBean.getAccAmount())));
						}
					}
				} else {
					Log.d(UserMainActivity.class.getSimpleName(), model.resultMsg);
				}
			}
		});
	}

	public void initTitleBar() {
		mTitlebar.setTitle(R.string.title_money);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_money_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setTitleColor(this.getResources().getColor(R.color.white));
		mTitlebar.setBackground(R.color.new_stroke);
		mTitlebar.setBottomLineVisiable(View.GONE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the last loaded balance as "member_balance" with RESULT_OK. The value is
				// null if no non-empty amount has arrived yet.
				Intent intent = new Intent();
				intent.putExtra("member_balance", mBalance);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@OnClick(R.id.withdraw)
	public void withdrawMoney() {
		Intent intent = new Intent(this, BillsWithdrawActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.cashback_record)
	public void gotoCashbackRecord() {
		Intent intent = new Intent(this, PJCashbackRecordListActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.iv_invest)
	public void rechargeMoney() {
		UserPersist.getUserInfo().getMobileno();
		// Does nothing until advCallback has stored a link, so taps on the image before the ad
		// loads are ignored.
		if (Utils.notEmpty(this.mInvestUrl)) {
			webviewTitle = webviewTitle == null ? "" : webviewTitle;
			// mContext is this activity, so the cast always holds.
			NaviJump.gotoInvestActivity(((Activity) mContext), this.mInvestUrl, webviewTitle);
		}
	}


	@OnClick(R.id.my_redpacket)
	public void myRedpacket() {
		NaviJump.gotoPrivilegeActivity(mContext);
	}

	@OnClick(R.id.my_cash_back)
	public void myCashBack() {
		NaviJump.gotoCashbackCouponListActivity(mContext);
	}

	/**
	 * The "0.00" pattern always shows two fraction digits. The field is initialized at
	 * construction, before any callback can use it.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Handles the ad request from onResume. It dismisses the progress dialog first, then applies
	 * each part of the result only when its value is non-empty.
	 */
	private ModelBase.OnResult advCallback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			if (model.isSuccess()) {
				AdsModel adsModel = (AdsModel) model;
				if (adsModel != null && adsModel.data != null
						&& Utils.notEmpty(adsModel.data.newSsid)) {
					// Saves newSsid through UserPersist whenever the ad response carries one.
					UserPersist.setcssid(adsModel.data.newSsid);
				}
				if (adsModel != null
						&& adsModel.data != null
						&& Utils.notEmpty(adsModel.data.imgUrl)) {
					// Loads the image into mInvestImgView, sized from the screen width minus 108.
					MyProjectApi.getInstance().diaplayImageQJ(
							adsModel.data.imgUrl,
							mInvestImgView,
							Utils.getScreenWidth(mContext) - 108, 0);
					mInvestImgView.setVisibility(View.VISIBLE);
					lins_view.setVisibility(View.VISIBLE);
				} else {
					mInvestImgView.setVisibility(View.GONE);
					// The line view is shown in both branches, so it becomes visible after any
					// successful ad response.
					lins_view.setVisibility(View.VISIBLE);

				}

				if (adsModel != null && adsModel.data != null
						&& Utils.notEmpty(adsModel.data.qjUrl)) {
					mInvestUrl = adsModel.data.qjUrl;
				}
				if (adsModel != null && adsModel.data != null
						&& Utils.notEmpty(adsModel.data.webviewTitle)) {
					webviewTitle = adsModel.data.webviewTitle;
				}
			} else {
				MyToast.show(model.resultMsg);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoneyMainActivity");
		MobclickAgent.onResume(this);
		loadData();
		loadBankCard();
		// Runs on every resume, so returning from the withdraw or coupon screens re-fetches the
		// balance, card state and ad.
		GoodsService.getInstance().findAdv(mContext, "0", "2", advCallback);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoneyMainActivity");
		MobclickAgent.onPause(this);
	}
}
