/*
 * Lets the user attach a mobile number to their account. The send button requests an SMS code and
 * starts a one-second countdown that keeps it disabled, and the bind button sends number plus code
 * to UserService. On a successful bind the returned user and any token are persisted and the
 * screen moves to SelectCityTagActivity, while failures are shown as toasts. The bind_mobile_login
 * extra decides whether the title bar offers back or skip, and both lead to SelectCityTagActivity
 * as well.
 */
package com.dortatix.ticket.activity.activies.start;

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

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.start.select.SelectCityTagActivity;
import com.dortatix.ticket.activity.models.CodeModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.BindReq;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class BindMobileStartActivity extends BaseActivity {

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
    private static final int TIME = 1000; // 1000 milisecond
    /**
     * Seconds left before the send button is re-enabled; set to 60 by sendSmscode and decremented
     * by runnable on each tick.
     */
    private int countdownTime;

    Handler handler = new Handler();
    /**
     * Posted on a handler created with the activity on the main thread, so each tick runs on the
     * UI thread and may touch the views directly.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mSendSmscodeView.setText(Integer.toString(countdownTime--));
                // The check runs after the decrement: the tick that shows 1 leaves the count at 0,
                // so that same tick restores the label and re-enables the button, about 60 s after
                // the tap.
                if (countdownTime > 0) {
                    // postdelayed 不断重新调用此线程，相当于循环执行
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

        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_bind_mobile);

        // Binding needs the inflated layout, so it follows setContentView; initTitleBar then uses
        // the bound fields and the mForLogin value read just before it.
        ButterKnife.bind(this);

        mContext = this;
        mForLogin = getIntent().getBooleanExtra("bind_mobile_login", false);

        initTitleBar();

    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_bindmobile);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnTitle("跳过");

        if (mForLogin) {
            mTitlebar.setLeftBtnVisiable(View.INVISIBLE);
            mTitlebar.setRightBtnVisiable(View.VISIBLE);
            mQuickLoginTipsView.setVisibility(View.VISIBLE);
        } else {
            mTitlebar.setLeftBtnVisiable(View.VISIBLE);
            mTitlebar.setRightBtnVisiable(View.INVISIBLE);
            mQuickLoginTipsView.setVisibility(View.GONE);
        }

        /**
         * 标题栏返回按钮
         */
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectCityTagActivity.class);
                startActivity(intent);
                finish();
            }
        });

        /**
         * 标题栏跳过按钮
         */
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectCityTagActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        // Validation runs first so a missing or malformed number neither starts the countdown nor
        // sends a request.
        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
            MyToast.show(R.string.error_message_phonenum);
        } else {
            countdownTime = 60;
            // Disabling the button keeps a second tap from posting a second countdown runnable
            // while one is running.
            mSendSmscodeView.setEnabled(false);
            handler.postDelayed(runnable, TIME);
            // The countdown starts before the request answers and smsCodeCallback does not stop
            // it, so even a failed send keeps the button disabled for the full 60 s.
            UserService.getInstance().smsSend(mContext, mPhoneView.getText().toString(), "5",
                    smsCodeCallback);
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

    /**
     * Returns true only when both the phone and code text are non-empty, toasting for the first
     * one that is missing.
     */
    public boolean emptyCheck() {
        boolean result = false;
        if (!Utils.notEmpty(mPhoneView.getText().toString())) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.notEmpty(mSmscodeView.getText().toString())) {
            MyToast.show(R.string.input_smscode);
        } else {
            result = true;
        }
        return result;
    }

	/* ============================== CallBacks ============================== */

    private ModelBase.OnResult bindCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            // On success the model is cast to NewUserModel, so this relies on UserService
            // delivering that subtype for bind requests.
            if (model.isSuccess()) {
                NewUserModel userModel = (NewUserModel) model;
                UserBean user = userModel.data;
                // 持久化用户信息
                UserPersist.saveNewUser(user);
                // The token is stored only when non-empty; a response without one skips storeToken
                // entirely.
                if (Utils.notEmpty(user.getToken())) {
                    // 持久化学Token
                    TokenPersist.storeToken(user.getToken());
                }
                // finish removes this screen from the back stack, so going back from the city
                // selection does not return here.
                Intent intent = new Intent(BindMobileStartActivity.this, SelectCityTagActivity.class);
                BindMobileStartActivity.this.startActivity(intent);
                BindMobileStartActivity.this.finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            LogUtil.e("==============验证码");
            DialogUtil.cancelProgressDialog();
            // The cast happens before the success check, so this callback expects a CodeModel for
            // failures as well.
            CodeModel userModel = (CodeModel) model;
            if (userModel.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(BindMobileStartActivity.this.getString(R.string.error_message_sendsms_fail)
                        + ":" + model.resultMsg);
            }

        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Page start/end and resume/pause are reported in pairs that follow the activity
        // lifecycle, letting the analytics agent time this screen.
        MobclickAgent.onPageStart("BindMobileStartActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindMobileStartActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
        // Removing pending ticks first stops the runnable from touching views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
