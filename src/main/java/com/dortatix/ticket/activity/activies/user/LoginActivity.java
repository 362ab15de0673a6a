/*
 * Runs the phone-and-password login screen, which also offers WeChat and Alipay authorization, the
 * service agreement, forgot-password, quick login and dialing the service number. Each successful
 * login callback saves the returned user, token and tags through UserPersist and TokenPersist and
 * then calls exit(). exit() decides where to go next: it either restarts HomeActivity on its A_TAB
 * with the managed activity stack popped, or closes the activity that opened this screen. That
 * caller is taken from LocalData in onCreate. The service number is shown from the persisted copy
 * first and then refreshed from the server.
 */
package com.dortatix.ticket.activity.activies.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.interest.InterestActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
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
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.Set;

public class LoginActivity extends BaseActivity {

	@Bind(R.id.titlebar)
	TitleBarView mTitlebar;
	@Bind(R.id.phone)
	EditText mPhoneView;
	@Bind(R.id.pwd)
	EditText mPwdView;
	@Bind(R.id.service_number)
	TextView mServiceTelView;
	@Bind(R.id.btn_wechat)
	TextView mWechatBtn;
	@Bind(R.id.btn_alipay)
	TextView mAlipayBtn;

	/**
	 * Set to this activity in onCreate; used as the Context for intents and service calls.
	 */
	private Context mContext;
	/**
	 * Read from LocalData in onCreate. exit() checks its type to choose between returning to
	 * HomeActivity and finishing it together with this screen.
	 */
	private Activity mCallingActivity;//登录注册后,需要关闭的界面

	/**
	 * Starts as the persisted number and is replaced by the server value in loadData. callService
	 * dials it only when it is non-empty.
	 */
	private String mServiceTel;

	public static final int REQ_REGISTER = 1;
	/**
	 * Request code passed to startActivityForResult when opening ForgotPwdActivity.
	 */
	public static final int REQ_FORGETPWD = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_user_login);

		// Binding has to follow setContentView so the views exist, and it has to precede
		// initTitleBar and the service-number setup, which use the bound fields.
		ButterKnife.bind(this);
		mContext = this;

		// Whatever is stored under this key must be an Activity, or the cast throws.
		mCallingActivity = (Activity) LocalData.get("activity_previous_for_login");

		initTitleBar();

		// Shows the cached number immediately so the view is not blank while loadData waits for
		// the server.
		mServiceTel = UserPersist.getServiceTel();
		if (!TextUtils.isEmpty(mServiceTel)) {
			mServiceTelView.setText(mServiceTel);
		}

		loadData();
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		mTitlebar.setTitle("账号密码登录");
		mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
		mTitlebar.setLeftBtnVisiable(View.VISIBLE);
		mTitlebar.setRightBtnVisiable(View.INVISIBLE);
		mTitlebar.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					exit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	public void loadData() {
		// The result arrives asynchronously. Only a successful CommonModel with non-empty
		// data.kfMobile updates the field, the view and the persisted copy; any failure leaves the
		// cached number in place.
		UserService.getInstance().getCommonData(new ModelBase.OnResult() {
			@Override
			public void OnListener(ModelBase model) {
				if (model.isSuccess()) {
					CommonModel commonModel = (CommonModel) model;
					if (commonModel.data != null && Utils.notEmpty(commonModel.data.kfMobile)) {
						mServiceTel = commonModel.data.kfMobile;
						mServiceTelView.setText(mServiceTel);
						UserPersist.saveServiceTel(mServiceTel);
					}
				}
			}
		});
	}


	/**
	 * 查看服务协议
	 */
	@OnClick(R.id.agreements)
	public void clickAgreements() {
		Intent intent = new Intent(mContext, UserAgreementsActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 登录
	 */
	@OnClick(R.id.btn_login)
	public void login() {
		// Nothing is sent unless emptyCheck passes. The progress dialog shown here is dismissed
		// first thing in loginCallback.
		if (emptyCheck()) {
			DialogUtil.showProgressDialog(this);
			UserService.getInstance().login(mContext, mPhoneView.getText().toString(),
					mPwdView.getText().toString(), loginCallback);
		}
	}

	/**
	 * Handles the password-login response. The dialog is cancelled before the result is checked so
	 * it closes on both success and failure, and a failure shows a toast with the server's
	 * resultMsg.
	 */
	private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {
		// 登陆回调
		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			NewUserModel userModel = (NewUserModel) model;
			if (userModel.isSuccess()) {
				UserBean user = userModel.data;
				// The mobile number is reported to the analytics profile only when it is
				// non-empty.
				if (Utils.notEmpty(user.getMobileno())){
					MobclickAgent.onProfileSignIn(user.getMobileno());
				}

				// A non-null message count is forwarded through Utils.senMsgRecivie.
				if (user.getMsgNum() != null){
					user.setMsgNum(user.getMsgNum());
					Utils.senMsgRecivie(user.getMsgNum(),mContext);
				}
				// 保存用户信息到本地
				UserPersist.saveNewUser(user);
				// 保存Token
				if (Utils.notEmpty(user
						.getToken())) {
					TokenPersist.storeToken(user
							.getToken());
				}

				if (user.getTag() != null){
					Utils.storeTag(user.getTag());
				}

				// Leaves only after the user, token and tag have been saved, so the screen that
				// exit() opens can read them.
				exit();
			} else {
				MyToast.show(getString(R.string.error_message_login_fail) + ":" + model.resultMsg);
			}
		}
	};

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.forgetpwd)
	public void forgetpwd(){
		Intent intent = new Intent(this, ForgotPwdActivity.class);
		startActivityForResult(intent, REQ_FORGETPWD);
	}

	/**
	 * 联系客服
	 */
	@OnClick(R.id.service_number)
	public void callService() {
		// When no number is known, a tap does nothing. ACTION_DIAL opens the dialer with the
		// number filled in and does not place the call.
		if (Utils.notEmpty(mServiceTel)) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + mServiceTel));
			this.startActivity(intent);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one toast. For example, a
	 * filled phone field that fails Utils.isMobileNO shows error_message_phonenum, and the
	 * password is not checked.
	 */
	public boolean emptyCheck() {
		boolean result = false;
		if (!Utils.notEmpty(mPhoneView)) {
			MyToast.show(R.string.input_phone);
		} else if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
			MyToast.show(R.string.error_message_phonenum);
		} else if (!Utils.notEmpty(mPwdView)) {
			MyToast.show(R.string.input_loginpwd);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 微信登录
	 */
	@OnClick(R.id.btn_wechat)
	public void wechatlogin() {
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER",
				false);

		// The request is sent only when the WeChat app is installed. Both start flags are cleared
		// and the button is disabled so the request cannot be sent twice from this screen.
		if (api.isWXAppInstalled()) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "carjob_wx_login";
			api.sendReq(req);
			UserPersist.setStartWechat(false);
			UserPersist.setStartAli(false);
			mWechatBtn.setEnabled(false);
		} else {
			MyToast.show("没有安装微信应用!");
		}
	}

	/**
	 * 支付宝登录
	 */
	@OnClick(R.id.btn_alipay)
	public void alipaylogin() {
		AlipayHelper pay = new AlipayHelper(this);

		// authV2 reports back through the callback. Only status "9000" with a non-empty auth code
		// clears the start flags and calls thirdLogin with thirdLoginCallback; any other result
		// does nothing further.
		pay.authV2(new Result4Auth() {
			@Override
			public void onResultAuth(AlipayResult result) {
				// 调用成功
				if ("9000".equals(result.resultStatus)) {
					String auth_code = result.getAuthCode();

					if (Utils.notEmpty(auth_code)) {

						UserPersist.setStartWechat(false);
						UserPersist.setStartAli(false);

						UserService.getInstance().thirdLogin(mContext,
								auth_code, "2", thirdLoginCallback);
					}
				}
			}
		});
		// Disabled as soon as authorization starts, whatever the result turns out to be.
		mAlipayBtn.setEnabled(false);
	}

	/**
	 * 微信、支付宝登录后，需要判断是否绑定手机。未绑定手机以上两种登录都需要绑定手机。
	 */
	private ModelBase.OnResult thirdLoginCallback = new ModelBase.OnResult() {
		@Override
		public void OnListener(ModelBase model) {
			DialogUtil.cancelProgressDialog();
			NewUserModel userModel = (NewUserModel) model;
			if (userModel.isSuccess()) {
				UserBean user = userModel.data;
				// A successful response without user data ends here, with nothing saved and no
				// navigation.
				if (user == null) {
					return;
				}
				// 保存用户信息到本地
				UserPersist.saveNewUser(user);
				// 保存Token
				if (Utils.notEmpty(user.getToken())) {
					TokenPersist.storeToken(user.getToken());
				}

				if (user.getTag() != null){
					Utils.storeTag(user.getTag());
				}

				// Besides storing the whole tag, the consume ids and text ids are each persisted
				// separately when they are non-empty.
				if (user.getTag() != null){
					if (Utils.notEmpty(user.getTag().getConsumeIds())){
						UserPersist.setCosumTag(user.getTag().getConsumeIds());
					}

					if (Utils.notEmpty(user.getTag().getTxtIds())){
						UserPersist.setTextTag(user.getTag().getTxtIds());
					}
				}

				// Reads the mobile number back from UserPersist instead of from user, so this
				// check relies on saveNewUser having run above. Without a number,
				// BindMobileActivity opens with bind_mobile_login set to true and this screen
				// stays open.
				if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
					Intent intent = new Intent(LoginActivity.this,
							BindMobileActivity.class);
					intent.putExtra("bind_mobile_login", true);
					startActivity(intent);
				} else {
					exit();
				}
			} else {
				MyToast.show(getString(R.string.error_message_login_fail) + ":" + model.resultMsg);
			}
		}
	};

	@OnClick(R.id.quick_login)
	public void quickLogin() {
		// Delegates to NaviJump.gotoLoginActivity.
		NaviJump.gotoLoginActivity(mContext);
	}

	/**
	 * The first BACK press, with repeat count 0, goes through exit() instead of the default back
	 * handling. Repeats while the key is held, and all other keys, go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			exit();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Clears the start-home flag, then picks a destination. It restarts HomeActivity on A_TAB with
	 * the stack cleared when Home's tab is "我的" or "订单", when the caller is InterestActivity or
	 * UserMainActivity, or when no caller is known. Otherwise it closes the caller and this
	 * screen. Without a HomeActivity.sInstance (the older start) the tab checks are skipped.
	 */
	public void exit() {


		// Runs before any branch, so the start-home flag is cleared on every exit path.
		UserPersist.setStartHome(false);

		if (HomeActivity.sInstance != null && Utils.notEmpty(HomeActivity.sInstance.getCurrentTabName()) && "我的".equals(HomeActivity.sInstance.getCurrentTabName())){
			// Every branch that goes to HomeActivity pops the managed activity stack and starts
			// HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and home_selected_tab set to A_TAB, so
			// Home opens on that tab.
			NewActivityManager.getActivityManager().popAllActivity();
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("home_selected_tab", "A_TAB");
			startActivity(intent);
			finish();
		}else if (HomeActivity.sInstance != null && Utils.notEmpty(HomeActivity.sInstance.getCurrentTabName()) && "订单".equals(HomeActivity.sInstance.getCurrentTabName())) {

			NewActivityManager.getActivityManager().popAllActivity();
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("home_selected_tab", "A_TAB");
			startActivity(intent);
			finish();

		}else if (mCallingActivity != null) {

			if (mCallingActivity instanceof InterestActivity) {
				NewActivityManager.getActivityManager().popAllActivity();
				Intent intent = new Intent(mContext, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("home_selected_tab", "A_TAB");
				startActivity(intent);
				finish();
			}else if(mCallingActivity instanceof UserMainActivity){
				NewActivityManager.getActivityManager().popAllActivity();
				Intent intent = new Intent(mContext, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("home_selected_tab", "A_TAB");
				startActivity(intent);
				finish();
			}else {
				// The only path that keeps the rest of the stack. For example, if Home's tab is
				// neither "我的" nor "订单" and the caller is some other activity, both screens close
				// and the user lands on whatever was below the caller.
				mCallingActivity.finish();
				finish();
			}
		} else {
			Intent intent = new Intent(mContext, HomeActivity.class);
			NewActivityManager.getActivityManager().popAllActivity();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("home_selected_tab", "A_TAB");
			startActivity(intent);
			finish();
		}


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			default:
				break;
		}
	}

	/**
	 * 极光推送关联 tag 和 alias
	 */
	String TAG = "TAG";
	/**
	 * Logs the result of a tag-and-alias request: code 0 is logged as success, 6002 as a timeout,
	 * and any other code as an error.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
				case 0:
					logs = "Set tag and alias success";
					Log.i(TAG, logs);
					break;
				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s." ;
					Log.i(TAG, logs);
					break;
				default:
					logs = "Failed alias with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		// Page tracking and the push SDK are resumed here and paused in onPause; the two calls are
		// paired.
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);

		//如果用户已登录（用户信息和token都不为空），结束该页面
		if (Utils.notEmpty(UserPersist.getUserInfo().getUid()) && Utils
				.notEmpty
				(TokenPersist.getToken())) {
			// Finishes as soon as both a uid and a token are stored, so coming back to this screen
			// after a login completed elsewhere closes it.
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Ends the page that was started in onResume and pauses the analytics and push SDKs.
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

}
