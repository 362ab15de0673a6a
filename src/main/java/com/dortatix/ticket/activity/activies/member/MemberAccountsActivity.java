/*
 * Shows the account-settings screen for the signed-in user and opens the pay-password or
 * login-password screen on request. onCreate reads the persisted user through UserPersist. If that
 * user has no uid, the screen shows an error toast and closes; otherwise it sets up the title bar.
 * Both navigation methods pass the same user object to the next screen under the "user" extra.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class MemberAccountsActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    private User mUser;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and the views must exist before
        // ButterKnife.bind looks them up, so these three calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_accounts);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // A null user, or one whose uid fails Utils.notEmpty, counts as not signed in, and the
        // screen closes right after the toast.
        if(mUser != null && Utils.notEmpty(mUser.uid)) {
            initTitleBar();
        }else {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_label_accounts);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.paypwd)
    public void gotoPaypwdActivity() {
        Intent intent = new Intent(this, PayPwdActivity.class);
        intent.putExtra("user", mUser);
        startActivity(intent);
    }

    @OnClick(R.id.loginpwd)
    public void gotoLoginPwdActivity() {
        Intent intent = new Intent(this, LoginPwdActivity.class);
        intent.putExtra("user", mUser);
        startActivity(intent);
    }
}
