/*
 * Shows cashback coupons for a face-to-face payment and returns the user's pick to the calling
 * activity as a result. onCreate takes the coupon list from LocalData and the pay total and
 * current coupon from the intent, then hands all three to the adapter. Tapping a row returns that
 * coupon under "cashback_coupon". The uncheck view returns a null extra under "privilege". Both
 * finish with RESULT_OK, while the title bar's back button finishes without setting a result.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.FacePayCashbackCouponListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

/**
 * @Description: 返现券列表
 */
public class FacePayCashbackCouponListActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.list)
	ListView mListView;
	@Bind(R.id.uncheck)
	TextView mUnCheckView;

	private FacePayCashbackCouponListActivity mContext;
	private FacePayCashbackCouponListAdapter mAdapter;
	private CashbackCoupon mUsedCashbackCoupon;
	private List<CashbackCoupon> mPrivileges;
	private Double mPayPrice;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_cashback_coupon_list_facepay);

		// Must come after setContentView so the bound views exist; every later step uses
		// mTitlebar, mListView or mUnCheckView.
		ButterKnife.bind(this);

		mContext = this;

		initTitleBar();

		// The list arrives through LocalData rather than the intent, and the cast to
		// List<CashbackCoupon> is unchecked.
		mPrivileges = (List<CashbackCoupon>) LocalData.getAndRemove("cashback_coupon_list");

		// Falls back to 0 when the caller sends no "paytotal" extra.
		mPayPrice = getIntent().getDoubleExtra("paytotal", 0D);

		mUsedCashbackCoupon = (CashbackCoupon) getIntent().getSerializableExtra("cashback_coupon");

		/**
		 * 没有已选返现券时选中“不使用”
		 */
		if (null == mUsedCashbackCoupon || !Utils.notEmpty(mUsedCashbackCoupon.getId())) {
			// A coupon whose id fails Utils.notEmpty counts as no selection, so this view is also
			// shown selected in that case.
			mUnCheckView.setSelected(true);
		} else {
			mUnCheckView.setSelected(false);
		}

		mAdapter = new FacePayCashbackCouponListAdapter(this);
		mListView.setAdapter(mAdapter);

		// Called after setAdapter; the adapter receives the current coupon and the pay total
		// together with the list.
		mAdapter.setData(mPrivileges, mUsedCashbackCoupon, mPayPrice);

		mListView.setOnItemClickListener(itemClickListener);

	}

	/**
	 * Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
	 */
	public void initTitleBar() {
		mTitlebar.setTitle("选择返现券");
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@OnClick(R.id.uncheck)
	public void uncheck() {
		// Clearing the field first makes the extra below null; the key is "privilege", whereas a
		// row tap uses "cashback_coupon".
		mUsedCashbackCoupon = null;
		Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
		intent.putExtra("privilege", mUsedCashbackCoupon);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The coupon comes from the adapter at the tapped position, not from mPrivileges
			// directly.
			CashbackCoupon cashbackCoupon = (CashbackCoupon) parent.getAdapter().getItem(position);
			Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
			intent.putExtra("cashback_coupon", cashbackCoupon);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	/**
	 * onPageStart here pairs with onPageEnd in onPause, and both must use the same page name for
	 * Umeng to time this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//友盟页面统计: 页面(Activity)名称
		//如果使用Fragement，则使用该命令
		MobclickAgent.onPageStart("FacePayCashbackCouponListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FacePayCashbackCouponListActivity");
		MobclickAgent.onPause(this);
	}

}
