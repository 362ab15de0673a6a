/*
 * A login form widget that inflates its layout into itself and wires a phone field, a password
 * field and several buttons. Every text edit re-runs checkBtn, which enables the login button and
 * shows the clear and reveal icons only when their fields have text. Tapping login validates the
 * fields with emptyCheck, then calls UserService.login with loginCallback. On success, that
 * callback stores the user data and notifies the listener registered through setLoginCallback.
 */
package com.dortatix.ticket.activity.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.user.ForgotPwdActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;

public class AccountsLoginView extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private LinearLayout mLayout;
	private EditText mUserView, mPwdView;
	private ImageView mBtnUser, mBtnPwd;
	private TextView mConfirmView;
	private TextView mForgetpwdView;
	private TextView mRegisterView;
	/**
	 * The close button is given this view as its click listener, but onClick has no branch for it.
	 * A listener a caller sets through getCancelView replaces this one.
	 */
	private ImageView mCanelView;
	/**
	 * This may stay null, so the login result checks it before calling.
	 */
	private LoginCallBack mCallBack;
	
	/**
	 * Request code passed to startActivityForResult; the host Activity's onActivityResult receives
	 * it when ForgotPwdActivity returns.
	 */
	public static final int REQ_FORGETPWD = 2;
	
	public interface LoginCallBack {
		void onLoginFinish();
	}
	
	public ImageView getCancelView() {
		return mCanelView;
	}
	
	public TextView getRegisterView(){
		return mRegisterView;
	}
	
	/**
	 * Every constructor stores the context before initView, because initView inflates the layout
	 * with mContext.
	 */
	public AccountsLoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}

	public AccountsLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	public AccountsLoginView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	
	public void setLoginCallback(LoginCallBack cb){
		mCallBack = cb;
	}
	
	/**
	 * Inflating with this as the root attaches the layout's children to this LinearLayout and
	 * returns this, so mLayout is the view itself.
	 */
	public void initView() {
		mLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.view_login_layout,
				this);
		mUserView = (EditText) mLayout.findViewById(R.id.user);
		// Each field gets its own watcher, and both only call checkBtn.
		mUserView.addTextChangedListener(new loginTextWatcher());
		mPwdView = (EditText) mLayout.findViewById(R.id.pwd);
		mPwdView.addTextChangedListener(new loginTextWatcher());
		mBtnUser = (ImageView) mLayout.findViewById(R.id.btn_user);
		mBtnUser.setOnClickListener(this);
		mBtnPwd = (ImageView) mLayout.findViewById(R.id.btn_pwd);
		mBtnPwd.setOnClickListener(this);
		
		mCanelView = (ImageView) mLayout.findViewById(R.id.close_login);
		mCanelView.setOnClickListener(this);

		mConfirmView = (TextView) mLayout.findViewById(R.id.btn_login);
		mConfirmView.setOnClickListener(this);
		mRegisterView = (TextView) mLayout.findViewById(R.id.register);
		mRegisterView.setOnClickListener(this);
		mForgetpwdView = (TextView) mLayout.findViewById(R.id.forgetpwd);
		mForgetpwdView.setOnClickListener(this);

		// This sets the initial button and icon state from whatever text the fields start with.
		checkBtn();

	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view id; a tap on the register view reaches here but matches no
		// branch.
		if (v.getId() == mConfirmView.getId()) {
			if (emptyCheck()) {
				UserService.getInstance().login(mContext,
						mUserView.getText().toString(),
						mPwdView.getText().toString(), loginCallback);
			}
		} else if (v.getId() == mBtnUser.getId()) {
			// Clearing the text fires onTextChanged, so checkBtn hides this clear button again and
			// disables login.
			mUserView.setText("");
		} else if (v.getId() == mBtnPwd.getId()) {
			// The selected state records whether the password is currently shown in plain text;
			// each tap flips both the transformation and the flag.
			if (mBtnPwd.isSelected()) {
				mPwdView.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				mBtnPwd.setSelected(false);
			} else {
				mPwdView.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				mBtnPwd.setSelected(true);
			}
		} else if (v.getId() == mForgetpwdView.getId()) {
			Intent intent = new Intent(mContext, ForgotPwdActivity.class);
			// startActivityForResult needs an Activity; with any other context, the tap does
			// nothing.
			if(mContext instanceof Activity){
				Activity act = (Activity) mContext;
				act.startActivityForResult(intent, REQ_FORGETPWD);
			}
		} 
	}
	
	/**
	 * The rules are checked in order (phone empty, phone format via Utils.isMobileNO, password
	 * empty), and only the first failure shows a toast. For example, with both fields empty, only
	 * input_phone is shown.
	 */
	public boolean emptyCheck() {
		boolean flag = false;
		if (!Utils.notEmpty(mUserView)) {
			MyToast.show(R.string.input_phone);
			flag = false;
		} else if (!Utils.isMobileNO(mUserView.getText().toString())) {
			MyToast.show(R.string.error_message_phonenum);
			flag = false;
		} else if (!Utils.notEmpty(mPwdView)) {
			MyToast.show(R.string.input_loginpwd);
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Login is enabled only when both fields have text. INVISIBLE hides an icon but keeps its
	 * space, so the fields do not shift.
	 */
	public void checkBtn() {
		// 登陆
		boolean modify = Utils.notEmpty(mPwdView) && Utils.notEmpty(mUserView);
		if (modify) {
			mConfirmView.setEnabled(true);
			mConfirmView.setBackgroundResource(R.drawable.bg_btn_nextstep);
		} else {
			mConfirmView.setEnabled(false);
			mConfirmView.setBackgroundResource(R.drawable.bg_btn_nextstep_disable);
		}
		// 密码框
		if (!Utils.notEmpty(mPwdView)) {
			// 密码为空
			mBtnPwd.setVisibility(View.INVISIBLE);
		} else {
			mBtnPwd.setVisibility(View.VISIBLE);
		}
		// 用户名
		if (!Utils.notEmpty(mUserView)) {
			// 用户名为空
			mBtnUser.setVisibility(View.INVISIBLE);
		} else {
			mBtnUser.setVisibility(View.VISIBLE);
		}
	}

	class loginTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			checkBtn();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			// The cast assumes the login call delivers a NewUserModel.
			NewUserModel mUserModel = (NewUserModel) model;
			if (mUserModel.isSuccess()) {
				// 登录成功
				UserBean bean = mUserModel.data;
				// The user bean is saved first; the token is stored only when non-empty, and the
				// tag only when non-null.
				UserPersist.saveNewUser(bean);
				if (Utils.notEmpty(bean.getToken())) {
					TokenPersist.storeToken(bean.getToken());
				}
				if (bean.getTag() != null) {
					Utils.storeTag(bean.getTag());
				}
				if (bean.getMsgNum() != null) {
					bean.setMsgNum(bean.getMsgNum());
					// The unread message count is passed on with the context through
					// Utils.senMsgRecivie.
					Utils.senMsgRecivie(bean.getMsgNum(), mContext);
				}

				// The listener is told only on success; on failure, the server's resultMsg is
				// shown as a short toast and the form keeps its input.
				if (mCallBack != null) {
					mCallBack.onLoginFinish();
				}
			} else {
				Toast.makeText(mContext, mUserModel.resultMsg,
						Toast.LENGTH_SHORT).show();
			}
		}
	};

}
