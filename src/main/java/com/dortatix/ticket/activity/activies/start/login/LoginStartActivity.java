/*
 * Account-and-password login screen that also offers WeChat and Alipay sign-in, a switch to quick
 * login and a tap-to-dial customer-service number. onCreate binds the views, shows the cached
 * service number, sets up the title bar, then asks the server for a fresh number. Password and
 * Alipay logins go through UserService with callbacks that persist the returned user, token,
 * message count and tags before moving on. The title buttons, the back key and a resume with a
 * stored session all use the same tag check to choose HomeActivity or SelectCityTagActivity. The
 * start-WeChat and start-Ali flags in UserPersist record which third-party flow was started, and
 * thirdLoginCallback reads them to pick its next screen.
 */
package com.dortatix.ticket.activity.activies.start.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dortatix.ticket.activity.activies.user.ForgotPwdActivity;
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
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class LoginStartActivity extends BaseActivity {

    /**
     * REQ_FORGETPWD is the request code forgetpwd passes to startActivityForResult;
     * onActivityResult handles no code specifically.
     */
    public final static int REQ_REGISTER = 1;
    public final static int REQ_FORGETPWD = 2;

    private Context mContext;

    private Activity mCallingActivity;

    /**
     * Starts as the value cached in UserPersist and is replaced when loadData receives a non-empty
     * kfMobile; callService dials whatever it holds.
     */
    private String mServiceTel;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.phone)
    EditText mPhoneView;
    @Bind(R.id.lin)
    LinearLayout lin;
    @Bind(R.id.pwd)
    EditText mPwdView;
    @Bind(R.id.service_number)
    TextView mServiceTelView;
    @Bind(R.id.btn_wechat)
    TextView mWechatBtn;
    @Bind(R.id.btn_alipay)
    TextView mAlipayBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_login);
        // Binding must come before initPre, which writes to mServiceTelView.
        ButterKnife.bind(this);
        mContext = this;
        initPre();
        initTitleBar();
        loadData();
    }

    private void initPre() {
        // The stored object is cast to Activity, so anything else saved under this key would throw
        // here.
        mCallingActivity = (Activity) LocalData.get("activity_previous_for_login");
        mServiceTel = UserPersist.getServiceTel();
        mServiceTelView.setText(mServiceTel);
    }

    public void initTitleBar() {
        mTitlebar.setTitle("账号密码登录");
        mTitlebar.setLeftBtnRes(R.mipmap.guanbi);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnTitle("看看再说");
        mTitlebar.setRightBtnVisiable(View.VISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomeOrSelectCity();
            }
        });
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomeOrSelectCity();
            }
        });

    }

    /**
     * Both UserPersist tags must be non-empty to reach HomeActivity. For example, a consumption
     * tag set but an empty text tag leads to SelectCityTagActivity. Either way this screen
     * finishes.
     */
    private void gotoHomeOrSelectCity() {
        if (Utils.notEmpty(UserPersist.getCosumTag()) && Utils.notEmpty(UserPersist.getTextTag())) {
            Intent intent = new Intent(mContext, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, SelectCityTagActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void loadData() {
        // The request is asynchronous. On failure, a null data object or an empty kfMobile, the
        // cached number stays on screen.
        UserService.getInstance().getCommonData(new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    CommonModel commonModel = (CommonModel) model;
                    if (commonModel.data != null && Utils.notEmpty(commonModel.data.kfMobile)) {
                        mServiceTel = commonModel.data.kfMobile;
                        mServiceTelView.setText(mServiceTel);
                        // Saving the number lets the next initPre show it before the server
                        // answers.
                        UserPersist.saveServiceTel(mServiceTel);
                    }
                }
            }
        });
    }

    @OnClick(R.id.agreements)
    public void clickAgreements() {
        Intent intent = new Intent(mContext, UserAgreementsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored uid together with a token counts as an existing session, so the login form is
        // skipped each time the screen resumes.
        if (Utils.notEmpty(UserPersist.getUserInfo().getUid()) && Utils.notEmpty(TokenPersist.getToken())) {
            gotoHomeOrSelectCity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // emptyCheck returns true only when both fields have content, so the request is sent only
        // then.
        if (emptyCheck()) {
            // The dialog is dismissed at the start of loginCallback, on success and on failure
            // alike.
            DialogUtil.showProgressDialog(this);
            UserService.getInstance().login(mContext, mPhoneView.getText().toString(), mPwdView.getText().toString(), loginCallback);

        }
    }

    @OnClick(R.id.forgetpwd)
    public void forgetpwd() {
        Intent intent = new Intent(this, ForgotPwdActivity.class);
        startActivityForResult(intent, REQ_FORGETPWD);
    }

    @OnClick(R.id.service_number)
    public void callService() {
        // An empty number makes the tap do nothing rather than open the dialer with a bare "tel:".
        if (Utils.notEmpty(mServiceTel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mServiceTel));
            startActivity(intent);
        }
    }

    /**
     * The phone field is checked first, so with both fields empty only the input_phone toast
     * appears.
     */
    public boolean emptyCheck() {
        boolean empty = false;
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mPwdView)) {
            MyToast.show(R.string.input_loginpwd);
        } else {
            empty = true;
        }
        return empty;
    }

    /**
     * Handles the password-login response. On success it records the sign-in for analytics, pushes
     * the message count, stores tags, user and token, then always opens SelectCityTagActivity,
     * unlike gotoHomeOrSelectCity, which checks the tags.
     */
    private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The cast assumes UserService.login always delivers a NewUserModel.
            NewUserModel userModel = (NewUserModel) model;
            if (userModel.isSuccess()) {

                UserBean user = userModel.data;
                if (Utils.notEmpty(user.getMobileno())) {
                    MobclickAgent.onProfileSignIn(user.getMobileno());
                }
                if (user.getMsgNum() != null) {
                    user.setMsgNum(user.getMsgNum());
                    Utils.senMsgRecivie(user.getMsgNum(), mContext);
                }
                if(user.getTag() != null){
                    Utils.storeTag(user.getTag());
                }
                UserPersist.saveNewUser(user);
                if (Utils.notEmpty(user.getToken())) {
                    TokenPersist.storeToken(user.getToken());
                }
                Intent intent = new Intent(mContext, SelectCityTagActivity.class);
                startActivity(intent);
                finish();
            } else {

                // The server's resultMsg is appended after a colon to the generic failure text,
                // and the screen stays open for another try.
                MyToast.show(getString(R.string.error_message_login_fail) + ":" + model.resultMsg);
            }

        }
    };

    /**
     * Handles the third-party login response. A successful result with null data returns without
     * finishing, though the progress dialog has already been dismissed.
     */
    private ModelBase.OnResult thirdLoginCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            NewUserModel userModel = (NewUserModel) model;
            if (userModel.isSuccess()) {
                UserBean user = userModel.data;
                if (user == null) {
                    return;
                }
                UserPersist.saveNewUser(user);
                if (Utils.notEmpty(user.getToken())) {
                    TokenPersist.storeToken(user.getToken());
                }
                if (user.getMsgNum() != null) {
                    LogUtil.e("msgNum==user" + user.getMsgNum());
                    user.setMsgNum(user.getMsgNum());
                    Utils.senMsgRecivie(user.getMsgNum(), mContext);
                }
                if(user.getTag() != null){
                    Utils.storeTag(user.getTag());
                }
                // The mobile number is read back from the user just saved. When it is empty, the
                // bind-mobile screen opens with "bind_mobile_login" set to true.
                if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                    Intent intent = new Intent(LoginStartActivity.this, BindMobileStartActivity.class);
                    intent.putExtra("bind_mobile_login", true);

                    startActivity(intent);
                } else {

                    // wechatlogin and alipaylogin each set one flag and clear the other, so at
                    // most one intent starts here. If neither flag is set, no screen opens, but
                    // finish still runs.
                    if (UserPersist.getStartWechat()) {
                        Intent intent = new Intent(LoginStartActivity.this, SelectCityTagActivity.class);
                        startActivity(intent);
                    }
                    if (UserPersist.getStartAli()) {
                        Intent intent = new Intent(LoginStartActivity.this, SelectCityTagActivity.class);
                        startActivity(intent);
                    }

                }
                finish();
            } else {

                MyToast.show(getString(R.string.error_message_login_fail) + ":" + model.resultMsg);
            }
        }
    };

    @OnClick(R.id.btn_wechat)
    public void wechatlogin() {
        // sendReq only hands the auth request to WeChat; no login result comes back through this
        // method.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        api.sendReq(req);
        // These flags tell thirdLoginCallback that WeChat, not Alipay, was the flow started.
        UserPersist.setStartWechat(true);
        UserPersist.setStartAli(false);
        // The button is disabled once the request is sent, so repeat taps cannot send another
        // request.
        mWechatBtn.setEnabled(false);
    }

    @OnClick(R.id.btn_alipay)
    public void alipaylogin() {
        AlipayHelper pay = new AlipayHelper(this);
        // The callback continues only when resultStatus equals "9000" and the auth code is
        // non-empty. The code is passed to thirdLogin with the type "2".
        pay.authV2(new Result4Auth() {
            @Override
            public void onResultAuth(AlipayResult result) {
                if ("9000".equals(result.resultStatus)) {
                    //获得到authcode后，调登录接口
                    String auth_code = result.getAuthCode();
                    if (Utils.notEmpty(auth_code)) {
                        // The flags are set before thirdLogin so they are already in place when
                        // thirdLoginCallback reads them.
                        UserPersist.setStartAli(true);
                        UserPersist.setStartWechat(false);
                        UserService.getInstance().thirdLogin(mContext, auth_code, "2", thirdLoginCallback);
                    }
                }
            }
        });
        // The button is disabled as soon as authorization starts, before any result arrives.
        mAlipayBtn.setEnabled(false);

    }

    @OnClick(R.id.quick_login)
    public void quickLogin() {
        Intent intent = new Intent(mContext, QuickLoginStartActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the back key acts only once. Every managed activity is
        // popped before the next screen starts, and returning false leaves the key to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            NewActivityManager.getActivityManager().popAllActivity();
            if (Utils.notEmpty(UserPersist.getCosumTag()) && Utils.notEmpty(UserPersist.getTextTag())) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(mContext, SelectCityTagActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        }
        // All other keys, and repeated back presses, keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                return;
        }
    }
}
