/*
 * A bottom tab bar that sends taps on its home, activity, carts and VIP entries to their screens
 * and shows a cart count. Every constructor inflates and binds the layout, then registers the bar
 * itself as the click listener of the four entries. onClick therefore receives all taps and tells
 * them apart by view id.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.shopping.ShoppingActivityListActivity;
import com.dortatix.ticket.activity.utils.NaviJump;

/**
 * 标签栏
 * 
 */
public class TabBarView extends LinearLayout implements View.OnClickListener {

	@Bind(R.id.home)
	TextView mHomeView;

	@Bind(R.id.activity)
	TextView mCategoryView;

	@Bind(R.id.layout_carts)
	LinearLayout mLayoutCartsView;

	@Bind(R.id.vip)
	TextView mVipView;

	@Bind(R.id.carts_amount)
	TextView mCartsAmountView;

	private Context mContext;
	private LayoutInflater mInflater;
	private LinearLayout mLayout;

	public TabBarView(Context context) {
		super(context);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	public TabBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		initView();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		// Binding must come before the listener setup, which reads the bound fields.
		mLayout = (LinearLayout) mInflater.inflate(R.layout.view_tabbar, this);
		ButterKnife.bind(this, mLayout);
		mHomeView.setOnClickListener(this);
		mCategoryView.setOnClickListener(this);
		mLayoutCartsView.setOnClickListener(this);
		mVipView.setOnClickListener(this);
	}

	public void setCartsAmount(String amount) {
		// The amount is shown as given, with no formatting or check.
		mCartsAmountView.setText(amount);
	}

	@Override
	public void onClick(View v) {
		// The carts case matches the id of the surrounding layout, not the amount text, because
		// only the layout has the listener. The activity entry starts its list screen directly,
		// while the other three go through NaviJump with this view's context.
		switch (v.getId()) {
		case R.id.home:
			NaviJump.gotoHomeActivity(mContext);
			break;
		case R.id.layout_carts:
			NaviJump.gotoCartsActivity(mContext);
			break;
		case R.id.activity:
			Intent intent = new Intent(mContext, ShoppingActivityListActivity.class);
			mContext.startActivity(intent);
			break;
		case R.id.vip:
			NaviJump.gotoVipActivity(mContext);
			break;
		default:
			break;
		}
	}
}
