/*
 * Collects a real name and an ID-card number, then asks CapitalConsumeService to start opening
 * this capital-consume service. btnNext validates both inputs, shows a progress dialog and sends
 * the raw text with the shared callback. On a successful reply that carries data, the callback
 * hands the ApplyBindBean to OpenKzjrActivity and closes this form. On a failed reply it shows the
 * server's message.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.capitalconsume.ApplyBindBean;
import com.dortatix.ticket.activity.models.capitalconsume.ApplyBindModel;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class OpenCapitalKzjrActivity extends BaseActivity {

    private OpenCapitalKzjrActivity mContext;

    @Bind(R.id.titlebar)
    TitleBarView titlebar;

    @Bind(R.id.tv_truename)
    TextView tv_truename;

    @Bind(R.id.true_name)
    EditText true_name;

    @Bind(R.id.tv_card_number)
    TextView tv_card_number;

    @Bind(R.id.id_card_number)
    EditText id_card_number;

    @Bind(R.id.btn_next)
    Button btn_next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_open_kzjr_capital);
        ButterKnife.bind(this);
        mContext = this;
        // initPre, initData and initClick have empty bodies, so only the title-bar setup has any
        // effect here.
        initPre();
        initTitleBar();
        initData();
        initClick();
    }

    /**
     * @描述: 初始化联网数据之前所需要的前期准备操作
     */
    private void initPre() {
    }

    /**
     * @描述: 初始化标题栏
     */
    private void initTitleBar() {
        titlebar.setTitle("开通本金可消费");
        titlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @描述: 初始化数据
     */
    private void initData() {
    }

    /**
     * @描述: 初始化点击事件
     */
    private void initClick() {
    }

    @OnClick(R.id.btn_next)
    public void btnNext(){
        // The && short-circuits, so an invalid name stops the check and only the name toast
        // appears. The ID number is not examined until the name passes.
        if(isTrueName() && isTrueIdCard()){
            DialogUtil.showProgressDialog(mContext);
            CapitalConsumeService.getInstance().openkzjrIdcard(mContext,true_name.getText().toString(),id_card_number.getText().toString(),callBack);
        }
    }

    private boolean isTrueIdCard() {
        // The empty check runs first, so the format check only ever receives non-empty input, and
        // each case gets its own toast.
        if (!Utils.notEmpty(id_card_number.getText().toString())) {
            MyToast.show("身份证号不能为空，请填写");
            return false;
        } else if (!Utils.isTrueIDCard(id_card_number.getText().toString())) {
            MyToast.show("身份证号码格式错误，请重新填写");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a boxed Boolean, but every branch returns a literal, so the unboxing in btnNext
     * never meets null.
     */
    private Boolean isTrueName() {

        if (!Utils.notEmpty(true_name.getText().toString())) {
            MyToast.show("申请真实姓名不可为空");
            return false;
        } else if (!Utils.isTrueName(true_name.getText().toString())) {
            MyToast.show("姓名格式填写有误，请重新填写");
            return false;
        } else {
            return true;
        }

    }

    private ModelBase.OnResult callBack = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
           // The dialog is closed before branching, so it disappears whatever the outcome.
           DialogUtil.cancelProgressDialog();
            if(model.isSuccess()){
                ApplyBindModel applyBindModel = (ApplyBindModel) model;
                // A successful reply with null data does nothing: no toast, no navigation, and the
                // form stays open.
                if(applyBindModel != null && applyBindModel.getData() != null){
                    ApplyBindBean bindBean = applyBindModel.getData();
                    Intent intent = new Intent(mContext,OpenKzjrActivity.class);
                    // The bean travels to the next screen under the key "bindBean".
                    intent.putExtra("bindBean",bindBean);
                    startActivity(intent);
                    // Finishing here means pressing back on the next screen does not return to
                    // this filled-in form.
                    finish();
                }
            }else{
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Only analytics run on resume; unlike the list screen, nothing is reloaded.
        MobclickAgent.onPageStart("OpenCapitalKzjrActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCapitalKzjrActivity");
        MobclickAgent.onPause(this);
    }
}
