/*
 * Adds or changes the email of a user passed in the intent. onCreate validates the "user" extra,
 * prefills any existing email and relabels the button as an update. bind() checks the input, shows
 * a progress dialog and calls UserService.addEmail. On success the callback writes the new email
 * into the user, stores it through UserPersist and closes the screen.
 */
package com.dortatix.ticket.activity.activies.member;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

/**
 * 添加邮箱
 */
public class EmailAddActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.text_email)
    EditText mEmailView;
    @Bind(R.id.btn_bind)
    Button mBindBtn;

    /**
     * Required: onCreate finishes the screen when this is null or has an empty uid. The callback
     * also changes it in place before saving.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_email_add);
        ButterKnife.bind(this);
        mUser = (User) getIntent().getSerializableExtra("user");
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {//错误用户信息
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();
        mUsernameView.setText(mUser.userid);
        // The same button and the same addEmail call are used in both cases; only the label
        // differs when an email is already set.
        if(Utils.notEmpty(mUser.email)){
            mEmailView.setText(mUser.email);
            mBindBtn.setText(R.string.member_btn_update);
        }
    }

    //初始化TitleBar
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_email);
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
        if(emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            UserService.getInstance().addEmail(mUser.uid, mEmailView.getText().toString(), callback);
        }
    }

    /**
     * Returns false and shows a prompt when the email field is empty; the format of the address is
     * not checked here.
     */
    public boolean emptyCheck() {
        if (!Utils.notEmpty(mEmailView)) {
            MyToast.show(R.string.member_input_email);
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
                // The email is read from the input when the response arrives, not when the request
                // was sent. It is copied into the local user before the model is given that user
                // to save.
                mUser.email = mEmailView.getText().toString();
                userModel.setUser(mUser);
                UserPersist.saveUser(userModel);
                finish();
            } else {
                MyToast.show(getString(R.string.error_message_addemail_fail)+":"+model.resultMsg);
            }
        }
    };
}
