/*
 * Runs the sign-up screen: the user enters a phone number, the password twice and an SMS code,
 * accepts the agreement, and submits. sendSmscode checks the phone, disables its button, starts a
 * once-per-second countdown through handler and runnable, and asks UserService to text a code.
 * register runs emptyCheck and, if it passes, sends the phone, code and password to UserService.
 * registerCallback saves the returned user and opens the home screen on success, otherwise it
 * shows the server message. onDestroy removes the pending countdown so it stops touching views
 * after the screen is gone.
 */
package com.dortatix.ticket.activity.activies.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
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
    @Bind(R.id.agreements)
    TextView mAgreementsView;
    @Bind(R.id.send_smscode)
    TextView mSendSmscodeView;
    // 定时器时间
    private static final int TIME = 1000;
    private Context mContext;
    /**
     * Seconds left on the send-code button; sendSmscode sets it to 120 and runnable counts it
     * down.
     */
    private int countdownTime;
    Handler handler = new Handler();
    /**
     * Each run shows the current value and then decrements it, and it reposts itself after TIME ms
     * while the value stays above zero. Starting from 120, the button shows 120, 119 and so on
     * down to 1; when the count reaches zero the label is restored and the button is enabled
     * again, about two minutes later.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_register);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set, and initTitleBar uses mTitlebar, so it has to come after the binding.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        // Drops a countdown tick still queued on handler, which could otherwise run after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_register);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    // 获得短信验证码
    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                countdownTime = 120;
                // The button stays disabled until runnable finishes counting, so no second code
                // can be requested during the countdown.
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);
                // The result arrives asynchronously in smsCodeCallback.
                UserService.getInstance().smsSend(mPhoneView.getText().toString(), "1", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    // 注册
    @OnClick(R.id.btn_register)
    public void register() {
        if (emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            // 注册请求
            UserService.getInstance().register(mPhoneView.getText().toString(), mSmscodeView.getText().toString(), mPwdView.getText().toString(), registerCallback);
        }
    }

    // 点击显示用户使用协议
    @OnClick(R.id.agreements)
    public void clickAgreements() {
        Intent intent = new Intent(mContext, UserAgreementsActivity.class);
        mContext.startActivity(intent);
        // Opening the agreement marks it as accepted; emptyCheck requires this selected state
        // before registration can go ahead.
        if (!mAgreementsView.isSelected()) {
            mAgreementsView.setSelected(true);
        }
    }

    // 注册请求回调方法
    private ModelBase.OnResult registerCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The result is cast to UserModel, so the service must deliver a UserModel to this
            // callback.
            UserModel userModel = (UserModel) model;
            if (userModel.isSuccess()) {
                // 保存用户信息
                UserPersist.saveUser(userModel);
                // 跳转到首页
                NaviJump.gotoHomeActivity(mContext);
                finish();
            } else {
                MyToast.show(getString(R.string.error_message_register_fail) + ":" + model.resultMsg);
            }

        }
    };

    // 验证码请求回调方法
    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            UserModel userModel = (UserModel) model;
            if (userModel.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail) + ":" + model.resultMsg);
            }

        }
    };

    // 注册时的数据验证
    public boolean emptyCheck() {
        // The checks run in order and stop at the first failure, each with its own toast: phone,
        // password, repeated password, the two passwords matching, SMS code, then the agreement.
        // True is returned only when all of them pass.
        boolean result = false;
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mPwdView)) {
            MyToast.show(R.string.input_loginpwd);
        } else if (!Utils.notEmpty(mPwdAgainView)) {
            MyToast.show(R.string.input_loginpwd_again);
        } else if (!Utils.match(mPwdView.getText().toString(), mPwdAgainView.getText().toString())) {
            MyToast.show(R.string.error_message_pwd_notmatch);
        } else if (!Utils.notEmpty(mSmscodeView)) {
            MyToast.show(R.string.input_smscode);
        } else if (!mAgreementsView.isSelected()) {
            MyToast.show(R.string.error_message_agreements);
        } else {
            result = true;
        }

        return result;
    }


}
