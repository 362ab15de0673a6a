/*
 * 用户登录昵称修改界面: updatePwd validates the entered name, which must be non-empty, 3 to 12 characters
 * long, and unchanged by Utils.stringFilter, then sends it with UserService.editNickname. On a
 * successful reply the nickname is written into the stored UserBean via UserPersist and the screen
 * closes. Otherwise the server message is shown.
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
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 用户登录昵称修改界面
 *
 **/
public class LoginNicknameUpdateActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.name)
    EditText mNameView;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_update_loginname);
        ButterKnife.bind(this);

        mContext = this;

        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginNicknameUpdateActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginNicknameUpdateActivity");
        MobclickAgent.onPause(this);
    }


    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_loginname_update);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void updatePwd() {
        if (emptyCheck()) {
            // The length bounds are inclusive: 3 and 12 characters pass, while 2 or 13 show the
            // length error.
            if(!(mNameView.getText().toString().length() <3 || mNameView.getText().toString().length()>12)){
            // The name is accepted only when Utils.stringFilter returns a string equal to the
            // input, meaning filtering changed nothing.
            if(Utils.stringFilter(mNameView.getText().toString()).equals(mNameView.getText().toString())){
                DialogUtil.showProgressDialog(this);
                UserService.getInstance().editNickname(mContext, mNameView.getText().toString(), callback);
            }else{
                MyToast.show("用户名只能是英文、中文和数字");
            }
            }else{
                MyToast.show("昵称长度有误");

            }
        }
    }

    private ModelBase.OnResult callback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase modelBase) {
            // The reply's resultCode is parsed as an integer, and only code 0 goes on to the
            // isSuccess check. Both branches close the progress dialog.
            if(Integer.parseInt(modelBase.resultCode)==0){
            MyToast.show(modelBase.resultMsg);
            DialogUtil.cancelProgressDialog();
            if(modelBase.isSuccess()){
                UserBean user = UserPersist.getUserInfo();
                // The nickname is read back from the field when the reply arrives, so the stored
                // value is the field's current text. It is persisted before the screen closes.
                user.setNickname(mNameView.getText().toString());
                UserPersist.saveNewUser(user);
                finish();
            }}else{
                MyToast.show(modelBase.resultMsg);
                DialogUtil.cancelProgressDialog();
            }
        }
    };

    /**
     * Only emptiness is checked here; the length and character rules are applied afterwards in
     * updatePwd.
     */
    public boolean emptyCheck() {
        boolean result = false;
        if (!Utils.notEmpty(mNameView)) {
            MyToast.show(R.string.input_loginnickname);
        } else {
            result = true;
        }
        return result;
    }
}
