/*
 * 忘记交易密码界面: resets the trading password using an SMS code. The phone field is prefilled and locked
 * from the stored user's mobile number when one exists. Requesting a code starts a 60-second
 * countdown on the send-code view, driven by a Handler that reposts runnable every second, and
 * calls CapitalConsumeService.smsSend. Submitting validates the form and calls
 * CapitalConsumeService.findPwd with phone, code and both passwords. Replies arrive through
 * OnResult callback fields, and onDestroy removes pending countdown ticks.
 */
package com.dortatix.ticket.activity.activies.member;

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
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 忘记交易密码界面
 *
 **/
public class ForgotPayPwdActivity extends BaseActivity {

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

    private static final int TIME = 1000; // countdown tick in milliseconds
    private int countdownTime; // remaining seconds until a new code can be requested



    Handler handler = new Handler();
    /**
     * Each tick shows the counter, then decrements it. From 60, the ticks show 60, 59 and so on
     * down to 2. On the sixtieth tick "1" is set, the counter reaches 0, and in the same tick the
     * label is restored and the view re-enabled instead of reposting.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                mSendSmscodeView.setText(Integer.toString((countdownTime--)));
                if (countdownTime > 0) {
                    handler.postDelayed(this, TIME);
                } else {
                    mSendSmscodeView.setText("发送验证码");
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
        setContentView(R.layout.activity_user_forgot_paypwd);
        ButterKnife.bind(this);

        mContext = this;

        initTitleBar();
        initData();
    }

    private void initData() {
        // A stored mobile number is shown and the field disabled, so the code goes to that number.
        // With no stored number the user types one.
        if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            mPhoneView.setText(UserPersist.getUserInfo().getMobileno());
            mPhoneView.setEnabled(false);
        } else {
            mPhoneView.setEnabled(true);
        }

    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_forgetpwd);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        // The send-code view is disabled and the countdown started before the request is sent, so
        // the countdown runs its full length whatever the reply. The invalid-number and
        // empty-number paths start nothing.
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                countdownTime = 60;
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);
                CapitalConsumeService.getInstance().smsSend(mContext, mPhoneView.getText().toString(), "", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase modelBase) {
            DialogUtil.cancelProgressDialog();
            if (modelBase.isSuccess()) {
                MyToast.show(modelBase.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail) + ":" + modelBase.resultMsg);
            }
        }
    };

    @OnClick(R.id.btn_submit)
    public void findPwd() {
        if (emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            // Both password entries are passed. emptyCheck has already required them to match and
            // the first to be exactly six characters long.
            CapitalConsumeService.getInstance().findPwd(mContext, mPhoneView.getText().toString(), mSmscodeView.getText().toString(), mPwdView.getText().toString(), mPwdAgainView.getText().toString(), forgetPwdCallback);
        }
    }

    private ModelBase.OnResult forgetPwdCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase modelBase) {
            DialogUtil.cancelProgressDialog();
            if (modelBase.isSuccess()) {
                MyToast.show("重设密码成功");
                finish();
            } else {
                MyToast.show(modelBase.resultMsg);
            }
        }
    };


    /**
     * Checks phone, password, repeat, match, SMS code, then length, and toasts only the first
     * failure. For example, matching five-character passwords with a code entered fail only at the
     * last step.
     */
    public boolean emptyCheck() {
        boolean result = false;
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mPwdView)) {
            MyToast.show("输入密码不能为空");
        } else if (!Utils.notEmpty(mPwdAgainView)) {
            MyToast.show("再次输入密码不能为空");
        } else if (!Utils.match(mPwdView.getText().toString(), mPwdAgainView.getText().toString())) {
            MyToast.show(R.string.error_message_pwd_notmatch);
        } else if (!Utils.notEmpty(mSmscodeView)) {
            MyToast.show(R.string.input_smscode);
        } else if(mPwdView.getText().toString().length() !=6){
            MyToast.show("输入密码必须为6位数字");
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page label here is "ForgotPwdActivity", and onPause ends the same label,
        // so each start has a matching end.
        MobclickAgent.onPageStart("ForgotPwdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgotPwdActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Removing pending ticks before teardown stops runnable from writing to mSendSmscodeView after
     * the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
