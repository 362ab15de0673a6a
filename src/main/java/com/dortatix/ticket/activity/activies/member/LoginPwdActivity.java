/*
 * Lets a signed-in user change the login password. onCreate inflates the layout, binds the views
 * and sets up the title bar, and the submit button runs updatePwd. updatePwd runs emptyCheck and
 * continues only if it passes: it shows a progress dialog and sends the old and new passwords
 * through UserService, whose reply goes to callback. callback closes the dialog, shows the
 * server's message, and closes the screen on success.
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

public class LoginPwdActivity extends BaseActivity{
	private Context mContext;

	private int countdownTime;

	@Bind(R.id.titlebar)TitleBarView mTitlebar;
	@Bind(R.id.oldpwd)EditText mOldPwdView;
	@Bind(R.id.pwd)EditText mPwdView;
	@Bind(R.id.pwdagain)EditText mPwdAgainView;

	private static final int TIME=1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView. The bound TitleBarView
		// shows the title instead.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_update_loginpwd);
		ButterKnife.bind(this);
		mContext=this;
		initTitleBar();
	}
	public void initTitleBar (){
		mTitlebar.setTitle(R.string.title_loginpwd_update);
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
			UserService.getInstance().editPwd(mContext,mOldPwdView.getText().toString(),mPwdView.getText().toString(),callback);
		}
	}

	/**
	 * On failure the screen stays open with the inputs still filled in, so the user can correct
	 * them and submit again.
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
		// The page opened here is closed under the same name in onPause, so the analytics service
		// can pair the two calls.
		MobclickAgent.onPageStart("LoginPwdActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginPwdActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Checks run in order and stop at the first failure, which gets its own toast: empty old
	 * password, empty new password, a new password that Utils.isNumAlphabetMix rejects, then two
	 * new entries that Utils.match does not accept. For example, an empty old field shows only the
	 * first message, even if the other fields are also wrong.
	 */
	public boolean emptyCheck(){
		boolean result = false;
		if(!Utils.notEmpty(mOldPwdView)){
			MyToast.show(R.string.input_loginpwdold);
		}else if(!Utils.notEmpty(mPwdView)){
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
