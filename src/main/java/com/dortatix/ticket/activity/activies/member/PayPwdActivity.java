/*
 * Screen that changes an existing payment password. updatePwd runs emptyCheck on the old, new and
 * repeated password. If all checks pass, it shows a progress dialog and sends the three values
 * through CapitalConsumeService.editPwd. callback dismisses the dialog and closes the screen on
 * success or toasts the server message on failure. forgetPwd hands off to ForgotPayPwdActivity
 * only when the persisted user has a mobile number.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class PayPwdActivity extends BaseActivity {
    private Context mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.oldpwd)
    EditText mOldPwdView;
    @Bind(R.id.pwd)
    EditText mPwdView;
    @Bind(R.id.pwdagain)
    EditText mPwdAgainView;

    @Bind(R.id.tv_forget_paypwd)
    TextView tv_forget_paypwd;

    private int countdownTime;
    private static final int TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_update_paypwd);
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_loginpwd_update);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.btn_submit})
    public void updatePwd() {
        if (emptyCheck()) {
            // The dialog shown here is dismissed in callback on both success and failure, so each
            // submit must get exactly one callback for it to close.
            DialogUtil.showProgressDialog(this);
            CapitalConsumeService.getInstance().editPwd(mContext, mOldPwdView.getText().toString(), mPwdView.getText().toString(), mPwdAgainView.getText().toString(), callback);
        }
    }

    @OnClick({R.id.tv_forget_paypwd})
    public void forgetPwd() {
        // The null test comes first so the second getUserInfo call is not dereferenced on a
        // missing user. Without a stored mobile number the click does nothing.
        if (UserPersist.getUserInfo() != null && Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            Intent intent = new Intent(mContext, ForgotPayPwdActivity.class);
            startActivity(intent);
            // Finishing here removes this screen from the back stack, so leaving the
            // forgot-password screen does not come back to it.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayPwdActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayPwdActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: old password present, new
     * password present, new password exactly 6 characters, then both entries equal. Only the
     * length is tested, not whether the characters are digits.
     */
    public boolean emptyCheck() {
        boolean valid = false;
        if (!Utils.notEmpty(mOldPwdView)) {
            MyToast.show(R.string.input_loginpwdold);
        } else if (!Utils.notEmpty(mPwdView)) {
            MyToast.show("新密码不能为空");
        } else if (mPwdView.getText().toString().length() != 6) {
            MyToast.show("新密码必须为6位数字");
        } else if (!Utils.match(mPwdView.getText().toString(), mPwdAgainView.getText().toString())) {
            MyToast.show(R.string.error_message_pwd_notmatch);
        } else {
            valid = true;
        }
        return valid;
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Dismisses the progress dialog before the result is examined, so it closes on both
            // outcomes.
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show("更改成功");
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
}
