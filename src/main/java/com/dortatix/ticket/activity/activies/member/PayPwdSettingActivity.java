/*
 * Screen that sets a first payment password without asking for an old one. updatePwd validates the
 * new password and its repeat, shows a progress dialog and calls CapitalConsumeService.editPwd
 * with an empty old password. On success callback reports RESULT_OK to the caller and finishes; on
 * failure it toasts the server message and keeps the screen open.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class PayPwdSettingActivity extends BaseActivity {
    private Context mContext;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.pwd)
    EditText mPwdView;
    @Bind(R.id.pwdagain)
    EditText mPwdAgainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_setting_paypwd);
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle("设置密码");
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
            DialogUtil.showProgressDialog(this);
            // The old-password argument is passed empty because this screen has no old-password
            // field.
            CapitalConsumeService.getInstance().editPwd(mContext, "", mPwdView.getText().toString(), mPwdAgainView.getText().toString(), callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayPwdSettingActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayPwdSettingActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Returns true only when the new password is present, exactly 6 characters long and equal to
     * the repeated entry. It toasts at the first check that fails.
     */
    public boolean emptyCheck() {
        boolean valid = false;
        if (!Utils.notEmpty(mPwdView)) {
            MyToast.show("新密码为6位数字");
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
            // The dialog from updatePwd is closed whether the request succeeded or not.
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show("密码设置成功");
                // Marks success for the activity that launched this one. If the user backs out
                // without success, no result is set and the caller gets RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
}
