/*
 * Shows a customer feedback form with name, email and question fields and sends it to the server.
 * Tapping submit runs emptyCheck, and only when it passes are the three field texts handed to
 * UserService.serviceAdd along with callback. On success the callback toasts a message and closes
 * the screen; on failure it toasts the error and keeps the form open for correction. Resume and
 * pause report the page to analytics.
 */
package com.dortatix.ticket.activity.activies.user;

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
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class ServiceFeedbackAddActivity extends BaseActivity {

    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.name)
    EditText mNameView;
    @Bind(R.id.email)
    EditText mEmailView;
    @Bind(R.id.questions)
    EditText mQuestionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, which Android enforces by
        // throwing otherwise.
        setContentView(R.layout.activity_feedback_add);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initTitleBar must follow binding because mTitlebar is null until then.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.feedback_item_feedback);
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
    public void submit() {
        // Nothing is sent while any check fails, and emptyCheck has already shown the reason.
        if (emptyCheck()) {
            UserService.getInstance().serviceAdd(mContext,
                    mNameView.getText().toString(),
                    mEmailView.getText().toString(),
                    mQuestionsView.getText().toString(),
                    callback);
        }
    }

    /**
     * Reply handler for serviceAdd. It dismisses the progress dialog first and reads the result as
     * a NewUserModel.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            NewUserModel userModel = (NewUserModel) model;
            if (userModel.isSuccess()) {
                // Uses the server-supplied text in data.data as the success toast and falls back
                // to a fixed message when that text is null.
                if (userModel.data.data != null) {
                    MyToast.show(userModel.data.data);
                } else {
                    MyToast.show("提交成功!");
                }
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, with name
     * and questions filled but email "abc", the three emptiness checks pass, isEmail fails, the
     * format message is shown and false is returned.
     */
    public boolean emptyCheck() {
        boolean ret = false;
        if (!Utils.notEmpty(mNameView)) {
            MyToast.show(R.string.feedback_add_name);
        } else if (!Utils.notEmpty(mEmailView)) {
            MyToast.show(R.string.feedback_add_email);
        } else if (!Utils.notEmpty(mQuestionsView)) {
            MyToast.show(R.string.feedback_add_questions);
        } else if (!Utils.isEmail(mEmailView.getText().toString())) {
            MyToast.show("输入邮箱格式有误!");
        } else {
            ret = true;
        }
        return ret;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ServiceFeedbackAddActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServiceFeedbackAddActivity");
        MobclickAgent.onPause(this);
    }
}
