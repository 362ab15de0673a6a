/*
 * Confirms a binding with an SMS code while enabling principal spending. It shows the name, ID
 * number, mobile and tips carried in the ApplyBindBean passed by the launching intent. When that
 * bean is present, a 60-tick countdown starts at once on the send-code view. sendSmsCode asks for
 * a new code and restarts the countdown on success, and btnCommit submits the code with the bean's
 * mobile through CapitalConsumeService. Both callbacks open OpenCapitalKzjrActivity and close this
 * screen when the result code is "20012".
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.dortatix.ticket.activity.models.capitalconsume.ApplyBindBean;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 功能：开通本金可消费
 */
public class OpenKzjrActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView titlebar;
    @Bind(R.id.true_name)
    TextView true_name;
    @Bind(R.id.id_card_number)
    TextView id_card_number;
    @Bind(R.id.mobile_number)
    TextView mobile_number;
    @Bind(R.id.send_smscode)
    TextView send_smscode;
    @Bind(R.id.et_vercode)
    EditText et_vercode;
    @Bind(R.id.tv_vecode)
    TextView tv_vecode;
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Delay between countdown ticks in milliseconds.
     */
    private static final int TIME = 1000;

    private OpenKzjrActivity mContext;
    private ApplyBindBean bindBean;//申请绑定返回数据

    Handler handler = new Handler();
    /**
     * Each tick shows countdownTime and then decrements it. From 60 the view reads 60 down to 2;
     * on the 60th tick the counter hits 0, the label is restored and the view is re-enabled.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                send_smscode.setText(Integer.toString(countdownTime--));
                if (countdownTime > 0)
                    handler.postDelayed(this, TIME);
                else {
                    send_smscode.setText("发送验证码");
                    send_smscode.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    private int countdownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_open_kzjr);
        ButterKnife.bind(this);
        mContext = this;

        initPre();
        initTitleBar();
        initData();
        initClick();
    }

    private void initPre() {
        // A missing extra leaves bindBean null. initData then fills nothing and starts no
        // countdown, and btnCommit refuses to submit.
        bindBean = (ApplyBindBean) getIntent().getSerializableExtra("bindBean");
    }

    private void initTitleBar() {
        titlebar.setTitle("开通本金可消费");
        titlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initClick() {
    }


    private void initData() {
        // Each displayed value falls back to an empty string when the bean's value is empty.
        if (bindBean != null) {
            //真实姓名
            if (Utils.notEmpty(bindBean.getUsername())) {
                true_name.setText(bindBean.getUsername());
            } else {
                true_name.setText("");
            }

            //身份证号
            if (Utils.notEmpty(bindBean.getIdcard())) {
                id_card_number.setText(bindBean.getIdcard());
            } else {
                id_card_number.setText("");
            }

            //手机号
            if (Utils.notEmpty(bindBean.getMobilestar())) {
                mobile_number.setText(bindBean.getMobilestar());
            } else {
                mobile_number.setText("");
            }

            //温馨提示
            if (Utils.notEmpty(bindBean.getTips())) {
                tv_tips.setText(bindBean.getTips());
            } else {
                tv_tips.setText("");
            }


            //倒计时
            countdownTime = 60;
            // The countdown starts on entry without any send request here, which disables the send
            // view for about 60 s.
            send_smscode.setEnabled(false);
            handler.postDelayed(runnable, TIME);
        }

    }

    /**
     * 点击 发送验证码
     */
    @OnClick(R.id.send_smscode)
    public void sendSmsCode() {
        // The request carries no number or input, and only its callback decides whether a
        // countdown starts.
        CapitalConsumeService.getInstance().sendKzjrSmsCode(mContext, smsCodeCallback);
    }

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // Result code "20012" is checked before success: it opens OpenCapitalKzjrActivity,
            // closes this screen and shows the server message. A success only restarts the 60-tick
            // countdown, and any other result shows the message.
            if ("20012".equals(model.resultCode)) {
                //跳到开通本金界面
                Intent intent = new Intent(mContext, OpenCapitalKzjrActivity.class);
                startActivity(intent);
                OpenKzjrActivity.this.finish();
                MyToast.show(model.resultMsg);
            } else if (model.isSuccess()) {
                //倒计时
                countdownTime = 60;
                send_smscode.setEnabled(false);
                handler.postDelayed(runnable, TIME);
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * 点击 下一步
     */
    @OnClick(R.id.btn_next)
    public void btnCommit() {
        // Requires a typed code and a bean with a non-empty getMobile value. That value is what
        // gets submitted, not the getMobilestar text that is displayed.
        if (Utils.notEmpty(et_vercode.getText().toString())) {
            if (bindBean != null && Utils.notEmpty(bindBean.getMobile())) {
                CapitalConsumeService.getInstance().finishBind(mContext, bindBean.getMobile(), et_vercode.getText().toString(), finishBindCallback);
            } else {
                MyToast.show("手机号不能为空,请重新进入");
            }
        } else {
            MyToast.show("验证码输入不能为空");
        }
    }

    private ModelBase.OnResult finishBindCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            // The same "20012" redirect as the send callback; a plain success just closes this
            // screen.
            if ("20012".equals(model.resultCode)) {
                //跳到开通本金界面
                Intent intent = new Intent(mContext, OpenCapitalKzjrActivity.class);
                startActivity(intent);
                OpenKzjrActivity.this.finish();
                MyToast.show(model.resultMsg);
            } else if (model.isSuccess()) {
                //结束当前页面
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page and duration statistics, paired with the calls in onPause.
        MobclickAgent.onPageStart("OpenKzjrActivity"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenKzjrActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so that the countdown, whether started on entry or after a send,
        // does not run after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
