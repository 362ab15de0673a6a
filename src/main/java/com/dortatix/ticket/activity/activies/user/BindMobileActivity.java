/*
 * Lets the user bind a mobile number by requesting an SMS code and then submitting the number
 * together with that code. sendSmscode validates the phone, starts a 60-second countdown on the
 * send button through handler and runnable, and asks UserService to send the code. bind checks
 * both fields with emptyCheck and posts a BindReq. The two OnResult callbacks handle the replies;
 * a successful bind stores the returned user and token and finishes with RESULT_OK. The
 * bind_mobile_login extra switches the title bar between a login-time mode with a skip button and
 * a normal mode with a back button.
 */
package com.dortatix.ticket.activity.activies.user;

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
import com.dortatix.ticket.activity.models.CodeModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.BindReq;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class BindMobileActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.phone)
    EditText mPhoneView;
    @Bind(R.id.smscode)
    EditText mSmscodeView;
    @Bind(R.id.send_smscode)
    TextView mSendSmscodeView;

    @Bind(R.id.quick_login_tips)
    TextView mQuickLoginTipsView;

    private Context mContext;
    private boolean mForLogin = false;

    /**
     * Seconds left on the send button. sendSmscode sets it to 60 and runnable decrements it once
     * per tick.
     */
    private int countdownTime;
    /**
     * Countdown tick interval in milliseconds.
     */
    private static final int TIME = 1000;
    Handler handler = new Handler();
    /**
     * Each tick shows the current count, decrements it, and reposts itself while the count stays
     * above zero. Tracing from 60, the button reads 60 down to 2, one second apart. On the tick
     * that shows 1 the count reaches 0, so the label and enabled state are restored at once, 60
     * seconds after the tap.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_bind_mobile);
        ButterKnife.bind(this);
        mContext = this;

        // A missing extra reads as false, which selects the normal back-button mode.
        mForLogin = getIntent().getBooleanExtra("bind_mobile_login", false);

        initTitleBar();
    }

    public void initTitleBar(){
        mTitlebar.setTitle(R.string.title_bindmobile);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnTitle("跳过");

        // INVISIBLE keeps the hidden button's space in the title bar, unlike the GONE used for the
        // tips view.
        if (mForLogin) {
            mTitlebar.setLeftBtnVisiable(View.INVISIBLE);
            mTitlebar.setRightBtnVisiable(View.VISIBLE);
            mQuickLoginTipsView.setVisibility(View.VISIBLE);
        } else {
            mTitlebar.setLeftBtnVisiable(View.VISIBLE);
            mTitlebar.setRightBtnVisiable(View.INVISIBLE);
            mQuickLoginTipsView.setVisibility(View.GONE);
        }

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindMobileActivity.this.finish();
            }
        });

        // Skip finishes without setResult, so the caller receives the default RESULT_CANCELED, the
        // same as with the back button.
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindMobileActivity.this.finish();
            }
        });
    }

    /**
     * The button is disabled before the request, so later taps cannot start a second countdown.
     * The countdown runs whether or not the request later succeeds.
     */
    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                countdownTime = 60;
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);

                // The reply is delivered to smsCodeCallback.
                UserService.getInstance().smsSend(mContext, mPhoneView.getText()
                        .toString(), "5", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        if (emptyCheck()) {
            BindReq req = new BindReq();
            req.type = "1";
            req.mobile = mPhoneView.getText().toString();
            req.smscode = mSmscodeView.getText().toString();
            UserService.getInstance().bind(mContext, req, bindCallback);
        }
    }


    private ModelBase.OnResult bindCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The cast to NewUserModel happens only on success. On failure the server message is
            // shown and the activity stays open so the user can retry.
            if (model.isSuccess()) {
                NewUserModel userModel = (NewUserModel)model;
                UserBean user = userModel.data;
                UserPersist.saveNewUser(user);
                // An empty token leaves any previously stored token untouched.
                if (Utils.notEmpty(user.getToken()))
                    TokenPersist.storeToken(user.getToken());

                setResult(RESULT_OK);
                BindMobileActivity.this.finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            CodeModel userModel = (CodeModel) model;
            if (userModel.isSuccess()) {

                MyToast.show(model.resultMsg);

            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail)+":"+model.resultMsg);
            }
        }
    };

    /**
     * Checks the phone first and the code second, and toasts only the first one that is empty. It
     * returns true only when both are non-empty; the number's format is not checked here.
     */
    public boolean emptyCheck(){
        if (!Utils.notEmpty(mPhoneView.getText()
                .toString())) {
            MyToast.show(R.string.input_phone);
            return false;
        } else if (!Utils.notEmpty(mSmscodeView.getText()
                .toString())) {
            MyToast.show(R.string.input_smscode);
            return false;
        }
        return true;
    }

    // ===============友盟统计===================================
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindMobileActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindMobileActivity");
        MobclickAgent.onPause(this);
    }

    public void onDestroy() {
        // Removes a pending countdown tick so it never touches the send button after the activity
        // is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
