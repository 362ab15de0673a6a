/*
 * Runs the phone login screen with three ways in: phone plus SMS code, a WeChat auth request, and
 * Alipay authorization. A successful login stores the user, token, message count and tags. It then
 * opens city/tag selection, or mobile binding when the stored user has no phone number. Closing,
 * skipping or pressing back leads to the home screen only when both persisted tags are present,
 * and to city/tag selection otherwise. UserPersist's WeChat and Alipay start flags are set by the
 * third-party buttons and read later by thirdLoginCallback.
 */
package com.dortatix.ticket.activity.activies.start.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.start.BindMobileStartActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.activies.user.UserAgreementsActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.AlipayResult;
import com.dortatix.ticket.activity.alipay.Result4Auth;
import com.dortatix.ticket.activity.models.CommonModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class QuickLoginStartActivity extends BaseActivity {
	/**
	 * These fields are filled by the generated binder in onCreate and set back to null by its
	 * unbind.
	 */
	@Bind(R.id.titlebar) TitleBarView mTitlebar;

	@Bind(R.id.phone) EditText mPhoneView;
	@Bind(R.id.service_number) TextView mServiceTelView;

	@Bind(R.id.smscode) EditText mSmscodeView;
	@Bind(R.id.send_smscode) TextView mSendSmscodeView;

	@Bind(R.id.btn_wechat) TextView mWechatBtn;
	@Bind(R.id.btn_alipay) TextView mAlipayBtn;

	/**
	 * Seeded from the persisted value in initPre, then replaced by the server's value in loadData.
	 * callService dials it.
	 */
	private String mServiceTel;

	private Context mContext;
	private Activity mCallingActivity;

	/**
	 * Request codes matched in onActivityResult; either one finishes this screen when the result
	 * is RESULT_OK.
	 */
	public static final int REQ_LOGIN = 1;
	public static final int REQ_FORGETPWD = 2;
	/**
	 * Seconds left before the send-code button is re-enabled. sendSmscode sets it and the runnable
	 * counts it down.
	 */
	private int countdownTime;
	/**
	 * Delay in milliseconds between countdown ticks.
	 */
	private static final int TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, and binding must follow it
		// so the views exist.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_login_quick);
		ButterKnife.bind(this);
		mContext = this;

		// initPre runs before loadData, so the cached service number is shown until the server
		// replies.
		initPre();
		initTitleBar();
		loadData();
	}

	private void initPre() {


		mCallingActivity = (Activity) LocalData.get("activity_previous_for_login");
		mServiceTel = UserPersist.getServiceTel();
		if (!TextUtils.isEmpty(mServiceTel)) {
			mServiceTelView.setText(mServiceTel);
		}
	}

	@OnClick(R.id.agreements) public void clickAgreements() {
		Intent intent = new Intent(mContext, UserAgreementsActivity.class);
		mContext.startActivity(intent);
	}


	/**
	 * Created with the activity on the main thread, so the runnable it posts may update views.
	 */
	Handler handler = new Handler();
	// Counts down on the send button once a second, then re-enables it
	Runnable runnable = new Runnable() {
		@Override public void run() {
			try {
				// Text is set before the decrement. Starting from 60 the ticks show 60, 59 and so
				// on. On the tick that would show 1, the count reaches 0 and the label is restored
				// at once, about 60 seconds after the click.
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

	/**
	 * Checks that the phone field is non-empty and then that the number is a valid mobile number;
	 * each failure shows its own toast. The countdown starts before the request is sent and does
	 * not depend on the request's outcome.
	 */
	@OnClick(R.id.send_smscode) public void sendSmscode() {
		if (Utils.notEmpty(mPhoneView)) {
			if (Utils.isMobileNO(mPhoneView.getText().toString())) {

				countdownTime = 60;
				mSendSmscodeView.setEnabled(false);
				// The first tick comes one second after the click; the button stays disabled
				// meanwhile, which blocks repeat sends.
				handler.postDelayed(runnable, TIME);
				UserService.getInstance()
						.smsSend(mContext, mPhoneView.getText().toString(), "6",
								smsCodeCallback);
			} else {
				MyToast.show(R.string.error_message_phonenum);
			}
		} else {
			MyToast.show(R.string.input_phone);
		}
	}

	public void initTitleBar() {
		mTitlebar.setTitle("手机快捷登录");
		mTitlebar.setLeftBtnRes(R.mipmap.guanbi);
		mTitlebar.setLeftBtnVisiable(View.VISIBLE);
		mTitlebar.setRightBtnTitle("看看再说");
		mTitlebar.setRightBtnVisiable(View.VISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				gotoHomeOrSelectCity();
			}
		});
		mTitlebar.setRightBtnListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				gotoHomeOrSelectCity();
			}
		});
	}

	/**
	 * Both persisted tags must be non-empty to go home; if either is empty the user goes to
	 * city/tag selection. finish removes this screen from the back stack in both cases.
	 */
	private void gotoHomeOrSelectCity() {
		if (Utils.notEmpty(UserPersist.getCosumTag()) && Utils.notEmpty(
				UserPersist.getTextTag())) {
			Intent intent = new Intent(mContext, HomeActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(mContext, SelectCityTagActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * The request is asynchronous. The displayed and persisted number changes only on success with
	 * non-null data and a non-empty kfMobile; any other reply leaves the cached number in place.
	 */
	public void loadData() {
		UserService.getInstance().getCommonData(new ModelBase.OnResult() {
			@Override public void OnListener(ModelBase model) {
				if (model.isSuccess()) {
					CommonModel re = (CommonModel) model;
					if (re.data != null) {
						if (Utils.notEmpty(re.data.kfMobile)) {
							mServiceTel = re.data.kfMobile;
							mServiceTelView.setText(mServiceTel);
							UserPersist.saveServiceTel(mServiceTel);
						}
					}
				}
			}
		});
	}

	@Override public void onResume() {
		super.onResume();

		// A stored uid and token mean the user is already logged in, so this screen is skipped on
		// every resume.
		if (Utils.notEmpty(UserPersist.getUserInfo().getUid()) && Utils.notEmpty(
				TokenPersist.getToken())) {
			gotoHomeOrSelectCity();
		}
		// The third-party buttons are disabled when tapped and re-enabled here, so an attempt that
		// returns without logging in can be retried.
		mWechatBtn.setEnabled(true);
		mAlipayBtn.setEnabled(true);

	}

	@Override public void onPause() {
		super.onPause();
	}

	@Override public void onDestroy() {
		// Pending countdown ticks are removed so none runs against a destroyed screen.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Shows the server's message for both successful and failed sends.
	 */
	private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
		@Override public void OnListener(ModelBase model) {
			MyToast.show(model.resultMsg);
		}
	};
	/**
	 * Handles the reply to the Alipay third-party login. The progress dialog is closed first,
	 * whatever the outcome. A success with null user data returns without navigating and leaves
	 * this screen open.
	 */
	private ModelBase.OnResult thirdLoginCallback = new ModelBase.OnResult() {
		@Override public void OnListener(ModelBase model) {
			long gotoHomeTime = System.currentTimeMillis();

			DialogUtil.cancelProgressDialog();
			NewUserModel userModel = (NewUserModel) model;

			if (userModel.isSuccess()) {
				UserBean user = ((NewUserModel) model).data;
				if (user == null) {
					return;
				}
				// The user is saved before the mobile check below, because that check reads the
				// persisted user, not this object.
				UserPersist.saveNewUser(user);
				if (Utils.notEmpty(user.getToken())) {
					TokenPersist.storeToken(user.getToken());
				}

				if (user.getMsgNum() != null) {
					user.setMsgNum(user.getMsgNum());
					Utils.senMsgRecivie(user.getMsgNum(), mContext);
				}

				if (user.getTag() != null) {
					Utils.storeTag(user.getTag());
				}

				// Accounts without a mobile number have to bind one first
				if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
					Intent intent = new Intent(QuickLoginStartActivity.this,
							BindMobileStartActivity.class);
					intent.putExtra("bind_mobile_login", true);
					startActivity(intent);
				}else {
					// wechatlogin and alipaylogin set these flags in opposite pairs, so after
					// either one at most one branch fires. If neither flag is set, the screen
					// finishes without starting another.
					if (UserPersist.getStartWechat()) {
						Intent intent = new Intent(QuickLoginStartActivity.this,
								SelectCityTagActivity.class);
						startActivity(intent);
					}

					if (UserPersist.getStartAli()) {
						Intent intent = new Intent(QuickLoginStartActivity.this,
								SelectCityTagActivity.class);
						startActivity(intent);
					}
				}

				// Runs on every success with non-null user data, including the mobile-binding
				// path.
				finish();

			} else {
				MyToast.show(getString(R.string.error_message_login_fail) + ":"
						+ model.resultMsg);
			}
		}
	};

	/**
	 * Handles the SMS-code login reply. Success always leads to city/tag selection, without the
	 * tag check used by the close and skip paths. A success with null data only closes the dialog
	 * and stays here.
	 */
	private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {
		@Override public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();

			NewUserModel userModel = (NewUserModel) model;

			if (userModel.isSuccess()) {
				UserBean user = ((NewUserModel) model).data;
				if (user != null) {
					if(user != null && Utils.notEmpty(user.getMobileno())){
						// Reports the sign-in to Umeng analytics, using the mobile number as the
						// account id.
						MobclickAgent.onProfileSignIn(user.getMobileno());
					}

					UserPersist.saveNewUser(user);
					if (Utils.notEmpty(user.getToken())) {
						TokenPersist.storeToken(user.getToken());
					}

					if (user.getMsgNum() != null) {
						user.setMsgNum(user.getMsgNum());
						Utils.senMsgRecivie(user.getMsgNum(), mContext);
					}

					if (user.getTag() != null) {
						Utils.storeTag(user.getTag());
					}


					Intent intent = new Intent(QuickLoginStartActivity.this,
							SelectCityTagActivity.class);
					startActivity(intent);
					finish();


				}
			} else {
				MyToast.show(getString(R.string.error_message_login_fail) + ":"
						+ model.resultMsg);
			}
		}
	};

	/**
	 * Switches to the password login screen and finishes this one.
	 */
	@OnClick(R.id.accounts_login) public void accountsLogin() {


		Intent intent = new Intent(this, LoginStartActivity.class);
		startActivity(intent);
		finish();

	}

	/**
	 * Only sends the SendAuth request; no WeChat response is handled in this class. The button
	 * stays disabled until the next onResume.
	 */
	@OnClick(R.id.btn_wechat) public void wechatlogin() {
		IWXAPI api;
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "carjob_wx_login";
		api.sendReq(req);

		UserPersist.setStartWechat(true);
		UserPersist.setStartAli(false);
		mWechatBtn.setEnabled(false);
	}

	/**
	 * Nothing after authV2 proceeds unless the result status equals the string compared below and
	 * the auth code is non-empty. Any other outcome silently leaves the button disabled until the
	 * next onResume.
	 */
	@OnClick(R.id.btn_alipay) public void alipaylogin() {
		AlipayHelper pay = new AlipayHelper(this);
		pay.authV2(new Result4Auth() {
			@Override public void onResultAuth(AlipayResult result) {

				if ("9000".equals(result.resultStatus)) {
					String auth_code = result.getAuthCode();
					if (Utils.notEmpty(auth_code)) {

						UserPersist.setStartAli(true);
						UserPersist.setStartWechat(false);

						// "2" is the Alipay login type
						UserService.getInstance()
								.thirdLogin(mContext, auth_code,
										"2",
										thirdLoginCallback);

					}
				}
			}
		});

		// This runs right after authV2 is called, not after its result arrives.
		mAlipayBtn.setEnabled(false);
	}

	/**
	 * The progress dialog opened here is closed in loginCallback on both success and failure.
	 */
	@OnClick(R.id.btn_login) public void login() {
		if (emptyCheck()) {
			DialogUtil.showProgressDialog(this);

			UserService.getInstance()
					.fastLogin(mContext, mPhoneView.getText().toString(),
							mSmscodeView.getText().toString(), loginCallback);

		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and places no call; nothing happens
	 * when no number is known.
	 */
	@OnClick(R.id.service_number) public void callService() {
		if (Utils.notEmpty(mServiceTel)) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + mServiceTel));
			startActivity(intent);
		}
	}

	/**
	 * Checks run in order and only the first failure is reported. For example, a phone entry of
	 * "123" shows the phone-format error, and the SMS code is not checked.
	 */
	public boolean emptyCheck() {
		boolean status = true;
		if (!Utils.notEmpty(mPhoneView)) {
			MyToast.show(R.string.input_phone);
			status = false;
		} else if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
			MyToast.show(R.string.error_message_phonenum);
			status = false;
		} else if (!Utils.notEmpty(mSmscodeView)) {
			MyToast.show(R.string.input_smscode);
			status = false;
		}
		return status;
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only the first back press is intercepted; held-key repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Every activity tracked by NewActivityManager is popped before the next screen
			// starts.
			NewActivityManager.getActivityManager().popAllActivity();

			if (Utils.notEmpty(UserPersist.getCosumTag()) && Utils.notEmpty(
					UserPersist.getTextTag())) {
				Intent intent = new Intent(mContext, HomeActivity.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(mContext, SelectCityTagActivity.class);
				startActivity(intent);
				finish();
			}


			// super is skipped for this press, so the default back handling does not also run.
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_LOGIN:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case REQ_FORGETPWD:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		}
	}

}
