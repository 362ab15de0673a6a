/*
 * Shows usage instructions as a single image taken from the about-us data. onCreate binds the
 * views, sets up the title bar, then asks AboutService for the about-us data. The callback field
 * receives the result and loads the guide image into iv_usage at screen width, or shows a default
 * image. Analytics page tracking follows onResume and onPause.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.AboutUsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.AboutService;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 使用说明
 */
public class UserUsageActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.iv_usage)
	ImageView iv_usage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_usage);
		// Binding must come before initTitleBar and initData, since the title bar setup and the
		// callback both touch the bound views.
		ButterKnife.bind(this);

		mContext = this;

		initTitleBar();
		initData();

	}

	/**
	 * title
	 */
	public void initTitleBar() {
		mTitlebar.setTitle(R.string.settings_item_usage);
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

	private void initData() {
		AboutService.getInstance().getAboutUs(callback);
	}
	/**
	 * This field is created with the activity instance, before onCreate runs. It reads iv_usage
	 * and mContext, which onCreate sets before initData starts the request.
	 */
	private ModelBase.OnResult callback = new ModelBase.OnResult() {

		@Override
		public void OnListener(ModelBase model) {
			AboutUsModel aboutUsModel = (AboutUsModel) model;
			// The default image is shown when either the data or its guide value is null. A model
			// of any type other than AboutUsModel makes the cast above throw.
			if (null != aboutUsModel.getData()&&null!=aboutUsModel.getData().getGuide()) {
				MyProjectApi.getInstance().diaplayImage(aboutUsModel.getData().getGuide(),iv_usage, Utils.getScreenWidth(mContext),0);
			}else {
				iv_usage.setImageResource(R.mipmap.img_default_big);
			}
		}
	};


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserUsageActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserUsageActivity");
		MobclickAgent.onPause(this);
	}
}
