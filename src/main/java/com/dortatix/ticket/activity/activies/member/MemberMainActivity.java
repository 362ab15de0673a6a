/*
 * Builds the member settings screen and handles each row's tap. onCreate inflates the layout,
 * binds the views, then runs initTitleBar and initView. initView fills in the cache-size label and
 * creates the cache popup that clearCache later shows under its row. Rows open the member-info,
 * phone-binding or phone-change, usage, about and feedback screens; gotoAccountsHome chooses
 * between binding and changing based on whether the stored user has a mobile number. logout clears
 * the stored user and token, calls popAllActivity, and starts HomeActivity with the
 * home_selected_tab extra set to A_TAB.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.activies.user.ServiceMainActivity;
import com.dortatix.ticket.activity.activies.user.UserAboutusActivity;
import com.dortatix.ticket.activity.activies.user.UserUsageActivity;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.utils.BitMapCache;
import com.dortatix.ticket.activity.utils.FileUtil;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.dialog.BindMobileDialog;
import com.dortatix.ticket.activity.views.widgets.popupwindow.CachePopuWindow;

public class MemberMainActivity extends BaseActivity {
	@Bind(R.id.titlebar)TitleBarView mTitlebar;
	private Context mContext;
	private TextView clearCache;
	private TextView vername;
	/**
	 * Created in initView around the cache-size label. clearCache depends on onCreate having done
	 * this first.
	 */
	private CachePopuWindow cachePopuWindow;
	
	@Bind(R.id.rl_clearcache) RelativeLayout rl_clearcache;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_main);
		ButterKnife.bind(this);
		mContext=this;
		initTitleBar();
		initView();
	}

	private void initView(){
		clearCache=(TextView)findViewById(R.id.clearCache);
		vername=(TextView)findViewById(R.id.vername);
		// The version number is shown only for one specific account
		if(UserPersist.getUserInfo() != null && Utils.notEmpty(UserPersist.getUserInfo().getMobileno()) && "13800000000".equals(UserPersist.getUserInfo().getMobileno())){
			vername.setText("版本号："+ Utils.getAppVersion(mContext));
			vername.setVisibility(View.VISIBLE);
		}else{
			vername.setVisibility(View.GONE);
		}
		// Shows the bitmap cache size formatted by FileUtil.FormetFileSize. The size is read only
		// once, when the screen is created.
		clearCache.setText(FileUtil.FormetFileSize(BitMapCache.getInstance().getBitmapCacheSize()));
		cachePopuWindow=new CachePopuWindow(clearCache,this);
	}

	public void initTitleBar (){
		mTitlebar.setTitle(R.string.sidebar_settings);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);

		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.infos) public void gotoInfosHome(){
		NaviJump.gotoMemberInfosActivity(mContext);
	}

	@OnClick(R.id.myinfo) public void gotoMyinfo(){
		NaviJump.gotoMemberInfosActivity(mContext);
	}

	@OnClick(R.id.rl_clearcache) public void clearCache(){
		cachePopuWindow.show(rl_clearcache);
	}

	@OnClick(R.id.accounts) public void gotoAccountsHome(){
		// Without a stored mobile number, a dialog opens; its bind action starts
		// BindMobileActivity with bind_mobile_login set to false and then cancels the dialog. With
		// a number, ModifyMobileActivity opens directly.
		if(!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())){
			final BindMobileDialog dialog = new BindMobileDialog(mContext, R.style.MyDialog);
			dialog.show();
			dialog.setBindOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, BindMobileActivity.class);
					intent.putExtra("bind_mobile_login",false);
					mContext.startActivity(intent);
					dialog.cancel();
				}
			});
		}else{
			Intent intent=new Intent(this, ModifyMobileActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MemberMainActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MemberMainActivity");
		MobclickAgent.onPause(this);
	}

	@OnClick(R.id.usage) public void gotoUsageHome(){
		Intent intent=new Intent(this, UserUsageActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.aboutus) public void gotoAboutusHome(){
		Intent intent=new Intent(this, UserAboutusActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.feedback) public void gotoFeebbackHome(){
		Intent intent=new Intent(this, ServiceMainActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.btn_logout) public void logout(){
		// The start-home flag, the saved user and the token are all reset before the home screen
		// is started.
		UserPersist.setStartHome(false);
		UserPersist.saveNewUser(null);
		TokenPersist.storeToken(null);
		NewActivityManager.getActivityManager().popAllActivity();
		Intent intent = new Intent(mContext, HomeActivity.class);
		// If a HomeActivity is already in the task, CLEAR_TOP closes the activities above it, so
		// the home screen comes to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("home_selected_tab", "A_TAB");
		startActivity(intent);
		finish();
		// finish() only schedules the close, so this analytics sign-off still runs.
		MobclickAgent.onProfileSignOff();
	}
}
