/*
 * Shows the result screen after a face-to-face payment. onCreate reads a serialized
 * FacePaySuccessModel from the intent and fills the amount, order and QR views. It also starts
 * network calls whose callbacks fill in the ad image, the banner and persisted tags. A cashback
 * amount triggers a two-second delayed popup with matching animation and sound, and dismissing
 * that popup loads the banner that otherwise loads at once. An optional zero-buy section lets the
 * user request an SMS code with a 60-second countdown and then open the offer. Shared state such
 * as zbuyModel, thirdType, mInvestUrl and paySucessShareInfo is written during setup or by
 * callbacks and read later by the click handlers.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.capitalconsume.ZbuyRecevieActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.user.BindMobileActivity;
import com.dortatix.ticket.activity.interfaces.InterfaceDismiss;
import com.dortatix.ticket.activity.interfaces.InterfaceTag;
import com.dortatix.ticket.activity.models.AdsModel;
import com.dortatix.ticket.activity.models.CirCleBean;
import com.dortatix.ticket.activity.models.CirCleModel;
import com.dortatix.ticket.activity.models.FacePaySuccessModel;
import com.dortatix.ticket.activity.models.Imageback;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PaySucessShareInfo;
import com.dortatix.ticket.activity.models.StartAdvData;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.ZbuyRecevieModel;
import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.CapitalConsumeService;
import com.dortatix.ticket.activity.services.GoodsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.GetTagCallBack;
import com.dortatix.ticket.activity.utils.LineTextView;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.QRCodeUtils;
import com.dortatix.ticket.activity.utils.SDUtils;
import com.dortatix.ticket.activity.utils.ShareUtil;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.AdsView;
import com.dortatix.ticket.activity.views.widgets.GifView;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.popupwindow.PopuleWindowGoodLuck;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingFacePaySuccessActivity extends BaseActivity {
    private static final String TAG = "ShoppingPayActivity";
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.merchant)
    TextView mMerchantView;

    @Bind(R.id.total_amount)
    TextView mTotalAmountView;
    @Bind(R.id.total_amount_discount)
    TextView mTotalAmountDiscountView;
    @Bind(R.id.total_amount_discounted)
    TextView mTotalAmountDiscountedView;
    @Bind(R.id.privilege_amount)
    TextView mPrivilegeAmountView;
    @Bind(R.id.balance_pj_amount)
    TextView mBalancePJAmountView;
    @Bind(R.id.date)
    TextView mDateView;
    @Bind(R.id.paytotal_amount)
    TextView mPayTotalAmountView;
    @Bind(R.id.pj_cashback_amount)
    TextView mPJCashbackAmountView;
    @Bind(R.id.tv_orderno)
    TextView tv_orderno;
    @Bind(R.id.lins_code)
    LinearLayout lins_code;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.code_number)
    LineTextView tv_code;
    @Bind(R.id.pj_cashback_radio)
    TextView mPJCashbackRadioView;
    @Bind(R.id.layout_pj_cashback)
    RelativeLayout mPJCashbackLayout;

    @Bind(R.id.layout_givegoods_container)
    LinearLayout mGiveGoodsContainer;
    @Bind(R.id.layout_givegoods)
    TextView layout_givegoods;

    @Bind(R.id.img_ads)
    ImageView mAdsImageView;
    @Bind(R.id.adsview)
    AdsView mAdsView;

    @Bind(R.id.iv_share)
    ImageView iv_share;

    @Bind(R.id.tv_lins)
    LinearLayout tv_lins;
    @Bind(R.id.img_type)
    ImageView img_type;
    @Bind(R.id.tv_zbuy_name)
    TextView tv_zbuy_name;
    @Bind(R.id.tv_zbuy_amount)
    TextView tv_zbuy_amount;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.rl_mobile)
    RelativeLayout rl_mobile;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_mobile_number)
    TextView tv_mobile_number;
    @Bind(R.id.et_sendcode)
    EditText et_sendcode;
    @Bind(R.id.tv_sendcode)
    TextView tv_sendcode;
    @Bind(R.id.lins_request)
    LinearLayout lins_request;
    @Bind(R.id.btn_open)
    Button btn_open;

    /**
     * Created in initTitleBar, which onCreate calls before initData, because initData registers a
     * dismiss listener on it and mHandler shows it.
     */
    private PopuleWindowGoodLuck populeWindowGoodLuck;

    /**
     * Receives the delayed message from initData, whose obj is the cashback amount string, and
     * shows the popup anchored on the title bar with that amount. It skips when the popup or title
     * bar is null, and prints any exception from showing instead of rethrowing it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String cashbackCount = (String) msg.obj;
            if (populeWindowGoodLuck != null && mTitlebar != null) {
                try {
                    populeWindowGoodLuck.show(mTitlebar, cashbackCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Seconds left on the SMS-code countdown; sendCode sets it to 60 and runnable decrements it.
     */
    private int countdownTime;
    private static final int TIME = 1000; // 1s
    Handler handler = new Handler();
    /**
     * Each run writes the current count, decrements it and reposts itself one second later while
     * the count stays positive. Traced from 60, the label reads 60, 59 and so on down to 2, a
     * second apart. The run that writes 1 drops the count to 0, so that same run replaces the
     * label with the send-code prompt and re-enables it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                tv_sendcode.setText(Integer.toString(countdownTime--));
                if (countdownTime > 0) {
                    handler.postDelayed(this, TIME);
                } else {
                    tv_sendcode.setText("发送验证码");
                    tv_sendcode.setEnabled(true);
                }
            } catch (Exception e) {

                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private String mRechargeAdvUrl;

    private FacePaySuccessModel mDataModel;
    /**
     * Formats every amount with two decimals, so "12.5" becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private ZbuyModel zbuyModel;
    /**
     * Activity type of the zero-buy offer. It stays empty unless initData finds one, and
     * recevieZBuy refuses to proceed while it is empty.
     */
    private String thirdType = "";

    private PaySucessShareInfo paySucessShareInfo;
    /**
     * Called back from diaplayImageShare in toShare. On success it shares the remote share icon
     * url with tag 1. On failure it copies the launcher icon to storage as new_logo.png and shares
     * that with tag 2. It reads paySucessShareInfo, which toShare has already checked for null.
     */
    public Imageback.image_back back = new Imageback.image_back() {
        @Override
        public void onBack(boolean isSuccess) {
            String url = paySucessShareInfo.shareicon;
            int tag;
            if (!isSuccess) {
                url = SDUtils.copyToSD(ShoppingFacePaySuccessActivity.this,
                        R.mipmap.ic_launcher,
                        "new_logo.png");
                tag = 2;
            } else {
                tag = 1;
            }

            shareUrl(url, tag);
        }
    };

    private String mPreviousActivity;
    private String mInvestUrl = "";
    private String webviewTitle = "";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // setContentView and ButterKnife.bind must come before any view access. initTitleBar then
        // creates the popup that initData relies on.
        setContentView(R.layout.activity_shopping_facepay_success);
        ButterKnife.bind(this);
        mContext = this;

        initTitleBar();

        mDataModel = (FacePaySuccessModel) this.getIntent().getSerializableExtra("facepay_success_model");
        mPreviousActivity = this.getIntent().getStringExtra("previous_activity");

        // Without a model nothing is filled and the share icon is hidden, but the ad request and
        // initMp3 still run.
        if (mDataModel != null) {
            initData(mDataModel);
            initShare(mDataModel);
            LogUtil.e("mDataModel====" + mDataModel);
        } else {
            iv_share.setVisibility(View.GONE);
        }

        loadPayAdv();

        // Runs after initData because it checks whether the cashback layout is still visible.
        initMp3();
    }

    /**
     * The share icon is shown only when a share image is set and the flag equals "1". With no
     * share info, its visibility is left as the layout has it and paySucessShareInfo stays null,
     * so toShare then does nothing.
     */
    private void initShare(FacePaySuccessModel mDataModel) {
        paySucessShareInfo = mDataModel.shareinfo;
        if (paySucessShareInfo != null) {
            if (Utils.notEmpty(paySucessShareInfo.shareimg) && Utils.notEmpty(paySucessShareInfo.shareflag) && paySucessShareInfo.shareflag.equals("1")) {
                iv_share.setVisibility(View.VISIBLE);
                MyProjectApi.getInstance().setGlideImg(mContext, paySucessShareInfo.shareimg, iv_share, R.mipmap.share, 5.77);
            } else {
                iv_share.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each block fills or shows one part of the screen from one model field. An empty field leaves
     * the layout's text unchanged unless a branch explicitly clears or hides that part.
     */
    public void initData(FacePaySuccessModel model) {

        // The zero-buy section stays visible only for activity type "0"; any other type, or an
        // empty one, hides it. zbuyModel and the amount are still set in every case, and thirdType
        // is set whenever the type is non-empty.
        if (model.zbuyModel != null) {
            tv_lins.setVisibility(View.VISIBLE);
            zbuyModel = model.zbuyModel;
            if (Utils.notEmpty(zbuyModel.getActivityType())) {
                thirdType = zbuyModel.getActivityType();
                if ("0".equals(zbuyModel.getActivityType())) {
                    img_type.setImageResource(R.mipmap.img_qj_message);
                    if (Utils.notEmpty(zbuyModel.getActivityAmountName())) {
                        tv_zbuy_name.setText(zbuyModel.getActivityAmountName());
                    } else {
                        tv_zbuy_name.setText("");
                    }

                    // A user with a stored mobile number sees that number and skips the form.
                    // Otherwise the phone-and-code form is shown for recevieZBuy to read.
                    if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                        tv_mobile.setText("钱夹理财账号:");
                        tv_mobile_number.setText(UserPersist.getUserInfo().getMobileno());
                        rl_mobile.setVisibility(View.VISIBLE);
                        lins_request.setVisibility(View.GONE);
                    } else {
                        rl_mobile.setVisibility(View.GONE);
                        lins_request.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_lins.setVisibility(View.GONE);
                }
            } else {
                tv_lins.setVisibility(View.GONE);
            }

            if (Utils.notEmpty(zbuyModel.getAmount())) {
                tv_zbuy_amount.setText(zbuyModel.getAmount());
            } else {
                tv_zbuy_amount.setText("0.00");
            }

        } else {
            tv_lins.setVisibility(View.GONE);
        }

        if (Utils.notEmpty(model.mOrderNo)) {
            lins_code.setVisibility(View.VISIBLE);
            // The QR code is encoded at full screen width. tv_code's width is three quarters of
            // the screen minus 200 pixels, so a 1080 px screen gives 810 - 200 = 610.
            QRCodeUtils.encode(Utils.getScreenWidth(mContext), model.mOrderNo, iv_code);
            Utils.setViewWidth(tv_code,
                    Utils.getScreenWidth(mContext) * 3 / 4 - 200);
            tv_code.setVisibility(View.VISIBLE);
            tv_code.setText(model.mOrderNo);
        } else {
            lins_code.setVisibility(View.GONE);
        }

        //merchant and other
        if (Utils.notEmpty(model.merchant)) {
            mMerchantView.setText(model.merchant);
        }

        // Double.valueOf throws NumberFormatException on a non-numeric string, and none of these
        // conversions catch it.
        if (Utils.notEmpty(model.totalAmount)) {
            mTotalAmountView.setText(df.format(Double.valueOf(model.totalAmount)));
        }

        if (Utils.notEmpty(model.totalAmountDiscount)) {
            mTotalAmountDiscountView.setText("优惠金额: ¥" + df.format(Double.valueOf(model.totalAmountDiscount)));
        }

        if (Utils.notEmpty(model.totalAmountAfterDiscounted)) {
            mTotalAmountDiscountedView.setText("应付金额: ¥" + df.format(Double.valueOf(model.totalAmountAfterDiscounted)));
        }

        if (Utils.notEmpty(model.privilegeAmount)) {
            mPrivilegeAmountView.setText("现金券抵扣: ¥" + df.format(Double.valueOf(model.privilegeAmount)));
        }

        if (Utils.notEmpty(model.pjBalanceAmount)) {
            mBalancePJAmountView.setText("余额抵扣: ¥" + df.format(Double.valueOf(model.pjBalanceAmount)));
        }

        if (Utils.notEmpty(model.payTotalAmount)) {
            mPayTotalAmountView.setText("实付金额: ¥" + df.format(Double.valueOf(model.payTotalAmount)));
        }

        if (Utils.notEmpty(model.createDateStr)) {
            mDateView.setText("消费时间: " + model.createDateStr);
        }

        // With cashback, the amount reaches mHandler after 2000 ms to show the popup, in step with
        // the animation and sound in initMp3. The banner then loads when the popup is dismissed.
        // Without cashback, the section is hidden and the banner loads at once.
        if (Utils.notEmpty(model.cashbackAmount)) {
            mPJCashbackAmountView.setText(df.format(Double.valueOf(model.cashbackAmount)));
            Message message = new Message();
            message.obj = model.cashbackAmount;
            mHandler.sendMessageDelayed(message, 2000);
        } else {
            mPJCashbackLayout.setVisibility(View.GONE);
            loadAdv();
        }
        populeWindowGoodLuck.setOnDissmissListner(new InterfaceDismiss() {

            @Override
            public void setDismissListner() {
                loadAdv();
            }
        });

        if (Utils.notEmpty(model.fxDesc)) {
            mPJCashbackRadioView.setText("返现比例:" + model.fxDesc);
            mPJCashbackRadioView.setVisibility(View.VISIBLE);
        } else {
            mPJCashbackRadioView.setVisibility(View.GONE);
        }
        LogUtil.e("oid===2" + model.oid);
        if (Utils.notEmpty(model.oid)) {
            tv_orderno.setText(model.oid);
        } else {
            tv_orderno.setText("");
        }
        // Hidden first, so it appears only when a discount object exists and both the total and
        // the gift description are set. Commas in the description become line breaks, so "a,b"
        // shows on two lines.
        mGiveGoodsContainer.setVisibility(View.GONE);
        if (model.discount != null) {
            LogUtil.e("model.discount.giveActAmount==" + model.giftDesc + "  " + model.totalAmount);
            if (Utils.notEmpty(model.totalAmount) && Utils.notEmpty(model.giftDesc)) {
                layout_givegoods.setText(model.giftDesc.replaceAll(",", "\n"));
                mGiveGoodsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the payment-ad response. It stores a new session id if one is sent, shows the ad
     * image at screen width or hides it, and keeps qjUrl and webviewTitle for toInvestUrl. Those
     * values are overwritten only when non-empty, so mInvestUrl stays empty until a response
     * carries one.
     */
    private ModelBase.OnResult advPayCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                AdsModel adsModel = (AdsModel) model;
                if (adsModel != null && adsModel.data != null) {
                    StartAdvData advData = adsModel.data;
                    LogUtil.e("mInvestUrlcckk==" + advData);
                    if (Utils.notEmpty(advData.newSsid)) {
                        UserPersist.setcssid(advData.newSsid);
                    }
                    if (Utils.notEmpty(advData.imgUrl)) {
                        mAdsImageView.setVisibility(View.VISIBLE);
                        try {
                            MyProjectApi.getInstance().diaplayImageQJ(advData.imgUrl,
                                    mAdsImageView,
                                    Utils.getScreenWidth(mContext), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mAdsImageView.setVisibility(View.GONE);
                    }

                    LogUtil.e("mInvestUrlcc==" + advData.qjUrl);
                    if (Utils.notEmpty(advData.qjUrl)) {
                        mInvestUrl = adsModel.data.qjUrl;
                        LogUtil.e("mInvestUrl==" + mInvestUrl);
                    }
                    if (Utils.notEmpty(advData.webviewTitle)) {
                        webviewTitle = adsModel.data.webviewTitle;
                    }
                }
            }
        }
    };

    /**
     * Requests the payment ad and separately fetches the consumption and text tags, persisting
     * each list as one string through Utils.ListToString.
     */
    private void loadPayAdv() {
        GoodsService.getInstance().findAdv(mContext, "0", "2", advPayCallback);
        new GetTagCallBack().getTag(new InterfaceTag() {
            @Override
            public void getTag(List<String> consumTag, List<String> textTag) {

                UserPersist.setCosumTag(Utils.ListToString(consumTag));
                UserPersist.setTextTag(Utils.ListToString(textTag));
            }
        });

    }

    /**
     * Starts the countdown and disables the label as soon as the number passes Utils.isMobileNO,
     * before the SMS request's result is known. The first count appears one second later, because
     * the runnable is posted with a delay.
     */
    @OnClick(R.id.tv_sendcode)
    public void sendCode() {
        if (Utils.notEmpty(et_mobile)) {
            if (Utils.isMobileNO(et_mobile.getText().toString())) {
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

    /**
     * Shows the server message on success, or the failure text followed by a colon and the server
     * message.
     */
    private ModelBase.OnResult smsCodeCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()) {
                MyToast.show(model.resultMsg);
            } else {
                MyToast.show(getString(R.string.error_message_sendsms_fail) +
                        ":" + model.resultMsg);
            }
        }
    };

    /**
     * With a stored mobile number, only type "0" proceeds; it checks the label text set in
     * initData and uses the stored number. Without a stored number, both the typed number and the
     * code must be non-empty. An empty thirdType hides the section and asks the user to retry.
     */
    @OnClick(R.id.btn_open)
    public void recevieZBuy() {
        if (Utils.notEmpty(thirdType)) {
            if (Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                //不需要手机号
                if ("0".equals(thirdType)) {
                    if (Utils.notEmpty(tv_mobile.getText().toString())) {
                        openZeroBuy(UserPersist.getUserInfo().getMobileno());
                    } else {
                        MyToast.show("手机号为空");
                    }

                }

            } else {
                if (Utils.notEmpty(et_mobile.getText().toString()) && Utils.notEmpty(et_sendcode.getText().toString())) {
                    openZeroBuy(et_mobile.getText().toString());
                } else {
                    MyToast.show("手机号或验证码为空");
                }
            }

        } else {
            tv_lins.setVisibility(View.GONE);
            MyToast.show("获取开通类型失败，请重新请求！");
        }
    }

    /**
     * Does nothing unless the zero-buy model, the payment model, the activity code and the
     * activity id are all present. The order id is passed when set and an empty string otherwise.
     * The text of et_sendcode is sent in both paths, including when the stored number is used.
     */
    private void openZeroBuy(String mobile) {
        if (zbuyModel != null && mDataModel != null && Utils.notEmpty(mDataModel.activityCode) && Utils.notEmpty(zbuyModel.getActivityId())) {
            if (mDataModel != null && Utils.notEmpty(mDataModel.getOid())) {
                CapitalConsumeService.getInstance().openZeroBuy(mContext, mobile, mDataModel.activityCode, thirdType,
                        zbuyModel.getActivityId(), et_sendcode.getText().toString(), mDataModel.getOid(), recevieCallback);
            } else {
                CapitalConsumeService.getInstance().openZeroBuy(mContext, mobile, mDataModel.activityCode, thirdType,
                        zbuyModel.getActivityId(), et_sendcode.getText().toString(), "", recevieCallback);
            }

        }
    }

    @OnClick(R.id.img_ads)
    public void openRechargeAdv() {

    }

    /**
     * On success with a non-empty url, opens ZbuyRecevieActivity with that url and the payment
     * model. A failure shows the server message.
     */
    private ModelBase.OnResult recevieCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            if (model.isSuccess()) {
                ZbuyRecevieModel zbuyRecevieModel = (ZbuyRecevieModel) model;
                if (zbuyRecevieModel != null && zbuyRecevieModel.getData() != null && Utils.notEmpty(zbuyRecevieModel.getData().getUrl())) {
                    Intent intent = new Intent(mContext, ZbuyRecevieActivity.class);
                    intent.putExtra("zbuyUrl", zbuyRecevieModel.getData().getUrl());
                    if (mDataModel != null) {
                        intent.putExtra("mDataModel", mDataModel);
                    }
                    startActivity(intent);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    /**
     * Users without a mobile number go to BindMobileActivity with bind_mobile_login set to false.
     * Otherwise navigation happens only once advPayCallback has stored an invest url, and a null
     * title is replaced by an empty string.
     */
    @OnClick(R.id.img_ads)
    public void toInvestUrl() {
        if (!Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
            Intent intent = new Intent(this, BindMobileActivity.class);

            intent.putExtra("bind_mobile_login", false);
            startActivity(intent);
        } else {
            if (Utils.notEmpty(mInvestUrl)) {
                if (webviewTitle == null) {
                    webviewTitle = "";
                }
                NaviJump.gotoInvestActivity((Activity) mContext, mInvestUrl, webviewTitle);
            }
        }
    }

    /**
     * Copies the order id, or an empty string when there is none, under the label "Label", and
     * reports success either way.
     */
    @OnClick(R.id.tv_copy)
    public void toCopy() {
        ClipData mClipData;
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (mDataModel != null && Utils.notEmpty(mDataModel.oid)) {
            mClipData = ClipData.newPlainText("Label", mDataModel.oid);
        } else {
            mClipData = ClipData.newPlainText("Label", "");
        }
        cmb.setPrimaryClip(mClipData);

        MyToast.show("复制成功");
    }

    /**
     * Loads the share icon first so that the back callback can choose which image and tag to
     * share. With no icon, shareUrl() uses the launcher image directly.
     */
    @OnClick(R.id.iv_share)
    public void toShare() {
        if (paySucessShareInfo != null) {
            if (!TextUtils.isEmpty(paySucessShareInfo.shareicon)) {
                MyProjectApi.getInstance().diaplayImageShare(paySucessShareInfo.shareicon, 0, 0, back);

            } else {
                shareUrl();
            }
        }
    }

    private void shareUrl() {
        String url = SDUtils.copyToSD(this, R.mipmap.ic_launcher, "new_logo.png");
        int tag = 2;
        shareUrl(url, tag);
    }

    /**
     * Title, content and link fall back to fixed defaults when the share info leaves them empty;
     * the image url and tag come from the caller.
     */
    private void shareUrl(String url, int tag) {
        String shareTitle = TextUtils.isEmpty(paySucessShareInfo.sharetitle) ? "示例" : paySucessShareInfo.sharetitle;
        String shareContent = TextUtils.isEmpty(paySucessShareInfo.sharecontent) ? "示例消费每单都返现金" : paySucessShareInfo.sharecontent;
        String shareUrl = TextUtils.isEmpty(paySucessShareInfo.shareurl) ? "http://app.example/app.html" : paySucessShareInfo.shareurl;

        ShareUtil.share(this, shareTitle, shareContent, "", shareUrl, url, tag);
    }

    /**
     * Shows the banner with the returned list when it has entries, and hides it when the list is
     * null or empty. A failed response leaves its visibility unchanged.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {

        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            CirCleModel adsModel = (CirCleModel) model;
            if (adsModel.isSuccess()) {
                List<CirCleBean> mAdvDataList = adsModel.getData();
                if (mAdvDataList != null && mAdvDataList.size() > 0) {
                    mAdsView.setData(mAdvDataList);
                    mAdsView.setVisibility(View.VISIBLE);
                } else {
                    mAdsView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Requests the recommended banner for the user's stored city id. It is called either directly
     * from initData or from the popup's dismiss listener.
     */
    private void loadAdv() {
        GoodsService.getInstance().getRecommendBan(mContext,
                UserPersist.getUserCityId(),
                "3",
                advCallback);
    }

    /**
     * The back button always opens the order list and finishes this screen. The method also builds
     * the popup, so it must run before initData.
     */
    public void initTitleBar() {
        mTitlebar.setTitle("消费完成");
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mPreviousActivity != null) {
                }
                Intent intent = new Intent(mContext, OrderListActivity.class);
                mContext.startActivity(intent);
                finish();
            }
        });
        populeWindowGoodLuck = new PopuleWindowGoodLuck(mContext);
    }

    /**
     * Acts only when the cashback layout is visible. The gif is loaded paused and the audio is
     * prepared, and both start together two seconds later through handler.
     */
    private void initMp3() {
        if (mPJCashbackLayout.getVisibility() == View.VISIBLE) {

            GifView view = (GifView) findViewById(R.id.cashback_gif);
            view.setMovieResource(R.raw.cashback);
            view.setPaused(true);

            mMediaPlayer = MediaPlayer.create(mContext, R.raw.cashback_audio);

            handler.postDelayed(new Runnable() {
                public void run() {
                    view.setPaused(false);
                    mMediaPlayer.start();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending countdown ticks and the delayed animation start, both of which were
        // posted on handler.
        handler.removeCallbacksAndMessages(null);
        // The player is stopped if still playing, then released.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and resume calls here pair with the page end and pause calls in onPause,
        // under the same page name.
        MobclickAgent.onPageStart("ShoppingFacePaySuccessActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShoppingFacePaySuccessActivity");
        MobclickAgent.onPause(this);
    }

}
