/*
 * Resets a password through an SMS code, or, when opened with the activation title, requests a
 * different code type. sendSmscode validates the phone, starts a 60-second countdown on the send
 * button, and requests a code whose type depends on the title. findPwd validates every field with
 * emptyCheck, shows a progress dialog, and sends the phone, code and new password to UserService.
 * forgetPwdCallback closes that dialog; on success it finishes with RESULT_OK and cancels any
 * login dialog handed over through LocalData. The countdown runnable is removed in onDestroy so it
 * cannot outlive the activity.
 */
package com.dortatix.ticket.activity.activies.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ForgotPwdActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.phone)
    EditText mPhoneView;
    @Bind(R.id.pwd)
    EditText mPwdView;
    @Bind(R.id.pwdagain)
    EditText mPwdAgainView;
    @Bind(R.id.smscode)
    EditText mSmscodeView;
    @Bind(R.id.send_smscode)
    TextView mSendSmscodeView;

    private Context mContext;

    /**
     * Seconds left on the send button. sendSmscode sets it to 60 and runnable counts it down.
     */
    private int countdownTime;
    private static final int TIME = 1000;
    Handler handler = new Handler();
    /**
     * Shows the count, decrements it, and reposts itself every TIME ms while the count stays
     * positive. Starting from 60, the button reads 60 down to 2. On the tick that shows 1 it
     * switches back to the send label and is re-enabled, 60 seconds after the tap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mSendSmscodeView.setText("" + (countdownTime--));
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
     * Title passed in as titlebar_title. Besides the title bar text, it selects the SMS type in
     * sendSmscode.
     */
    private String mTitle;

    private Dialog mDialogForLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_forgotpwd);
        ButterKnife.bind(this);
        mContext = this;

        mTitle = getIntent().getStringExtra("titlebar_title");
        // getAndRemove takes the dialog out of LocalData, so a later lookup under the same key no
        // longer returns it. mDialogForLogin stays null when no dialog was handed over.
        mDialogForLogin = (Dialog) LocalData.getAndRemove("dialog_for_login");

        initTitleBar();
    }

    public void initTitleBar(){
        // An empty or absent title falls back to the forgot-password title.
        if (Utils.notEmpty(mTitle)) {
            mTitlebar.setTitle(mTitle);
        } else {
            mTitlebar.setTitle(R.string.title_forgetpwd);
        }
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPwdActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                countdownTime = 60;
                // Disabling the button first keeps repeated taps from starting overlapping
                // countdowns.
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);

                // The type is "2" by default and becomes "3" only when the title exactly equals
                // the btn_activate string.
                String type = "2";
                if (getString(R.string.btn_activate).equals(mTitle)) {
                    type = "3";
                }
                UserService.getInstance().smsSend(mContext, mPhoneView.getText()
                        .toString(), type, smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    @OnClick(R.id.btn_submit)
    public void findPwd() {
        if (emptyCheck()) {
            // forgetPwdCallback closes this progress dialog on both success and failure.
            DialogUtil.showProgressDialog(this);
            UserService.getInstance()
                    .findPwd(mContext, mPhoneView.getText().toString(), mSmscodeView
                                    .getText().toString(), mPwdView.getText().toString(),
                            forgetPwdCallback);
        }
    }


    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail)+":"+model.resultMsg);
            }
        }
    };


    private ModelBase.OnResult forgetPwdCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            NewUserModel userModel = (NewUserModel) model;
            if (userModel.isSuccess()) {
                setResult(RESULT_OK);
                MyToast.show(model.resultMsg);
                ForgotPwdActivity.this.finish();
                // Cancelling the handed-over dialog after finish means a successful reset closes
                // the caller's login dialog as well as this screen.
                if (mDialogForLogin != null){
                    mDialogForLogin.cancel();
                }
            } else {
                MyToast.show(getString(R.string.error_message_forget_fail)+":"+model.resultMsg);
            }
        }
    };

    /**
     * Validates in this order: phone, password, repeated password, match between the two
     * passwords, SMS code, then the isNumAlphabetMix check on the password. Only the first failure
     * is toasted and returns false; it returns true only when every check passes.
     */
    public boolean emptyCheck() {
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mPwdView)) {
            MyToast.show(R.string.input_loginpwd);
        } else if (!Utils.notEmpty(mPwdAgainView)) {
            MyToast.show(R.string.input_loginpwd_again);
        } else if (!Utils.match(mPwdView.getText().toString(), mPwdAgainView.getText()
                .toString())) {
            MyToast.show(R.string.error_message_pwd_notmatch);
        } else if (!Utils.notEmpty(mSmscodeView)) {
            MyToast.show(R.string.input_smscode);
        }else if (!Utils.isNumAlphabetMix(mPwdView.getText().toString())) {
            MyToast.show(R.string.error_message_pwd_notright);
        } else {
            return true;
        }
        return false;
    }


    // ===============友盟统计===================================
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgotPwdActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgotPwdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending countdown tick so it cannot touch mSendSmscodeView after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
