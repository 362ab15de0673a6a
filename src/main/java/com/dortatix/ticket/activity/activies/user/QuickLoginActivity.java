/*
 * A phone-number quick-login screen that also offers account-password, WeChat and Alipay sign-in.
 * The user requests an SMS code, which starts a countdown on the send button through a Handler and
 * a runnable, and then submits phone and code through UserService.fastLogin. For third-party
 * sign-in, WeChat gets an auth request, and an Alipay auth code is passed to
 * UserService.thirdLogin. Both login callbacks store the returned user, token, message count and
 * tag, then leave through exit(), which either returns to HomeActivity or closes the activity that
 * opened login. onResume closes the screen when a uid and token are already stored.
 */
package com.dortatix.ticket.activity.activies.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.NewActivityManager;
import com.dortatix.ticket.activity.activies.interest.InterestActivity;
import com.dortatix.ticket.activity.activies.start.HomeActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.AlipayResult;
import com.dortatix.ticket.activity.alipay.Result4Auth;
import com.dortatix.ticket.activity.models.CommonModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.Set;

public class QuickLoginActivity extends BaseActivity {

    /**
     * Delay in milliseconds between countdown ticks, and before the first tick.
     */
    private static final int TIME = 1000;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;


    @Bind(R.id.phone)
    EditText mPhoneView;
    @Bind(R.id.smscode)
    EditText mSmscodeView;

    @Bind(R.id.service_number)
    TextView mServiceTelView;

    @Bind(R.id.send_smscode)
    TextView mSendSmscodeView;
    @Bind(R.id.btn_wechat)
    TextView mWechatBtn;
    @Bind(R.id.btn_alipay)
    TextView mAlipayBtn;

    /**
     * Customer-service number. onCreate fills it from the cached value, loadData replaces it when
     * the server returns a non-empty one, and callService dials it.
     */
    private String mServiceTel;

    private Context mContext;
    /**
     * Read from LocalData in onCreate and may be null. exit() checks its type to decide between
     * going home and finishing it.
     */
    private Activity mCallingActivity;

    /**
     * Created along with the activity, so countdown ticks run on the thread that built it;
     * onDestroy removes any pending tick.
     */
    Handler handler=new Handler();

    /**
     * Only shows the server message. The countdown started in sendSmscode keeps running whether or
     * not the send succeeded.
     */
    private ModelBase.OnResult smsCodeCallback=new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            MyToast.show(model.resultMsg);
        }
    };

    private ModelBase.OnResult thirdLoginCallback=new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Dismisses any progress dialog before the result is examined, on success and failure
            // alike.
            DialogUtil.cancelProgressDialog();
            NewUserModel userModel=(NewUserModel)model;
            if(userModel.isSuccess()){
                UserBean user=userModel.data;
                if(user==null){
                    MyToast.show(getString(R.string.error_message_login_fail)+":"+model.resultMsg);
                    return;
                }
                // Saved before the mobile check below, because that check reads the user back
                // through UserPersist.getUserInfo() rather than from this object.
                UserPersist.saveNewUser(user);
                if(Utils.notEmpty(user.getToken())){
                    TokenPersist.storeToken(user.getToken());
                }
                if(user.getMsgNum()!=null){
                    user.setMsgNum(user.getMsgNum());
                    Utils.senMsgRecivie(user.getMsgNum(),mContext);
                }
                if(user.getTag()!=null){
                    Utils.storeTag(user.getTag());
                }
                // Users with no stored mobile number go to BindMobileActivity with
                // bind_mobile_login set to true; the rest leave through exit(). In both cases this
                // screen finishes afterwards.
                if(!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                    Intent intent = new Intent(QuickLoginActivity.this, BindMobileActivity.class);
                    intent.putExtra("bind_mobile_login",true);
                    startActivity(intent);
                }else{
                    exit();
                }
                finish();
            } else {
                MyToast.show(getString(R.string.error_message_login_fail)+":"+model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult loginCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // Dismisses the dialog shown by login() before any branch runs, so failures also clear
            // it.
            DialogUtil.cancelProgressDialog();


            if (model.isSuccess()) {
                NewUserModel newUserModel = (NewUserModel) model;
                UserBean user = newUserModel.data;
                // The analytics sign-in is reported by mobile number only when the user and the
                // number are both present; this happens before the null-user check below.
                if (user != null && Utils.notEmpty(user.getMobileno())) {
                    MobclickAgent.onProfileSignIn(user.getMobileno());
                }
                if (user == null) {
                    MyToast.show(getString(R.string.error_message_login_fail)+":"+model.resultMsg);
                    return;
                }
                LogUtil.e("user.getTag()=="+user.getTag());

                if (user.getMsgNum() != null) {
                    user.setMsgNum(user.getMsgNum());
                    Utils.senMsgRecivie(user.getMsgNum(), mContext);
                }
                // Steps run in this order: message count sent, user saved, token stored when
                // non-empty, tag stored when present, and finally exit(), which may finish this
                // screen.
                UserPersist.saveNewUser(user);
                if (Utils.notEmpty(user.getToken())) {
                    TokenPersist.storeToken(user.getToken());
                }

                if(user.getTag()!=null){
                    Utils.storeTag(user.getTag());
                }

                QuickLoginActivity.this.exit();
            } else {
                MyToast.show(getString(R.string.error_message_login_fail)+":"+model.resultMsg);
            }

        }
    };



    /**
     * Remaining ticks: set to 60 in sendSmscode and decremented on each run of the runnable.
     */
    private int countdownTime;

    /**
     * Each tick shows the current count and then decrements it. Starting from 60, the first tick,
     * 1000 ms after sending, shows 60 and leaves 59. The tick that shows 1 leaves 0, so in the
     * same call the text goes back to the send label and the button is enabled again. That makes
     * 60 ticks in all, with 2 as the last number left on screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mSendSmscodeView.setText(Integer.toString(countdownTime--));
                if(countdownTime>0){
                    handler.postDelayed(this, TIME);
                }else{
                    mSendSmscodeView.setText(R.string.label_sendsmscode);
                    mSendSmscodeView.setEnabled(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };
    @Bind(R.id.agreements)
    TextView agreements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to precede setContentView, which Android enforces.
        // ButterKnife.bind has to follow it so the bound views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_login_quick);
        ButterKnife.bind(this);
        mContext = this;
        String exchange = getResources()
                .getString(R.string.label_agreements_tips);
        // The agreements label is an HTML string resource rendered through Html.fromHtml.
        agreements.setText(Html.fromHtml(exchange));
        mCallingActivity = (Activity) LocalData.get("activity_previous_for_login");
        initTitleBar();
        // The cached number is shown at once; loadData below may replace it.
        mServiceTel = UserPersist.getServiceTel();
        if (!TextUtils.isEmpty(mServiceTel)) {
            mServiceTelView.setText(mServiceTel);
        }

        loadData();
    }

    @OnClick(R.id.agreements)
    public void clickAgreements() {
        Intent mIntent = new Intent(mContext, UserAgreementsActivity.class);
        mContext.startActivity(mIntent);
    }


    @OnClick(R.id.send_smscode)
    public void sendSmscode() {
        // Checks run in order: phone non-empty, then phone format. Only when both pass is the
        // button disabled, the countdown scheduled and the SMS request sent, with "6" as its third
        // argument.
        if (Utils.notEmpty(mPhoneView)) {
            if (Utils.isMobileNO(mPhoneView.getText().toString())) {
                countdownTime=60;
                mSendSmscodeView.setEnabled(false);
                handler.postDelayed(runnable, TIME);
                UserService.getInstance().smsSend(mContext, mPhoneView.getText().toString(), "6", smsCodeCallback);
            } else {
                MyToast.show(R.string.error_message_phonenum);
            }
        } else {
            MyToast.show(R.string.input_phone);
        }
    }

    /**
     * The back button in the title bar calls exit(), just as the hardware back key does.
     */
    public void initTitleBar() {
        mTitlebar.setTitle("手机快捷登录");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setLeftBtnVisiable(View.VISIBLE);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickLoginActivity.this.exit();
            }
        });
    }

    /**
     * Refreshes the service number from common data. Only a successful result with a non-empty
     * kfMobile updates the view and the cache; any other result leaves the cached number in place.
     */
    public void loadData() {
        UserService.getInstance().getCommonData(new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                if (model.isSuccess()) {
                    CommonModel commonModel = (CommonModel) model;
                    if (commonModel.data != null) {
                        if (Utils.notEmpty(commonModel.data.kfMobile)) {
                            mServiceTel = commonModel.data.kfMobile;
                            mServiceTelView.setText(mServiceTel);
                            UserPersist.saveServiceTel(mServiceTel);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens LoginActivity for a result. REORDER_TO_FRONT brings an existing instance forward
     * instead of stacking a new one. A RESULT_OK reply closes this screen in onActivityResult.
     */
    @OnClick(R.id.accounts_login)
    public void accountsLogin() {
        Intent mIntent = new Intent(this, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(mIntent, REQ_LOGIN);
    }

    /**
     * When the WeChat app is installed, sends an auth request with scope snsapi_userinfo; this
     * method does not wait for a reply. It clears both start flags and disables the button, which
     * onResume enables again.
     */
    @OnClick(R.id.btn_wechat)
    public void wechatlogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID", false);
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (isWXAppInstalled) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "carjob_wx_login";
            api.sendReq(req);
            UserPersist.setStartWechat(false);
            UserPersist.setStartAli(false);
            mWechatBtn.setEnabled(false);
        } else {
            MyToast.show("没有安装微信应用!");
        }
    }

    /**
     * The button is disabled right after authV2 is called, not inside the callback, and onResume
     * enables it again. Only a resultStatus equal to "9000" with a non-empty auth code leads to
     * thirdLogin, called with "2" and thirdLoginCallback. Any other result is ignored.
     */
    @OnClick(R.id.btn_alipay)
    public void alipaylogin() {

        AlipayHelper pay = new AlipayHelper(this);
        pay.authV2(new Result4Auth() {
            @Override
            public void onResultAuth(AlipayResult result) {
                if ("9000".equals(result.resultStatus)) {
                    String auth_code=result.getAuthCode();
                    if(Utils.notEmpty(auth_code)){
                        UserPersist.setStartAli(false);
                        UserPersist.setStartWechat(false);
                        UserService.getInstance().thirdLogin(mContext,auth_code, "2",thirdLoginCallback);
                    }
                }
            }
        });
        mAlipayBtn.setEnabled(false);
    }

    /**
     * The progress dialog is shown only after emptyCheck passes; loginCallback dismisses it.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        if (emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            UserService.getInstance().fastLogin(mContext, mPhoneView.getText().toString(), mSmscodeView.getText().toString(), loginCallback);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Nothing
     * happens when no number is known.
     */
    @OnClick(R.id.service_number)
    public void callService() {
        if (Utils.notEmpty(mServiceTel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mServiceTel));
            startActivity(intent);
        }
    }

    /**
     * Shows a toast for the first failing check only, in this order: empty phone, invalid phone,
     * empty SMS code. Returns true only when all three pass.
     */
    public boolean emptyCheck() {
        boolean result = false;

        if (!Utils.notEmpty(mPhoneView)) {
            MyToast.show(R.string.input_phone);
        } else if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
            MyToast.show(R.string.error_message_phonenum);
        } else if (!Utils.notEmpty(mSmscodeView)) {
            MyToast.show(R.string.input_smscode);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * A confirm dialog whose positive button finishes this screen; the negative button only closes
     * the dialog.
     */
    private void showTips() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("提醒").setMessage("是否退出程序")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickLoginActivity.this.finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * A first back press (repeat count 0) goes through exit() and returns false without calling
     * super. Held-down repeats and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Clears the start-home flag first. In most cases it then pops every activity in
     * NewActivityManager and opens HomeActivity with CLEAR_TOP and home_selected_tab set to A_TAB.
     * There is one exception: a HomeActivity instance exists, its current tab is neither of the
     * two named below, and mCallingActivity is set but is neither an InterestActivity nor a
     * UserMainActivity. In that case only the calling activity and this one are finished.
     */
    public void exit() {
        UserPersist.setStartHome(false);
        if(HomeActivity.sInstance!=null) {
            // Both named tabs take the same path as the default branch further down.
            if (Utils.notEmpty(HomeActivity.sInstance.getCurrentTabName()) && "我的".equals(HomeActivity.sInstance.getCurrentTabName())) {
                NewActivityManager.getActivityManager().popAllActivity();
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("home_selected_tab", "A_TAB");
                startActivity(intent);
                finish();
            } else if (Utils.notEmpty(HomeActivity.sInstance.getCurrentTabName()) && "订单".equals(HomeActivity.sInstance.getCurrentTabName())) {
                NewActivityManager.getActivityManager().popAllActivity();
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("home_selected_tab", "A_TAB");
                startActivity(intent);
                finish();
            } else if (mCallingActivity != null) {
                LogUtil.e("mCallingActivity=="+mCallingActivity);
                if(mCallingActivity instanceof InterestActivity){
                    NewActivityManager.getActivityManager().popAllActivity();
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("home_selected_tab", "A_TAB");
                    startActivity(intent);
                    finish();
                }else if(mCallingActivity instanceof UserMainActivity){
                    NewActivityManager.getActivityManager().popAllActivity();
                    Intent intent = new Intent(mContext, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("home_selected_tab", "A_TAB");
                    startActivity(intent);
                    finish();
                }else {
                    mCallingActivity.finish();
                    finish();
                }
            } else {
                NewActivityManager.getActivityManager().popAllActivity();
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("home_selected_tab", "A_TAB");
                startActivity(intent);
                finish();
            }
        }else{
            NewActivityManager.getActivityManager().popAllActivity();
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("home_selected_tab", "A_TAB");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Request codes matched in onActivityResult; a RESULT_OK reply to either one closes this
     * screen.
     */
    public static final int REQ_LOGIN=1;
    public static final int REQ_FORGETPWD=2;

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_LOGIN:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case REQ_FORGETPWD:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Closes the screen when a uid and a token are both stored. It also re-enables the two
     * third-party buttons that wechatlogin and alipaylogin disabled, so returning from either flow
     * allows another try.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This page start pairs with the onPageEnd call under the same name in onPause.
        MobclickAgent.onPageStart("QuickLoginActivity");
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        if(Utils.notEmpty(UserPersist.getUserInfo().getUid())&&Utils.notEmpty(TokenPersist.getToken())){
            finish();
        }
        mWechatBtn.setEnabled(true);
        mAlipayBtn.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QuickLoginActivity");
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Pending countdown ticks are removed first so the runnable cannot touch the views after
        // destruction.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    String TAG = "TAG";
    /**
     * Only logs the outcome: code 0 at info level, 6002 at info level with a retry message, and
     * any other code at error level.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            LogUtil.e("code=="+code);
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed alias with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };


}
