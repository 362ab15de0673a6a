/*
 * Enables principal spending for a bind type passed in the launching intent, either by confirming
 * the logged-in user's stored mobile number or by collecting a mobile number and an SMS code.
 * onCreate binds the views, reads three intent extras, sets up the title bar and picks which
 * inputs to show from thirdType and the stored mobile. sendCode drives a 60-tick countdown on the
 * send-code view through handler and runnable, which share countdownTime, and asks
 * CapitalConsumeService for an SMS. openCapital validates the inputs and submits the open request;
 * its callback closes the screen on success. onDestroy removes any pending tick.
 */
package com.dortatix.ticket.activity.activies.capitalconsume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 功能：开通本金可消费
 */
public class OpenCapitalQjActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView titlebar;
    @Bind(R.id.tv_lins)
    LinearLayout tv_lins;
    @Bind(R.id.im_back)
    ImageView im_back;
    @Bind(R.id.iv_check_agreement)
    CheckBox iv_check_agreement;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.lins_request)
    LinearLayout lins_request;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_sendcode)
    EditText et_sendcode;
    @Bind(R.id.tv_sendcode)
    TextView tv_sendcode;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Delay between countdown ticks in milliseconds, as passed to Handler.postDelayed.
     */
    private static final int TIME = 1000;

    private OpenCapitalQjActivity mContext;
    private String thirdType;//开通类型
    private String backPic;//背景图片
    private String agreementUrl;//本金消费协议

    /**
     * The handler is created while the activity is built, so it posts to the main thread. It lives
     * as long as the activity, so onDestroy must remove the runnable or later ticks would still
     * touch the views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                // Shows the current value and then decrements it. Starting from 60, the view reads
                // 60, 59 … 2, one second apart. On the 60th tick the counter reaches 0, the shown
                // 1 is at once replaced by the send label and the view is re-enabled, about 60 s
                // after the click.
                tv_sendcode.setText(Integer.toString(countdownTime--));
                if (countdownTime > 0)
                    handler.postDelayed(this, TIME);
                else {
                    tv_sendcode.setText("发送验证码");
                    tv_sendcode.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    /**
     * Remaining ticks. sendCode sets it to 60 and only runnable decrements it.
     */
    private int countdownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_open_capital);
        ButterKnife.bind(this);
        mContext = this;

        // initPre must run before initData, because initData branches on the extras that initPre
        // reads.
        initPre();
        initTitleBar();
        initData();
    }

    private void initPre() {
        thirdType = getIntent().getStringExtra("thirdType");
        backPic = getIntent().getStringExtra("backPic");
        agreementUrl = getIntent().getStringExtra("agreementUrl");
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

    private void initData() {
        // A missing or empty thirdType hides the tv_lins block and only shows a toast. Otherwise a
        // stored mobile chooses between the read-only label (type "0") and the input block
        // prefilled with that number (every other type, "8" included). With no stored mobile, the
        // empty inputs are shown.
        if (Utils.notEmpty(thirdType)) {
            if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {//判断登录是否已验证手机号
                if ("0".equals(thirdType)) {//钱夹--绑定钱夹理财
                    tv_mobile.setVisibility(View.VISIBLE);
                    lins_request.setVisibility(View.GONE);
                    tv_mobile.setText("绑定钱夹理财账号:" + UserPersist.getUserInfo().getMobileno());
                } else if ("8".equals(thirdType)) {
                    tv_mobile.setVisibility(View.GONE);
                    lins_request.setVisibility(View.VISIBLE);
                    et_mobile.setText(UserPersist.getUserInfo().getMobileno());
                } else {
                    tv_mobile.setVisibility(View.GONE);
                    lins_request.setVisibility(View.VISIBLE);
                    et_mobile.setText(UserPersist.getUserInfo().getMobileno());
                }
            } else {//未验证 显示手机号和验证码输入
                tv_mobile.setVisibility(View.GONE);
                lins_request.setVisibility(View.VISIBLE);
            }
        } else {
            tv_lins.setVisibility(View.GONE);
            MyToast.show("获取开通类型失败，请重新请求！");
        }

        //背景图片
        if (Utils.notEmpty(backPic)) {
            // The background is requested only when an image was passed, and the screen width is
            // handed to the loader.
            MyProjectApi.getInstance().diaplayShareQJ(backPic, im_back, Utils.getScreenWidth(mContext), 0);
        }
    }

    /**
     * 点击 本金消费协议
     */
    @OnClick(R.id.tv_agreement)
    public void gotoCapitalAgreement() {
        // Without an agreement URL the click does nothing; otherwise the URL is forwarded under
        // the same extra key.
        if (Utils.notEmpty(agreementUrl)) {
            Intent intent = new Intent(mContext, CapitalAgreementActivity.class);
            intent.putExtra("agreementUrl", agreementUrl);
            startActivity(intent);
        }
    }

    /**
     * 点击 发送验证码
     */
    @OnClick(R.id.tv_sendcode)
    public void sendCode() {
        if (Utils.notEmpty(et_mobile)) {
            if (Utils.isMobileNO(et_mobile.getText().toString())) {
                //倒计时
                countdownTime = 60;
                tv_sendcode.setEnabled(false);
                handler.postDelayed(runnable, TIME);

                if (thirdType != null) {
                    CapitalConsumeService.getInstance().smsSend(mContext, et_mobile.getText().toString(), thirdType, smsCodeCallback);
                }
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Dismisses the progress dialog, then shows the server message, prefixed with the
            // failure text when the send failed.
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail) + ":" + model.resultMsg);
            }
        }
    };

    /**
     * 点击 开通
     */
    @OnClick(R.id.btn_open)
    public void openCapital() {
        // The checks run in order: agreement ticked, then thirdType present. The submitted values
        // then follow the same cases as initData: type "0" with a stored mobile sends that number
        // with an empty code, and every other case needs both typed fields non-empty.
        if (iv_check_agreement.isChecked()) {
            if (Utils.notEmpty(thirdType)) {
                if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {//判断登录是否已验证手机号
                    if ("0".equals(thirdType)) {//钱夹--绑定钱夹理财
                        if (Utils.notEmpty(tv_mobile.getText().toString())) {
                            CapitalConsumeService.getInstance().openCapitalConsume(mContext, thirdType, UserPersist.getUserInfo().getMobileno(), "", callBack);
                        } else {
                            MyToast.show("手机号为空");
                        }
                    } else {
                        if (Utils.notEmpty(et_mobile.getText().toString()) && Utils.notEmpty(et_sendcode.getText().toString())) {
                            CapitalConsumeService.getInstance().openCapitalConsume(mContext, thirdType, et_mobile.getText().toString(), et_sendcode.getText().toString(), callBack);
                        } else {
                            MyToast.show("手机号或验证码为空");
                        }
                    }
                } else {//未验证 使用输入的手机号和验证码
                    if (Utils.notEmpty(et_mobile.getText().toString()) && Utils.notEmpty(et_sendcode.getText().toString())) {
                        CapitalConsumeService.getInstance().openCapitalConsume(mContext, thirdType, et_mobile.getText().toString(), et_sendcode.getText().toString(), callBack);
                    } else {
                        MyToast.show("手机号或验证码为空");
                    }
                }
            } else {
                tv_lins.setVisibility(View.GONE);
                MyToast.show("获取开通类型失败，请重新请求！");
            }
        } else {
            MyToast.show("请同意本金消费协议");
        }
    }

    // 点击 开通的回调函数
    private ModelBase.OnResult callBack = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // On success the screen closes; on failure it stays open and shows the server message,
            // so the user can retry.
            if (model.isSuccess()) {//开通成功
                MyToast.show("开通成功");
                finish();
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume are paired with the page end and pause calls in onPause for the
        // statistics.
        MobclickAgent.onPageStart("OpenCapitalQjActivity"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenCapitalQjActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Removing pending ticks first keeps the countdown from running against a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
