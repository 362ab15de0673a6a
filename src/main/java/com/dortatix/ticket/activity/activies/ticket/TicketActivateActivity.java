/*
 * Screen where a user enters a ticket password to activate it. Submit checks the field is not
 * empty, shows a progress dialog and sends the text through ZxingService.setQorde; on success the
 * returned QR code data is passed to ZXingSuceessActivity and this screen closes, while on failure
 * the server message is toasted and the user stays. A second callback, callbackActivate, reports
 * an outcome in an ActivateDialog instead. Analytics page start and end calls bracket each visible
 * period.
 */
package com.dortatix.ticket.activity.activies.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.user.ZXingSuceessActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.QcodeBean;
import com.dortatix.ticket.activity.models.QcodeModel;
import com.dortatix.ticket.activity.models.TicketModel;
import com.dortatix.ticket.activity.services.ZxingService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.dialog.ActivateDialog;

/**
 * 激活界面
 */
public class TicketActivateActivity extends BaseActivity {
    @Bind(R.id.titlebar) TitleBarView mTitlebar;
    //密码
    @Bind(R.id.ticket_pass) TextView mTicketpassView;
    //提交
    @Bind(R.id.btn_submit) TextView mSubmitBtn;

    private TicketActivateActivity mContext;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_ticket_activate);
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_ticket_activate);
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
        // The progress dialog is shown only after the check passes, so an empty field never leaves
        // a spinner on screen.
        if (emptyCheck()) {
            DialogUtil.showProgressDialog(mContext);
            if (mTicketpassView != null && mTicketpassView.getText().toString() != null) {
                ZxingService.getInstance().setQorde(mContext, mTicketpassView.getText().toString(), new ModelBase.OnResult() {
                    @Override
                    public void OnListener(ModelBase model) {
                        // Each path through this callback cancels the progress dialog: failure
                        // does it before returning, success after the toast.
                        if (model.isSuccess()) {
                            MyToast.show("已激活");
                        } else {
                            //激活失败
                            DialogUtil.cancelProgressDialog();
                            MyToast.show(model.resultMsg);
                            return;
                        }
                        //激活成功后展示二维码
                        DialogUtil.cancelProgressDialog();
                        // A successful result must be a QcodeModel, as the cast fails for any
                        // other ModelBase; if it carries no data, the dialog is already gone and
                        // the screen stays open.
                        QcodeModel qcodeModel = (QcodeModel) model;
                        if (qcodeModel != null) {
                            QcodeBean qcodeBean = qcodeModel.getData();
                            if (qcodeBean != null) {
                                Intent intent = new Intent(TicketActivateActivity.this, ZXingSuceessActivity.class);
                                // The bean travels under the key "qrcodebean", which the receiving
                                // screen must read; finish() then removes this screen so Back does
                                // not return to it.
                                intent.putExtra("qrcodebean", qcodeBean);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
            }
        }
    }


    //密码的验证
    public boolean emptyCheck() {
        boolean result = true;

        // Utils.notEmpty is given the view itself; when it reports the field empty, the hint
        // string is toasted and false is returned.
        if (!Utils.notEmpty(mTicketpassView)) {
            result = false;
            MyToast.show(R.string.ticket_pass_hint);
        }

        return result;
    }


    //激活监听
    private ModelBase.OnResult callbackActivate = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Dismisses the progress dialog and re-enables the submit button before showing the
            // result, so the user can retry after a failure.
            DialogUtil.cancelProgressDialog();
            mSubmitBtn.setEnabled(true);
            // Assumes the result is a TicketModel; the cast fails for any other model type.
            TicketModel ticketModel = (TicketModel) model;

            ActivateDialog activateDialog = new ActivateDialog(TicketActivateActivity.this, R.style.MyDialog,model.isSuccess(),model.resultMsg);
            activateDialog.show();

            // The content repeats the resultMsg given to the constructor; the activation type is
            // applied only for a successful result.
            activateDialog.setContent(ticketModel.resultMsg);
            if(model.isSuccess()){
                activateDialog.setActivateType(ticketModel.activateType);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the visit counts as
        // one page.
        MobclickAgent.onPageStart("TicketActivateActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TicketActivateActivity");
        MobclickAgent.onPause(this);
    }


}
