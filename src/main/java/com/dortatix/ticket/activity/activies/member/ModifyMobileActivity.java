/*
 * Screen that changes the account's login mobile number by SMS verification. sendSmscode checks
 * that the phone number is present and well formed, disables the send button and starts a
 * one-second Handler countdown. At the same time it asks UserService to send a code, and
 * smsCodeCallback reports the result. modify checks that both fields are filled, then calls
 * UserService.changeMobile. On success modifyCallback writes the new number into the persisted
 * user and closes the screen. onDestroy removes the pending countdown so it stops touching the
 * views.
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
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ModifyMobileActivity extends BaseActivity {
    private Context mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.phone)
    EditText mPhoneView;
    @Bind(R.id.smscode)
    EditText mSmscodeView;

    @Bind(R.id.send_smscode)
    TextView mSendSmscodeView;

    /**
     * Seconds left on the resend countdown, set to 60 by sendSmscode and decremented by runnable.
     */
    private int countdownTime;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private static final int TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_modify_mobile);
        // Fills the @Bind fields, so every view access below depends on this call having run.
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle("更换登录手机号");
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

    @OnClick({R.id.send_smscode})
    public void sendSmscode() {
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                // With 60, the first tick after one second shows "60". Later ticks step down to
                // "2", and on the tick that shows "1" the label is restored at once, so the button
                // stays disabled for about 60 seconds.
                countdownTime = 60;
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);
                // The countdown has already started whether or not the send succeeds;
                // smsCodeCallback does not re-enable the button.
                UserService.getInstance().smsSend(mContext, mPhoneView.getText().toString(), "7", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }


    @OnClick({R.id.btn_submit})
    public void modify() {
        // Only emptiness is checked here; the phone format check in sendSmscode is not repeated.
        if (emptyCheck()) {
            UserService.getInstance().changeMobile(mContext, mPhoneView.getText().toString(), mSmscodeView.getText().toString(), modifyCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyMobileActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyMobileActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick first keeps runnable from reposting itself or updating views
        // after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the ticks run on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                // Post-decrement shows the current value and then lowers it, so the test below
                // sees the value one less than the one displayed.
                mSendSmscodeView.setText(Integer.toString((countdownTime--)));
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
     * Returns true only when both fields are non-empty, toasting for the first empty field in the
     * order phone, then code.
     */
    public boolean emptyCheck() {
        boolean valid = false;
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mSmscodeView)) {
            MyToast.show(R.string.input_smscode);
        } else {
            valid = true;
        }
        return valid;
    }

    //更换手机号回调
    private ModelBase.OnResult modifyCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            MyToast.show(model.resultMsg);
            if (model.isSuccess()) {
                // Reads the phone field when the response arrives and saves it into the locally
                // persisted user record.
                UserBean user = UserPersist.getUserInfo();
                user.setMobileno(mPhoneView.getText().toString());
                UserPersist.saveNewUser(user);

                ModifyMobileActivity.this.finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                // Failure toasts prefix the server's message with the localized send-failure text.
                MyToast.show(getString(R.string.error_message_sendsms_fail) + ":" + model.resultMsg);
            }
        }
    };


}
