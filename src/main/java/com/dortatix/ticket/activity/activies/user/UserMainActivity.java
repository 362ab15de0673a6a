/*
 * Account home screen that refreshes its data on every resume and routes taps to other screens. It
 * reloads the wallet balance, coupon and message counts, an advertisement, and the stored user
 * profile. loadData queries BillsService and GoodsService, and getMyUserInfo queries UserService
 * or falls back to the locally persisted user; both paths feed refreshBindData. Callbacks fill the
 * fields billsBean, mInvestAdvUrl and webviewTitle, which click handlers read later, and
 * UserPersist holds the current user for everyone. Several handlers send users without a stored
 * mobile number to BindMobileActivity first. WeChat and Alipay binding start external
 * authorization.
 */
package com.dortatix.ticket.activity.activies.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dortatix.ticket.activity.activies.capitalconsume.CaptalActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.privilege.CashbackCouponListActivity;
import com.dortatix.ticket.activity.activies.ticket.TicketActivateActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.AlipayResult;
import com.dortatix.ticket.activity.alipay.Result4Auth;
import com.dortatix.ticket.activity.interfaces.InterfaceTag;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.BillsBean;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.NewUserInfoModel;
import com.dortatix.ticket.activity.models.NewUserModel;
import com.dortatix.ticket.activity.models.TokenPersist;
import com.dortatix.ticket.activity.models.UserBean;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.BindReq;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.services.UserService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.GetTagCallBack;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.UIUtils;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.Zxing.CaptureActivity;
import com.dortatix.ticket.activity.views.widgets.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

public class UserMainActivity extends BaseActivity {

    @Bind(R.id.tv_money_pack)
    TextView tv_money_pack;
    @Bind(R.id.privilege_num)
    TextView mPrivilegeNumView;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.iv_message_icon)
    ImageView iv_message_icon;
    @Bind(R.id.cashback_num)
    TextView mCashbackNumView;
    @Bind(R.id.iv_head)
    CircleImageView mIconView;
    @Bind(R.id.tv_phone)
    TextView mPhoneView;

    @Bind(R.id.tv_nickname_id)
    TextView tv_nickname_id;

    @Bind(R.id.iv_invest)
    ImageView mInvestImgView;
    @Bind(R.id.bind_wechat)
    TextView mWeChatBindLayout;
    @Bind(R.id.bind_mobile)
    TextView mBindMobileView;
    @Bind(R.id.tv_bind_alipay)
    TextView mBindAlipayView;

    @Bind(R.id.layout_card)
    LinearLayout layout_card;
    @Bind(R.id.tv_card_num)
    TextView tv_card_num;

    /**
     * Last successful BillsService payload. It stays null until loadData gets a success, and
     * gotoCard passes whatever is here to CardActivity.
     */
    private BillsBean billsBean;
    private Context mContext;
    /**
     * Set by advCallback only when the ad carries a non-empty link, so an older value survives
     * later ads that lack one. gotoInvest does nothing while it is empty.
     */
    private String mInvestAdvUrl;
    private String mRechargeAdvUrl;
    private String mZcmMyAdvUrl;
    private static final String TAG = "UserMainActivity";
    /**
     * Request code for the scanner screen started in gotoScan. onActivityResult only acts on
     * results tagged with it.
     */
    private final int REQ_SCANNER_CODE = 0;
    /**
     * The pattern forces exactly two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Handles the findAdv reply started in loadData. It always dismisses the progress dialog
     * first. On failure nothing else changes, so the invest image keeps its previous visibility.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                AdsModel adsModel = (AdsModel) model;
                // Each data field is checked separately, so a missing or empty field leaves the
                // stored value as it was.
                if (adsModel != null && adsModel.data != null && Utils.notEmpty(adsModel.data.newSsid)) {
                    UserPersist.setcssid(adsModel.data.newSsid);
                }
                if (adsModel != null && adsModel.data != null && Utils.notEmpty(adsModel.data.imgUrl)) {
                    LogUtil.e("Utils.getScreenWidth(mContext)==" + Utils.getScreenWidth(mContext));
                    try {
                        // The image is requested at the screen width minus 108, with 0 as the last
                        // size argument. If loading throws, the image is hidden instead of being
                        // shown blank.
                        MyProjectApi.getInstance().diaplayImageQJ(adsModel.data.imgUrl, mInvestImgView, Utils.getScreenWidth(mContext) - 108, 0);
                        mInvestImgView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mInvestImgView.setVisibility(View.GONE);
                    }
                } else {
                    // With no image URL there is no banner to show, so the view is hidden.
                    mInvestImgView.setVisibility(View.GONE);
                }
                if (adsModel != null && adsModel.data != null && Utils.notEmpty(adsModel.data.qjUrl)) {
                    mInvestAdvUrl = adsModel.data.qjUrl;
                }
                if (adsModel != null && adsModel.data != null && Utils.notEmpty(adsModel.data.webviewTitle)) {
                    webviewTitle = adsModel.data.webviewTitle;
                }
            }
        }
    };
    /**
     * Starts empty so that gotoInvest has a title to pass even when no ad has supplied one.
     */
    private String webviewTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_main);
        // Binding must follow setContentView because the binder looks up each view in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        // Hidden until loadData receives a non-empty voucher count. The empty branch there sets
        // the text but does not show the view.
        mPrivilegeNumView.setVisibility(View.GONE);
    }

    /**
     * Called from every onResume, so the counts refresh after returning from other screens. It
     * starts two independent requests whose replies may arrive in either order.
     */
    public void loadData() {
        //优惠券张数，余额，消息
        BillsService.getInstance().getMySomething(new ModelBase.OnResult() {
            @Override
            public void OnListener(ModelBase model) {
                BillsModel billsModel = (BillsModel) model;
                // On failure only the server message is logged, and the views keep what they
                // showed before.
                if (billsModel.isSuccess()) {

                    billsBean = billsModel.data;

                    if (Utils.notEmpty(billsBean.getAmount())) {
                        // The amount arrives as a string, e.g. 12.5 is shown as ¥12.50. An empty
                        // amount shows a bare 0 without the currency sign.
                        tv_money_pack.setText("¥" + df.format(Double.valueOf(billsBean.getAmount())));
                    } else {
                        tv_money_pack.setText("0");
                    }
                    if (Utils.notEmpty(billsBean.getFxCouponNum())) {
                        mCashbackNumView.setVisibility(View.VISIBLE);
                        mCashbackNumView.setText(billsBean.getFxCouponNum() + "张");
                    } else {
                        mCashbackNumView.setText("0张");
                    }
                    // Unlike the cashback count, this view was hidden in onCreate, so it only
                    // appears once a non-empty count is received.
                    if (Utils.notEmpty(billsBean.getXjCouponNum())) {
                        mPrivilegeNumView.setVisibility(View.VISIBLE);
                        mPrivilegeNumView.setText(billsBean.getXjCouponNum() + "张");
                    } else {
                        mPrivilegeNumView.setText("0张");
                    }

                    //卡的数量
                    int fxNum = 0;
                    int xjNum = 0;
                    // Counts default to 0 when empty. With a cashback count of 2 and no voucher
                    // count, the card total reads 2张; with 2 and 3 it reads 5张.
                    if (Utils.notEmpty(billsBean.getFxCouponNum())) {
                        fxNum = Integer.parseInt(billsBean.getFxCouponNum());
                    }
                    if (Utils.notEmpty(billsBean.getXjCouponNum())) {
                        xjNum = Integer.parseInt(billsBean.getXjCouponNum());
                    }
                    tv_card_num.setText(String.valueOf(fxNum + xjNum) + "张");

                    // The emptiness check runs first, so parseInt only sees a non-empty count. A
                    // count of 0 takes the else branch, just like an empty one.
                    if (Utils.notEmpty(billsBean.getMsgNum()) && Integer.parseInt(billsBean.getMsgNum()) > 0) {
                        tv_message.setText(billsBean.getMsgNum());
                        iv_message_icon.setVisibility(View.VISIBLE);
                        tv_message.setTextColor(mContext.getResources().getColor(R.color.new_stroke));
                        Utils.senMsgRecivie(billsBean.getMsgNum(),mContext);
                    } else {
                        // Resets the persisted user's message count to 0 and reports 0 through
                        // Utils.senMsgRecivie, matching the hidden icon.
                        UserPersist.getUserInfo().setMsgNum("0");
                        Utils.senMsgRecivie("0",mContext);
                        iv_message_icon.setVisibility(View.GONE);
                        tv_message.setText("0");
                        tv_message.setTextColor(mContext.getResources().getColor(R.color.text_money_white_light_nomal));
                    }
                } else {
                    Log.d(UserMainActivity.class.getSimpleName(), model.resultMsg);
                }
            }
        });

        // 投资的广告
        GoodsService.getInstance().findAdv(mContext, "0", "2", advCallback);
    }

    /**
     * 设置用户头像信息
     */
    private void loadHeadInfo(UserBean userBean) {
        // Falls back to the default head icon when the user has no picture or when the image
        // loader throws.
        if (Utils.notEmpty(userBean.getUserface())) {
            try {
                MyProjectApi.getInstance().diaplayHeadImage(this, userBean.getUserface(), mIconView, R.mipmap.icon_myhead, 0, 0);
            } catch (Exception e) {
                mIconView.setImageResource(R.mipmap.icon_myhead);
                e.printStackTrace();
            }
        } else {
            mIconView.setImageResource(R.mipmap.icon_myhead);
        }
        // 手机
        if (userBean.getMobileno() != null && userBean.getMobileno().length() > 4) {
            // Keeps the first three and last four characters, e.g. 13812345678 becomes
            // 138****5678. Numbers of four characters or fewer show an empty label.
            String prefixStr = userBean.getMobileno().substring(0, 3);
            String suffixStr = userBean.getMobileno().substring(userBean.getMobileno().length() - 4, userBean.getMobileno().length());
            mPhoneView.setText(prefixStr + "****" + suffixStr);
        } else {
            mPhoneView.setText("");
        }
        // 昵称
        if (userBean.getNickname() != null) {
            // A null nickname clears the label rather than leaving earlier text in place.
            tv_nickname_id.setText(userBean.getNickname());
        }else{
            tv_nickname_id.setText("");
        }
    }

    // 扫描后得到的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request is handled. A cancelled scan or a missing Intent is ignored;
        // otherwise the result Intent goes to UIUtils.payScanSuccess.
        switch (requestCode) {
            case (REQ_SCANNER_CODE):
                LogUtil.e("result===2" + data);
                if (resultCode == Activity.RESULT_OK && data != null) {
                    UIUtils.payScanSuccess(mContext, data);
                }
                break;
            default:
                break;
        }
    }

    // 获取会员信息
    private void getMyUserInfo() {
        // With a stored uid, the profile is fetched again and callback redraws the screen.
        // Otherwise the local copy, if any, redraws only the bind labels, and the head info is
        // left unchanged.
        UserBean user = UserPersist.getUserInfo();
        if (user != null && Utils.notEmpty(user.getUid())) {
            UserService.getInstance().getUserInfo(user.getUid(), callback);
        } else {
            if (user != null) {
                refreshBindData(user);
            }
            // Re-enables the WeChat button that bindWechant disabled; callback does the same on
            // the server path.
            mWeChatBindLayout.setEnabled(true);
        }
    }

    /**
     * Handles getUserInfo. The server copy is saved only when it has a uid, and its token only
     * when the token is non-empty. The screen is then redrawn from UserPersist whether or not the
     * request succeeded, so a failure shows the last stored user.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            NewUserInfoModel userModel = (NewUserInfoModel) model;
            if (userModel.isSuccess() && userModel.getData() != null) {
                UserBean user = userModel.getData().getUserinfo();
                if (user != null && Utils.notEmpty(user.getUid())) {
                    UserPersist.saveNewUser(user);
                    if (Utils.notEmpty(user.getToken())) {
                        TokenPersist.storeToken(user.getToken());
                    }
                }
            }
            UserBean newuser = UserPersist.getUserInfo();
            refreshBindData(newuser);
            loadHeadInfo(newuser);
            mWeChatBindLayout.setEnabled(true);
        }
    };

    @OnClick(R.id.scan)
    public void gotoScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The request code ties the scan result back to onActivityResult.
        startActivityForResult(intent, REQ_SCANNER_CODE);
        // Applied right after starting the scanner so that it slides in from the bottom.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
    }

    @OnClick(R.id.activation_code)
    public void gotoCode() {
        Intent intent = new Intent(mContext, TicketActivateActivity.class);
        startActivity(intent);

    }

    // 个人信息主界面
    @OnClick(R.id.lins_header)
    public void gotoInfosHome() {
        NaviJump.gotoMemberInfosActivity(mContext);
    }

    @OnClick(R.id.my_money_pack)
    public void gotoMyMoneyPack() {
        // Without a stored mobile number the wallet does not open. The user is sent to bind a
        // number instead, with bind_mobile_login set to false.
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            Intent intent = new Intent(UserMainActivity.this, BindMobileActivity.class);
            intent.putExtra("bind_mobile_login", false);
            UserMainActivity.this.startActivity(intent);
        } else {
            NaviJump.gotoMyMoneyActivity(mContext);
        }
    }

    @OnClick(R.id.my_capital_consume)
    public void gotoCaptialConsume() {
        Intent intent = new Intent(this, CaptalActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_invest)
    public void gotoInvest() {
        // Taps are ignored until advCallback has stored a link and a user is persisted.
        if (Utils.notEmpty(mInvestAdvUrl) && UserPersist.getUserInfo() != null) {
            if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                Intent intent = new Intent(UserMainActivity.this, BindMobileActivity.class);
                intent.putExtra("bind_mobile_login", false);
                UserMainActivity.this.startActivity(intent);
            } else {
                // Ensures a null title never reaches gotoInvestActivity.
                if (webviewTitle == null) {
                    webviewTitle = "";
                }
                NaviJump.gotoInvestActivity((Activity) mContext, mInvestAdvUrl, webviewTitle);
            }
        }
    }

    @OnClick(R.id.layout_cashback_record)
    public void gotoCashback_record() {
        // 未绑定手机跳转至绑定手机界面
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            // Same mobile-number gate as the wallet: without a number, the bind screen opens
            // instead of the cashback coupon list.
            Intent intent = new Intent(UserMainActivity.this, BindMobileActivity.class);
            intent.putExtra("bind_mobile_login", false);
            UserMainActivity.this.startActivity(intent);
        } else {
            Intent intent = new Intent(this, CashbackCouponListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_privilege)
    public void gotoPrivilegeHome() {
        // 未绑定手机跳转至绑定手机界面
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            // Same gate again: the privilege screen opens only for users with a stored mobile
            // number.
            Intent intent = new Intent(UserMainActivity.this, BindMobileActivity.class);
            intent.putExtra("bind_mobile_login", false);
            UserMainActivity.this.startActivity(intent);
        } else {
            NaviJump.gotoPrivilegeActivity(mContext);
        }
    }

    // 绑定手机跳转到绑定手机界面
    @OnClick(R.id.bind_mobile)
    public void bindMobile() {
        // When a number is already bound, the tap does nothing.
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            Intent intent = new Intent(UserMainActivity.this, BindMobileActivity.class);
            intent.putExtra("bind_mobile_login", false);
            UserMainActivity.this.startActivity(intent);
        }
    }

    // 绑定的按钮（跳转微信进行绑定）
    @OnClick(R.id.bind_wechat)
    public void bindWechant() {
        // Does nothing when a WeChat id is already stored; otherwise it starts WeChat
        // authorization.
        if (!Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
            if (api.isWXAppInstalled()) {
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                // Requests the user-info scope. WeChat echoes state back in its authorization
                // response, which lets that response be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                api.sendReq(req);
                // The button stays disabled until getMyUserInfo or its callback re-enables it on a
                // later resume, which blocks repeated requests in the meantime.
                UserPersist.setStartWechat(false);
                mWeChatBindLayout.setEnabled(false);
            } else {
                // Without WeChat installed, the user only gets a toast and the button stays
                // enabled.
                MyToast.show("没有安装微信应用!");
            }
        }
    }

    @OnClick(R.id.tv_bind_alipay)
    public void bindAlipay() {
        // Runs only for users with no stored Alipay id.
        if (!Utils.notEmpty(UserPersist.getUserInfo().getAlipayUserId())) {
            AlipayHelper pay = new AlipayHelper(this);
            pay.authV2(new Result4Auth() {
                @Override
                public void onResultAuth(AlipayResult result) {
                    // Only result status 9000 with a non-empty auth code continues. Any other
                    // outcome ends silently.
                    if ("9000".equals(result.resultStatus)) {
                        String auth_code = result.getAuthCode();
                        if (Utils.notEmpty(auth_code)) {
                            BindReq req = new BindReq();
                            // The request carries the persisted uid, type 3 and the auth code;
                            // bindCallback handles the reply.
                            req.uid = UserPersist.getUserInfo().getUid();
                            req.type = "3";
                            req.authcode = auth_code;
                            UserService.getInstance().bind(mContext, req, bindCallback);
                        }
                    }
                }
            });
        }
    }

    private ModelBase.OnResult bindCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // On success, the returned user replaces the stored one, its token is stored if
            // non-empty, its message count is reported, and the labels are redrawn. On failure,
            // only the server message is shown.
            if (model.isSuccess()) {
                NewUserModel userModel = (NewUserModel) model;
                UserPersist.saveNewUser(userModel.data);
                if (Utils.notEmpty(userModel.data.getToken())) {
                    TokenPersist.storeToken(userModel.data.getToken());
                }
                if (userModel.data.getMsgNum() != null) {
                    userModel.data.setMsgNum(userModel.data.getMsgNum());
                    Utils.senMsgRecivie(userModel.data.getMsgNum(), mContext);
                }
                if (userModel.data.getMsgNum() != null) {
                    userModel.data.setMsgNum(userModel.data.getMsgNum());
                    Utils.senMsgRecivie(userModel.data.getMsgNum(), mContext);
                }
                // Disabling the Alipay button after a successful bind stops further taps on this
                // screen.
                mBindAlipayView.setEnabled(false);
                refreshBindData(UserPersist.getUserInfo());
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Sets the icon and text of the three bind buttons. A stored id or number shows the bound icon
     * with the plain service name; otherwise the shared bind icon appears with a bind prompt.
     */
    public void refreshBindData(UserBean user) {

        if (Utils.notEmpty(user.getAlipayUserId())) {
            Utils.setDrwableLeft(mContext, R.mipmap.unbind_ali, mBindAlipayView);
            mBindAlipayView.setText("支付宝");
        } else {
            Utils.setDrwableLeft(mContext, R.mipmap.bind, mBindAlipayView);
            mBindAlipayView.setText("绑定支付宝");
        }
        if (Utils.notEmpty(user.getMobileno())) {
            Utils.setDrwableLeft(mContext, R.mipmap.unbind_mobile, mBindMobileView);
            mBindMobileView.setText("手机号");
        } else {
            Utils.setDrwableLeft(mContext, R.mipmap.bind, mBindMobileView);
            mBindMobileView.setText("绑定手机号");
        }
        // WeChat state is read from UserPersist, not from the user argument. Every caller in this
        // class passes the persisted user, so both give the same result.
        if (Utils.notEmpty(UserPersist.getUserInfo().getWchatUserId())) {
            Utils.setDrwableLeft(mContext, R.mipmap.unbind_wechant, mWeChatBindLayout);
            mWeChatBindLayout.setText("微信");
        } else {
            Utils.setDrwableLeft(mContext, R.mipmap.bind, mWeChatBindLayout);
            mWeChatBindLayout.setText("绑定微信");
        }
    }

    @OnClick(R.id.layout_order)
    public void gotoOrderHome() {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.layout_message)
    public void gotoMessage() {
        NaviJump.gotoMessageActivity(mContext);
    }

    @OnClick(R.id.layout_settings)
    public void gotoSettingsHome() {
        NaviJump.gotoMemberMainActivity(mContext);
    }

    @OnClick(R.id.layout_card)
    public void gotoCard() {
        Intent intent = new Intent(mContext, CardActivity.class);
        // billsBean is still null here if no loadData reply has succeeded yet.
        intent.putExtra("billsBean", billsBean);
        startActivity(intent);
    }

    /**
     * 设置标签和别名的回调
     */
    private String TAGS = "TAG";
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            LogUtil.e("code==" + code);
            // Maps the result code to a log line: 0 and 6002 are logged as info, and any other
            // code as an error.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAGS, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAGS, logs);
                    break;

                default:
                    logs = "Failed alias with errorCode = " + code;
                    Log.e(TAGS, logs);
                    break;

            }

        }
    };

    @Override
    public void onResume() {
        // Reloading here rather than in onCreate refreshes the screen after every return from the
        // scan, bind or detail screens.
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // Each of these calls starts its own request, and the replies come back through their own
        // callbacks.
        loadData();
        getMyUserInfo();
        new GetTagCallBack().getTag(new InterfaceTag() {
            @Override
            public void getTag(List<String> consumTag, List<String> textTag) {
                // Tags are stored only when the joined list is non-empty, so an empty reply keeps
                // the previous tags.
                if (Utils.notEmpty(Utils.ListToString(consumTag))) {
                    UserPersist.setCosumTag(Utils.ListToString(consumTag));
                }
                if (Utils.notEmpty(Utils.ListToString(textTag))) {
                    UserPersist.setTextTag(Utils.ListToString(textTag));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so page timing and push tracking pause while the screen is hidden.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }
}
