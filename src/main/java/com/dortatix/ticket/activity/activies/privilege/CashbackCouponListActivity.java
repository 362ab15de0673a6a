/*
 * Lists the user's cashback coupons for one of three status tabs in a pull-to-refresh list.
 * loadData records the page, builds a request from the user id, status and page, and tags it with
 * a sequence number so that only the newest response reaches the shared callback. The callback
 * replaces or extends mPrivileges, hands it to the adapter and schedules a redraw through
 * mHandler. Tab clicks, refresh and the adapter's give-success notice restart at page 1, while
 * load-more asks for the page after mCurrentPage. Tapping a row opens its details along with the
 * current status.
 */
package com.dortatix.ticket.activity.activies.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.CashbackCouponModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.CashbackCouponReq;
import com.dortatix.ticket.activity.services.CashbackService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.views.adapters.CashbackCouponListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class CashbackCouponListActivity extends BaseActivity {
	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.unuse)
	TextView mUnuseView;
	@Bind(R.id.used)
	TextView mUsedView;
	@Bind(R.id.invalid)
	TextView mInvalidView;
	@Bind(R.id.list)
	XListView mListView;
	private CashbackCouponListActivity mContext;
	private String mCurrentStatus = "";
	private CashbackCouponListAdapter mAdapter;
	private List<CashbackCoupon> mPrivileges = new ArrayList<CashbackCoupon>();
	/**
	 * Page of the latest request, kept as a string: "1" makes the callback clear the list, and the
	 * value is stepped back after a failed later page.
	 */
	private String mCurrentPage = "1";
	/**
	 * Incremented by each loadData; a response whose captured number no longer matches belongs to
	 * a superseded request and is dropped.
	 */
	private int mRequestSeq = 0;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_cashback_coupon_list);
		ButterKnife.bind(this);
		this.mContext = this;
		initTitleBar();
		// The first load for tab "0" starts before the adapter and listeners are set up, under a
		// progress dialog that the callback closes.
		DialogUtil.showProgressDialog(mContext);
		loadData("0", "1");

		mListView.setPullLoadEnable(true);
		mCurrentStatus = "0";
		mUnuseView.setSelected(true);
		mAdapter = new CashbackCouponListAdapter(this);
		mAdapter.setAdapterCallBack(adapterCallBack);

		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(xlistViewListener);
		mListView.setOnItemClickListener(itemClickListener);
		this.emptyView = UIUtils.addEmptyView(mListView, this.mContext, null);
	}

	private void loadData(String status, String page) {
		mCurrentPage = page;
		CashbackCouponReq req=new CashbackCouponReq();
		req.userId= UserPersist.getUserInfo().getUid();
		req.type=status;
		req.pageNo=page;
		// Example: switching tabs twice quickly gives seq 2 and 3; when the reply for 2 arrives,
		// mRequestSeq is already 3, so that reply is ignored and cannot overwrite the newer tab's
		// list.
		final int seq = ++mRequestSeq;
		CashbackService.getInstance().findByUser(mContext, req, new ModelBase.OnResult() {
			@Override
			public void OnListener(ModelBase model) {
				if (seq != mRequestSeq) {
					return;
				}
				callback.OnListener(model);
			}
		});
	}

	private ModelBase.OnResult callback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			onLoad();
			CashbackCouponModel privilegeModel = (CashbackCouponModel) model;
			if (privilegeModel.isSuccess()) {
				List<CashbackCoupon> privilegeList = privilegeModel
						.getCashbackCouponList();
				if (privilegeList != null) {
					// Page "1" replaces the list and later pages append to it; a null list leaves
					// the current items as they are.
					if ("1".equals(mCurrentPage)) {
						mPrivileges.clear();
					}
					mPrivileges.addAll(privilegeList);
					mAdapter.setData(mPrivileges, mCurrentStatus);
					// Besides setData, the adapter is told to refresh again 200 ms later through
					// mHandler.
					mHandler.sendEmptyMessageDelayed(0, 200);
				}
				if (mPrivileges.size() > 0) {
					UIUtils.removeEmptyView(mListView, emptyView);
				} else {
					UIUtils.addEmptyView(mListView, mContext, emptyView);
				}
			} else {
				// Failing on page 3 leaves mCurrentPage at "2", so the next load-more requests 3
				// again.
				if (!"1".equals(mCurrentPage)) {
					mCurrentPage = String.valueOf(Integer.valueOf(mCurrentPage) - 1);
				}
				MyToast.show(model.resultMsg);
			}
		}
	};
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mAdapter.notifyDataSetChanged();
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The coupon is taken from the adapter by position and passed along with the current
			// status tab.
			CashbackCoupon privilege = (CashbackCoupon) parent.getAdapter().getItem(position);
			Intent intent = new Intent(mContext, PrivilegeDetailsActivity.class);
			intent.putExtra("privilege", privilege);
			intent.putExtra("status", mCurrentStatus);
			startActivity(intent);
		}
	};

	XListView.IXListViewListener xlistViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			loadData(mCurrentStatus, "1");
		}

		@Override
		public void onLoadMore() {
			// After page 2 was requested, load-more asks for "3".
			int page = Integer.valueOf(mCurrentPage);
			page = page + 1;
			loadData(mCurrentStatus, "" + page);
		}
	};

	// 返现券赠送成功后的回调（刷新列表）
	AdapterCallBack adapterCallBack = new AdapterCallBack() {
		@Override
		public void privilegeGiveSuccess(String currentStatus) {
			// The status is stored before reloading so that the callback hands the adapter the
			// same status the page was requested for.
			mCurrentStatus = currentStatus;
			loadData(currentStatus, "1");
		}
	};

	public interface AdapterCallBack {

		void privilegeGiveSuccess(String currentStatus);
	}

	public void initTitleBar() {
		mTitlebar.setTitle("我的返现券");
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.unuse)
	public void showUnuseList() {

		// Each tab handler selects its own tab, clears the other two, stores its code ("0", "1" or
		// "2") and reloads page 1 for it.
		mUnuseView.setSelected(true);

		mUsedView.setSelected(false);

		mInvalidView.setSelected(false);

		mCurrentStatus = "0";
		loadData("0", "1");
	}

	@OnClick(R.id.used)
	public void showUsedList() {
		mUnuseView.setSelected(false);

		mUsedView.setSelected(true);

		mInvalidView.setSelected(false);

		mCurrentStatus = "1";
		loadData("1", "1");
	}

	@OnClick(R.id.invalid)
	public void showInvalidList() {
		mUnuseView.setSelected(false);

		mUsedView.setSelected(false);

		mInvalidView.setSelected(true);

		mCurrentStatus = "2";
		loadData("2", "1");
	}

	private void onLoad() {
		if (null != mListView) {
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime("刚刚");
		}
	}

	@Override
	public void onResume() {
		// Resuming only starts analytics page timing; the list is not reloaded here.
		super.onResume();
		MobclickAgent.onPageStart("CashbackCouponListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CashbackCouponListActivity");
		MobclickAgent.onPause(this);
	}

}
