/*
 * Presents several ways to log in: phone number plus SMS code, an embedded AccountsLoginView panel
 * that toggles with the quick panel, and third-party login through the IWXAPI SDK and
 * AlipayHelper. Sending a code starts a 60-second countdown, driven by handler and runnable, that
 * shows the remaining seconds on the send button and pauses while the dialog is stopped. A
 * successful quick or third-party login stores the returned user, token, tag and message number,
 * notifies the LoginCallBack set by setLoginCallback, and cancels the dialog. Third-party login
 * also opens BindMobileActivity when the stored user has no mobile number. Text watchers on both
 * fields keep the login button enabled only while both fields are non-empty.
 */
package com.dortatix.ticket.activity.views.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.activies.user.UserAgreementsActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.AlipayResult;
import com.dortatix.ticket.activity.alipay.Result4Auth;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.AccountsLoginView;

public class LoginDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Delay between countdown ticks, in milliseconds.
	 */
	private static final int TIME = 1000;
	    
    public static final int REQ_LOGIN = 1;
	private EditText mPhoneView;
	private EditText mSmscodeView;
	private ImageView mCanelView;
	private TextView mConfirmView;
	private TextView mAgreementsView;
	private TextView mAccountsLoginLabelView;
	private LinearLayout mQuickLoginLayout;
	private LinearLayout mAccountsLoginLayout;
	private TextView mSendSmscodeView;
	
	private TextView mWechatView;
	private TextView mAlipayView;
	
	private Context mContext;
	/**
	 * Seconds left in the SMS countdown. It stays 0 until sendSmscode sets it to 60; onStart
	 * resumes the countdown only while it is above 0.
	 */
	private int countdownTime;
	/**
	 * May stay null. Both login callbacks check it before calling it.
	 */
	private LoginCallBack mCallBack;

	public LoginDialog(Context context) {
		super(context);
		mContext = context;
	}

	public LoginDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void setLoginCallback(LoginCallBack callback) {
		mCallBack = callback;
	}

	public interface LoginCallBack {
		public void onLoginFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_quick_login_layout);

		mQuickLoginLayout = (LinearLayout) findViewById(R.id.quick_login_layout);
		mAccountsLoginLayout = (LinearLayout) findViewById(R.id.accounts_login_layout);
		mPhoneView = (EditText) findViewById(R.id.phone);
		// Each field gets its own watcher, and both call checkBtn, so an edit in either field
		// re-evaluates the login button.
		mPhoneView.addTextChangedListener(new loginTextWatcher());
		mSmscodeView = (EditText) findViewById(R.id.smscode);
		mSmscodeView.addTextChangedListener(new loginTextWatcher());
		mSendSmscodeView = (TextView) findViewById(R.id.send_smscode);
		mSendSmscodeView.setOnClickListener(this);

		mCanelView = (ImageView) findViewById(R.id.close_login);
		mCanelView.setOnClickListener(this);
		mConfirmView = (TextView) findViewById(R.id.btn_login);
		mConfirmView.setOnClickListener(this);
		mAgreementsView = (TextView) findViewById(R.id.agreements);
		String exchange = mContext.getResources().getString(R.string.label_agreements_tips);
		// The agreement tip resource is parsed as HTML, so any markup in it shows as styled text.
		mAgreementsView.setText(Html.fromHtml(exchange));
		mAgreementsView.setOnClickListener(this);
		mAccountsLoginLabelView = (TextView) findViewById(R.id.accounts_login_label);
		mAccountsLoginLabelView.setOnClickListener(this);
		
		mWechatView = (TextView) findViewById(R.id.btn_wechat);
		mWechatView.setOnClickListener(this);
		mAlipayView = (TextView) findViewById(R.id.btn_alipay);
		mAlipayView.setOnClickListener(this);
		// Built in code and added to the accounts panel. Its cancel and register views both switch
		// back to the quick panel, and its own successful login closes this whole dialog.
		final AccountsLoginView accountsLoginView = new AccountsLoginView(mContext);
		mAccountsLoginLayout.addView(accountsLoginView);
		accountsLoginView.getCancelView().setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mAccountsLoginLayout.setVisibility(View.GONE);
						mQuickLoginLayout.setVisibility(View.VISIBLE);
					}
				});
		
		accountsLoginView.getRegisterView().setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAccountsLoginLayout.setVisibility(View.GONE);
				mQuickLoginLayout.setVisibility(View.VISIBLE);
			}
		});
		accountsLoginView.setLoginCallback(new AccountsLoginView.LoginCallBack() {
			
			@Override
			public void onLoginFinish() {
				cancel();
			}
		});
		// Sets the initial state: with both fields empty, the login button starts disabled with
		// the disabled background.
		checkBtn();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes a countdown that onStop interrupted. When countdownTime is 0, nothing is posted.
		if (countdownTime > 0) {
			handler.postDelayed(runnable, TIME);
		}
	}

	@Override
	protected void onStop() {
		// Removing pending ticks stops the runnable from updating a hidden dialog. countdownTime
		// keeps its value, so onStart can continue from where it stopped.
		handler.removeCallbacks(runnable);
		super.onStop();
	}

	/**
	 * 倒计时计算
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The post-decrement displays the current value before lowering it. Starting at
				// 60, the first tick shows 60 and leaves 59. The tick that shows 1 leaves 0, so
				// the else branch at once replaces it with the send label and re-enables the
				// button.
				mSendSmscodeView.setText(Integer.toString(countdownTime--));
				if (countdownTime > 0) {
					handler.postDelayed(this, TIME);
				} else {
					mSendSmscodeView.setText(R.string.label_sendsmscode);
					mSendSmscodeView.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
		}
	};

	public void sendSmscode() {
		
		// 发送短信验证码
		if (Utils.notEmpty(mPhoneView)) {
			if (Utils.isMobileNO(mPhoneView.getText().toString())) {
				// 倒计时
				countdownTime = 60;
				// A disabled view receives no clicks, so a second countdown cannot start while one
				// is running.
				mSendSmscodeView.setEnabled(false);
				// The first tick is posted before the SMS request is made and is independent of
				// its result, so the countdown runs even if sending fails.
				handler.postDelayed(runnable, TIME);

				// The response only produces a toast, through smsCodeCallback.
				UserService.getInstance().smsSend(mContext, mPhoneView.getText().toString(),"6", smsCodeCallback);
			} else {
				MyToast.show(R.string.error_message_phonenum);
			}
		} else {
			MyToast.show(R.string.input_phonenum);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == mCanelView.getId()) {
			// 取消按钮
			cancel();
		} else if (v.getId() == mConfirmView.getId()) {
			// 登录按钮
			if (emptyCheck()) {
				// Reached only when emptyCheck passes: the phone is non-empty and a valid mobile
				// number, and the code is non-empty.
				UserService.getInstance().fastLogin(mContext, mPhoneView.getText().toString(),
						mSmscodeView.getText().toString(), loginCallback);
			}
		} else if (v.getId() == mAgreementsView.getId()) {
			// 协议
			Intent intent = new Intent(mContext, UserAgreementsActivity.class);
			mContext.startActivity(intent);
		} else if (v.getId() == mAccountsLoginLabelView.getId()) {
			mQuickLoginLayout.setVisibility(View.GONE);
			mAccountsLoginLayout.setVisibility(View.VISIBLE);
		} else if (v.getId() == mSendSmscodeView.getId()) {
			sendSmscode();
		}else if(v.getId() == mWechatView.getId()){
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
			// Without the client app installed, only a toast is shown and the dialog stays open.
			if (api.isWXAppInstalled()) {
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "carjob_wx_login";
				api.sendReq(req);
				// Both flags are cleared and the dialog closes right after the request is sent.
				// The authorization reply is not handled in this class.
				UserPersist.setStartWechat(false);
				UserPersist.setStartAli(false);
				cancel();
			} else {
				MyToast.show("没有安装微信应用!");
			}
			
		}else if(v.getId() == mAlipayView.getId()){
			// The cast requires mContext to be an Activity. Any other context type throws
			// ClassCastException.
			AlipayHelper pay = new AlipayHelper((Activity)mContext);
	        pay.authV2(new Result4Auth() {

				@Override
				public void onResultAuth(AlipayResult result) {
		                // resultStatus 为“9000”代表授权成功
		                if ("9000".equals(result.resultStatus)) {
		                    String auth_code = result.getAuthCode();
		                    // A success status with an empty auth code does nothing, so the dialog
		                    // stays open.
		                    if(Utils.notEmpty(auth_code)){
		                    	UserPersist.setStartWechat(false);
		        				UserPersist.setStartAli(false);
		                    	// The login outcome is handled in thirdLoginCallback.
		                    	UserService.getInstance().thirdLogin(mContext, auth_code, "2", thirdLoginCallback);
		                    	
		                    }
		                }
				}
			});
		}
	}

	class loginTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkBtn();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	// 检查控件不能为空
	public boolean emptyCheck() {
		// The checks run in order and only the first failure is shown. For example, an invalid
		// phone number never reaches the code check.
		boolean check = false;
		if (!Utils.notEmpty(mPhoneView)) {
			MyToast.show(R.string.input_phone);
		} else if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
			MyToast.show(R.string.error_message_phonenum);
		} else if (!Utils.notEmpty(mSmscodeView)) {
			MyToast.show(R.string.input_loginpwd);
		} else {
			check = true;
		}
		return check;
	}

	// 检查按钮的状态
	public void checkBtn() {
		// Tests only for emptiness. The phone-number format is checked later by emptyCheck when
		// the button is clicked.
		if (!Utils.notEmpty(mSmscodeView) || !Utils.notEmpty(mPhoneView)) {
			mConfirmView.setEnabled(false);
			mConfirmView.setBackgroundResource(R.drawable.bg_btn_nextstep_disable);
		} else {
			mConfirmView.setEnabled(true);
			mConfirmView.setBackgroundResource(R.drawable.bg_btn_nextstep);
		}
	}
	
	
	private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult(){

		@Override
		public void OnListener(ModelBase model) {
			// The server message is shown for both successful and failed sends.
			MyToast.show(model.resultMsg);
		}	
	};
	
	private ModelBase.OnResult thirdLoginCallback = new ModelBase.OnResult(){

		@Override
		public void OnListener(ModelBase model) {
			// Dismissed first, so the progress dialog closes on every outcome.
			DialogUtil.cancelProgressDialog();
			NewUserModel userModel = (NewUserModel) model;
			if(userModel.isSuccess()){
				UserBean user = userModel.data;
				if (user == null) {
					// A success without user data returns without storing anything, notifying the
					// callback or closing the dialog.
					return;
				}
				UserPersist.saveNewUser(user);
				// 保存Token
				if (Utils.notEmpty(user.getToken())) {
					TokenPersist.storeToken(user.getToken());
				}
				if(mCallBack != null){
					mCallBack.onLoginFinish();
				}
				
				//保存消息id 轮询获取
				if(user.getMsgNum() != null){
					user.setMsgNum(user.getMsgNum());
					Utils.senMsgRecivie(user.getMsgNum(), mContext);
				}
				if (user.getTag() != null) {
					Utils.storeTag(user.getTag());
				}
				//未绑定手机号
				if(Utils.notEmpty(UserPersist.getUserInfo().getMobileno())){
					
				}else{
					Intent intent = new Intent(mContext, BindMobileActivity.class);
					intent.putExtra("bind_mobile_login", true);
					mContext.startActivity(intent);
				}
				// The dialog closes whether or not the bind screen was started.
				cancel();
			}else{
				MyToast.show(model.resultMsg);
			}
		}
		
	};
	
	private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			// Unlike thirdLoginCallback, this one does not dismiss a progress dialog or open the
			// bind-mobile screen, and it reports failure with a Toast on the dialog context.
			NewUserModel userModel = (NewUserModel) model;
			if(userModel.isSuccess()){
				UserBean user = userModel.data;
				if (user == null) {
					return;
				}
				UserPersist.saveNewUser(user);
				// 保存Token
				if (Utils.notEmpty(user.getToken())) {
					TokenPersist.storeToken(user.getToken());
				}
				
				if (user.getTag() != null) {
					Utils.storeTag(user.getTag());
				}
				
				//保存消息id 轮询获取
				if(user.getMsgNum() != null){
					user.setMsgNum(user.getMsgNum());
					Utils.senMsgRecivie(user.getMsgNum(), mContext);
				}
				
				if(mCallBack != null){
					mCallBack.onLoginFinish();
				}
				// The qualified this is needed inside the anonymous class to reach the dialog's
				// cancel.
				LoginDialog.this.cancel();
				
			}else{
				Toast.makeText(mContext, userModel.resultMsg, Toast.LENGTH_SHORT).show();
			}
		}
	};

}
