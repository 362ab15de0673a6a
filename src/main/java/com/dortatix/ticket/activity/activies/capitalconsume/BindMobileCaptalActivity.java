/*
 * Lets the user bind a mobile number. sendSmscode validates the phone, starts a 60-second
 * countdown on the send button and asks UserService for an SMS code; bind then submits the phone
 * and the code as a BindReq. Both requests answer through OnResult callbacks. bindCallback stores
 * the returned user and token and, when the thirdType extra is "0", opens OpenCapitalQjActivity
 * with the thirdType and backPic extras before finishing. The countdown is driven by handler and
 * runnable sharing countdownTime, and onDestroy removes any pending tick.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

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

public class BindMobileCaptalActivity extends BaseActivity {
    private static final int TIME = 1000;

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

    /**
     * Both extras are read in onCreate and are used only after a successful bind, when they are
     * forwarded to OpenCapitalQjActivity.
     */
    private String thirdType;
    private String backPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_bind_mobile);
        ButterKnife.bind(this);
        mContext = this;
        thirdType = getIntent().getStringExtra("thirdType");
        backPic = getIntent().getStringExtra("backPic");
        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_bindmobile);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        // The right button is given a title and a listener but is made invisible just below, and
        // an invisible view receives no taps.
        mTitlebar.setRightBtnTitle("跳过");
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mQuickLoginTipsView.setVisibility(View.GONE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitlebar.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The Handler is created with no looper argument while the activity is built on the main
     * thread, so runnable executes on the UI thread and may touch views.
     */
    Handler handler = new Handler();
    private int countdownTime;

    /**
     * Each tick shows countdownTime, decrements it, and reposts itself while the value stays above
     * zero. Starting from 60, the button shows 60, 59 … 2. On the tick that shows 1 the value
     * drops to 0, so the label and enabled state are restored at once, about 60 seconds after the
     * tap.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                mSendSmscodeView.setText(Integer.toString(countdownTime--));
                if (countdownTime > 0) {
                    handler.postDelayed(this, TIME);
                } else {
                    mSendSmscodeView.setText(R.string.label_sendsmscode);
                    mSendSmscodeView.setEnabled(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                // The button is disabled before the first tick is posted one second later, so it
                // cannot be tapped again until the countdown ends, whatever the SMS reply turns
                // out to be.
                countdownTime = 60;
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);
                UserService.getInstance().smsSend(mContext, mPhoneView.getText().toString(), "5", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        // emptyCheck tests only for empty text, so the phone format is not checked again on this
        // path.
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
            if (model.isSuccess()) {
                // A successful reply is treated as a NewUserModel. The user is saved before the
                // token, and an empty token skips storeToken.
                NewUserModel userModel = (NewUserModel) model;
                UserBean user = userModel.data;
                UserPersist.saveNewUser(user);
                if (Utils.notEmpty(user.getToken())) {
                    TokenPersist.storeToken(user.getToken());
                }
                // Only thirdType "0" leads on to OpenCapitalQjActivity; every other value just
                // finishes, as the "0" path also does after starting the next screen.
                if (Utils.notEmpty(thirdType) && "0".equals(thirdType)) {
                    Intent intent = new Intent(mContext, OpenCapitalQjActivity.class);
                    if (Utils.notEmpty(thirdType)){
                        intent.putExtra("thirdType", thirdType);
                    }
                    if (Utils.notEmpty(backPic)) {
                        intent.putExtra("backPic", backPic);
                    }
                    startActivity(intent);
                } else {
                    if (user != null && Utils.notEmpty(user.getPaypass())) {

                    }
                }
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The progress dialog is dismissed on both outcomes, and a countdown that is already
            // running is left untouched either way.
            DialogUtil.cancelProgressDialog();
            CodeModel userModel = (CodeModel) model;
            if (userModel.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * Checks the phone first and then the code, showing a toast for the first empty field and
     * returning false; true means both fields have text.
     */
    public boolean emptyCheck() {
        if (!Utils.notEmpty(mPhoneView.getText().toString())) {
            MyToast.show(R.string.input_phone);
            return false;

        } else if (!Utils.notEmpty(mSmscodeView.getText().toString())) {
            MyToast.show(R.string.input_smscode);
            return false;

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindMobileCaptalActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindMobileCaptalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick before destruction stops runnable from updating
        // mSendSmscodeView once the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
