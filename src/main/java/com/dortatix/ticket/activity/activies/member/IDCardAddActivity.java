/*
 * Submits a user's real name and ID card number. onCreate validates the "user" extra, and when the
 * user already has a username it fills the real name and locks that input. bind() requires both
 * inputs, shows a progress dialog and calls UserService.setCertNo. On success the callback copies
 * both values into the user, persists it through UserPersist and closes the screen; otherwise it
 * shows the server message.
 */
package com.dortatix.ticket.activity.activies.member;

import android.os.Bundle;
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
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class IDCardAddActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.text_realname)
    EditText mRealnameView;
    @Bind(R.id.text_idcard)
    EditText mIDcardView;

    /**
     * Passed in as "user". Its uid is required, and its username and certno are overwritten on
     * success.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_idcard_add);
        ButterKnife.bind(this);
        mUser = (User) getIntent().getSerializableExtra("user");
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {//错误用户信息
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();
        mUsernameView.setText(mUser.userid);
        // A user who already has a username sees it read-only. The value still goes into the
        // request, because bind() reads the disabled field's text.
        if (Utils.notEmpty(mUser.username)) {
            mRealnameView.setText(mUser.username);
            mRealnameView.setEnabled(false);
        }
    }

    //初始化TitleBar
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_idcard);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        if (emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            UserService.getInstance().setCertNo(mUser.uid, mRealnameView.getText().toString(), mIDcardView.getText().toString(), callback);
        }
    }

    public boolean emptyCheck() {
        // The real name is checked before the ID number, so an empty name is reported even when
        // both are blank. The format of the number is not validated here.
        if (!Utils.notEmpty(mRealnameView)) {
            MyToast.show(R.string.member_input_realname);
            return false;
        }
        if (!Utils.notEmpty(mIDcardView)) {
            MyToast.show(R.string.member_input_idcard);
            return false;
        }
        return true;
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            UserModel userModel = (UserModel) model;
            if (userModel.isSuccess()) {
                // The user's username field receives the real name entered here; onCreate reads
                // the same field to prefill and lock the input.
                mUser.username = mRealnameView.getText().toString();
                mUser.certno = mIDcardView.getText().toString();
                userModel.setUser(mUser);
                UserPersist.saveUser(userModel);
                finish();
            } else {
                // Unlike the other member screens, this failure toast shows the server message
                // with no prefix.
                MyToast.show(model.resultMsg);
            }
        }
    };
}
