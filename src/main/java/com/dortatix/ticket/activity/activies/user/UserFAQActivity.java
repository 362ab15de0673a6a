/*
 * Shows a static FAQ screen. onCreate drops the window title, inflates the layout, binds the title
 * bar and gives it a back button that closes the screen. onResume and onPause report the page view
 * and time spent to Umeng analytics.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 常见问题
 */
public class UserFAQActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_faq);
		// Binding must happen before initTitleBar, which dereferences mTitlebar.
		ButterKnife.bind(this);
		mContext = this;
		initTitleBar();
	}

	/**
	 * title
	 */
	public void initTitleBar() {
		mTitlebar.setTitle(R.string.feedback_item_faq);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setLeftBtnVisiable(View.VISIBLE);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		// The same name string is passed to onPageEnd in onPause, so that both calls refer to one
		// page.
		MobclickAgent.onPageStart("UserFAQActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserFAQActivity");
		MobclickAgent.onPause(this);
	}
}
