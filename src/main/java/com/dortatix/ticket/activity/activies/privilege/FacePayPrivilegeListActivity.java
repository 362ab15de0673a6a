/*
 * Lists cash coupons for a face-to-face payment and sends the chosen one back to the calling
 * activity. onCreate reads the list from LocalData under "privilege_list" and the pay total and
 * current coupon from the intent, then passes all three to the adapter. A row tap and the uncheck
 * view both return RESULT_OK with the coupon under "privilege", which is null for uncheck, and
 * then finish. The back button finishes with no result.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingFacePayActivity;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.views.adapters.FacePayPrivilegeListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

/**
 * @Description: 现金券列表
 */
public class FacePayPrivilegeListActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.list)
	ListView mListView;

	private FacePayPrivilegeListActivity mContext;

	private FacePayPrivilegeListAdapter mAdapter;
	private CashbackCoupon mUsedPrivilege;
	private List<CashbackCoupon> mPrivileges;
	private Double mPayPrice;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_privilege_list_facepay);

		// Must follow setContentView; the uncheck view is bound only as a click target, with no
		// field.
		ButterKnife.bind(this);

		mContext = this;

		initTitleBar();

		mPrivileges = (List<CashbackCoupon>) LocalData.getAndRemove("privilege_list");

		// Falls back to 0 when "paytotal" is absent.
		mPayPrice = getIntent().getDoubleExtra("paytotal", 0D);

		// Unlike the cashback screen, no view's selected state is set from this value; it only
		// goes to the adapter.
		mUsedPrivilege = (CashbackCoupon) getIntent().getSerializableExtra("privilege");

		mAdapter = new FacePayPrivilegeListAdapter(this);
		mListView.setAdapter(mAdapter);

		mAdapter.setData(mPrivileges, mUsedPrivilege, mPayPrice);

		mListView.setOnItemClickListener(itemClickListener);

	}

	public void initTitleBar() {
		mTitlebar.setTitle("选择现金券");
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
		mUsedPrivilege = null;
		Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
		// Uses the same "privilege" key as a row tap, here holding null because the field was just
		// cleared.
		intent.putExtra("privilege", mUsedPrivilege);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Takes the item from the adapter at the tapped position.
			CashbackCoupon privilege = (CashbackCoupon) parent.getAdapter().getItem(position);
			Intent intent = new Intent(mContext, ShoppingFacePayActivity.class);
			intent.putExtra("privilege", privilege);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		//友盟页面统计: 页面(Activity)名称
		//如果使用Fragement，则使用该命令
		MobclickAgent.onPageStart("FacePayPrivilegeListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FacePayPrivilegeListActivity");
		MobclickAgent.onPause(this);
	}

}
