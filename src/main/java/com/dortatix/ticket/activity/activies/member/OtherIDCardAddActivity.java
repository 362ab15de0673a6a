/*
 * Collects a real name, a certificate type and a certificate number for the user passed in under
 * the "user" intent extra, and submits them through UserService.setOtherCertNo. A missing user or
 * an empty uid shows an error toast and closes the screen; otherwise the username is shown and any
 * existing real name is locked. Once emptyCheck passes, bind shows a progress dialog and sends the
 * request. callback then dismisses the dialog and either saves the updated user and closes, or
 * shows the server message.
 */
package com.dortatix.ticket.activity.activies.member;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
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

public class OtherIDCardAddActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.text_username)
    TextView mUsernameView;

    @Bind(R.id.text_realname)
    EditText mRealnameView;
    @Bind(R.id.text_otheridcard)
    EditText mOtherIDcardView;

    @Bind(R.id.passport)
    RadioButton mPassportView;
    @Bind(R.id.officers)
    RadioButton mOfficersView;

    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_othercer_add);
        ButterKnife.bind(this);
        // Unlike the other member screens, this one takes the user from the launching intent
        // rather than from UserPersist, so the caller must put a serializable User under "user".
        mUser = (User) getIntent().getSerializableExtra("user");
        if(mUser != null && Utils.notEmpty(mUser.uid)) {
            initTitleBar();

            // 初始化信息
            mUsernameView.setText(mUser.userid);
            // Because the field is disabled, the name that is later submitted and saved is the one
            // already on record.
            if(Utils.notEmpty(mUser.username)) {
                mRealnameView.setText(mUser.username);
                mRealnameView.setEnabled(false);
            }
        }else {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_othercer);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_bind)
    public void bind() {
        if(emptyCheck()) {
            // The type sent is the checked radio button's visible label text. If neither button is
            // checked, certtype stays empty and the request is still sent.
            String certtype = "";
            if(mPassportView.isChecked()) {
                certtype = mPassportView.getText().toString();
            }else if(mOfficersView.isChecked()) {
                certtype = mOfficersView.getText().toString();
            }
            DialogUtil.showProgressDialog(this);
            UserService.getInstance().setOtherCertNo(mUser.uid,
                    mRealnameView.getText().toString(),
                    certtype,
                    mOtherIDcardView.getText().toString(),
                    callback);
        }
    }

    /**
     * Checks the real name first, then the certificate number, and shows a toast only for the
     * first one missing. Returns true only when both pass Utils.notEmpty.
     */
    public boolean emptyCheck() {
        boolean result = false;
        if(!Utils.notEmpty(mRealnameView)) {
            MyToast.show(R.string.member_input_realname);
        }else if(!Utils.notEmpty(mOtherIDcardView)) {
            MyToast.show(R.string.member_input_otheridcard);
        }else {
            result = true;
        }
        return result;
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            UserModel userModel = (UserModel)model;
            // On success, the entered name goes into username and the number into field1 before
            // saveUser persists the user. Later reads through UserPersist then see the new values.
            if(userModel.isSuccess()) {
                 // 添加成功
                mUser.username = mRealnameView.getText().toString();
                mUser.field1 = mOtherIDcardView.getText().toString();
                userModel.setUser(mUser);
                UserPersist.saveUser(userModel);
                finish();
            }else {
                // On failure the screen stays open with the inputs intact, so the user can correct
                // them and press bind again.
                MyToast.show(getString(R.string.error_message_addothercard_fail) + ":" + model.resultMsg);
            }
        }
    };
}
