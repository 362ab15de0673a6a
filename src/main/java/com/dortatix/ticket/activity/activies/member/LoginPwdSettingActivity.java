/*
 * Lets a user set a login password when none exists. onCreate sets up the layout, the bound views
 * and the title bar, and the submit button runs updatePwd. Once emptyCheck passes, a progress
 * dialog appears and UserService.editPwd is called with an empty old password and the new one.
 * callback then closes the dialog, shows the server's message, and closes the screen only on
 * success.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class LoginPwdSettingActivity extends BaseActivity{
	private Context mContext;

	@Bind(R.id.titlebar)TitleBarView mTitlebar;
	@Bind(R.id.pwd)EditText mPwdView;
	@Bind(R.id.pwdagain)EditText mPwdAgainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be requested before setContentView. The bound TitleBarView supplies the title
		// instead.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_setting_loginpwd);
		ButterKnife.bind(this);
		mContext=this;
		initTitleBar();
	}
	public void initTitleBar (){
		mTitlebar.setTitle(R.string.title_loginpwd_settting);
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick(R.id.btn_submit) public void updatePwd(){
		if(emptyCheck()){
			DialogUtil.showProgressDialog(this);
			// No old password exists yet, so an empty one is sent
			UserService.getInstance().editPwd(mContext,"",mPwdView.getText().toString(),callback);
		}
	}

	/**
	 * Both outcomes show resultMsg. On failure the screen stays open, so the typed passwords
	 * remain for another try.
	 */
	private ModelBase.OnResult callback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			NewUserModel userModel=(NewUserModel)model;
			if(userModel.isSuccess()){
				MyToast.show(model.resultMsg);
				finish();
			}else{
				MyToast.show(model.resultMsg);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Paired by name with onPageEnd in onPause, so the analytics service can record the time
		// spent on this page.
		MobclickAgent.onPageStart("LoginPwdSettingActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginPwdSettingActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Stops at the first failing check and shows one toast: an empty new password, a value that
	 * Utils.isNumAlphabetMix rejects, then a second entry that Utils.match does not accept. It
	 * returns true only when every check passes.
	 */
	public boolean emptyCheck(){
		boolean result = false;
		if(!Utils.notEmpty(mPwdView)){
			MyToast.show(R.string.input_loginpwdnew);
		}else if (!Utils.isNumAlphabetMix(mPwdView.getText().toString())){
			MyToast.show(R.string.error_message_pwd_notright);
		}else if(!Utils.match(mPwdView.getText().toString(), mPwdAgainView.getText().toString())){
			MyToast.show(R.string.error_message_pwd_notmatch);
		}else{
			result = true;
		}
		return result;
	}

}
