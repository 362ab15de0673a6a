/*
 * Runs an in-store payment screen. It loads merchant and user payment info for a merchant id, or
 * for a web QR string that carries an amount, and recomputes the amount owed as the user edits the
 * spend and excluded amounts. It then submits an order and finishes by stored balance, Alipay or
 * WeChat. The two text watchers call calculatePaysum, which applies the first matching merchant
 * discount and stores mPayTotal and mPayTotalDiscounted; getPayTotal then subtracts the chosen
 * privilege and the optional balance deduction, and refreshCashback derives the cashback estimate
 * from mPayTotalDiscounted. Privilege and cashback-coupon choices return through onActivityResult,
 * and the pay button leads through buy, the pay-type popup, an optional password window, submitPay
 * and callbackPay. All of these share the activity's fields, so the totals only mean something
 * once the load callback has filled payBean, the discount list and the ratios.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.member.PayPwdSettingActivity;
import com.dortatix.ticket.activity.activies.order.OrderListActivity;
import com.dortatix.ticket.activity.activies.privilege.FacePayCashbackCouponListActivity;
import com.dortatix.ticket.activity.activies.privilege.FacePayPrivilegeListActivity;
import com.dortatix.ticket.activity.alipay.AlipayHelper;
import com.dortatix.ticket.activity.alipay.OrderInfo;
import com.dortatix.ticket.activity.alipay.Result4Pay;
import com.dortatix.ticket.activity.interfaces.InterfaceFinanceLocation;
import com.dortatix.ticket.activity.interfaces.InterfacePayLocation;
import com.dortatix.ticket.activity.models.FacePaySuccessModel;
import com.dortatix.ticket.activity.models.HuiBean;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PayBean;
import com.dortatix.ticket.activity.models.PayModel;
import com.dortatix.ticket.activity.models.PayOrderInfo;
import com.dortatix.ticket.activity.models.PaySucessShareInfo;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeBean;
import com.dortatix.ticket.activity.models.capitalconsume.PayTypeModel;
import com.dortatix.ticket.activity.models.capitalconsume.ZbuyModel;
import com.dortatix.ticket.activity.models.pojo.CashbackCoupon;
import com.dortatix.ticket.activity.models.pojo.Discount;
import com.dortatix.ticket.activity.models.pojo.FacePayReq;
import com.dortatix.ticket.activity.models.pojo.PayParam;
import com.dortatix.ticket.activity.services.PayService;
import com.dortatix.ticket.activity.utils.AnimalUtil;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.NaviJump;
import com.dortatix.ticket.activity.utils.SingleClick;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.utils.sort.SortUtils;
import com.dortatix.ticket.activity.views.adapters.ActivityAdapter;
import com.dortatix.ticket.activity.views.adapters.FaceHuiAdapter;
import com.dortatix.ticket.activity.views.adapters.FaceZengAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;
import com.dortatix.ticket.activity.views.widgets.listgridview.MyListView;
import com.dortatix.ticket.activity.views.widgets.popupwindow.CommitWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.FacePayListPopupWindows;
import com.dortatix.ticket.activity.views.widgets.popupwindow.PayPwdWindow;
import com.dortatix.ticket.activity.views.widgets.popupwindow.ZbuyCommitWindow;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingFacePayActivity extends BaseActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity sInstance;
    private static final String TAG = "ShoppingFacePayActivity";

    @Bind(R.id.lin_content)
    LinearLayout lin_content;
    @Bind(R.id.tv_content_dismiss)
    TextView tv_content_dismiss;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.view_lin_top)
    View view_lin_top;
    @Bind(R.id.view_lin_bottom)
    View view_lin_bottom;

    /**
     * Height that the collapsible info panel lin_content expands to: screen height minus the
     * measured title bar and bottom pay bar, computed once in initTitleBar.
     */
    private int maxHeight;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;



    // 根据消费金额自动计算各项优惠
    @Bind(R.id.paysum)
    EditText mPaySumView; // 消费金额
    @Bind(R.id.total_amount)
    TextView mTotalAmountView; //消费金额的合计
    @Bind(R.id.total_discount)
    TextView mTotalDiscountView;  //优惠减免
    /**
     * Shows mPayTotal, the amount after the merchant discount plus the excluded part, before the
     * privilege and balance deductions.
     */
    @Bind(R.id.total_pay_amount)
    TextView mTotalPayAmountView;
    @Bind(R.id.paysum_final)
    TextView mPaySumFinalView; //最终支付金额
    @Bind(R.id.merchantname)
    TextView mMerchantNameView;

    // 优惠信息 -- discount info
    @Bind(R.id.cashbackinfo)
    TextView mCashbackInfoView;  //优惠信息中的返现
    @Bind(R.id.discountinfo)
    MyListView mDiscountInfoView;  //优惠信息中的减免


    // 根据真正的支付金额， 自动计算返现区间
    @Bind(R.id.cashback_range)
    TextView mCashbackRangeView; //返现区间
    @Bind(R.id.label_cashback)
    TextView label_cashback;

    // 赠品信息 -- give info
    @Bind(R.id.lins_yellow)
    LinearLayout lins_yellow;
    @Bind(R.id.lins_zeng)
    LinearLayout lins_zeng;
    @Bind(R.id.giveinfo)
    MyListView mGiveInfoView;  //赠品信息

    //小金库抵扣
    @Bind(R.id.balance_pj_check)
    ImageView mPJCheckView; // 小金库抵扣按钮
    @Bind(R.id.balance_pj_amount)
    TextView mBalancePJAmountView;
    /**
     * Shows the balance deduction while the check is on; when it is turned off, checkPJBalance
     * writes the whole account balance here instead.
     */
    @Bind(R.id.balance_pj_used)
    TextView mPJUsedBalanceView;  // balance pj amount discount

    // 权益
    @Bind(R.id.lins_hui)
    LinearLayout lins_hui;
    @Bind(R.id.privilege_num)
    TextView mPriNumView;
    @Bind(R.id.privilege_amount)
    TextView mPrivilegeAmountView; //权益金额

    // 返现券
    @Bind(R.id.cashback_coupon_num)
    TextView mCCNumView;  //返现券数量

    @Bind(R.id.paysum_exclude)
    EditText mPaySumExcludeView;  //不参与返现金额
    @Bind(R.id.paysum_exclude_hint)
    TextView mPaySumExcludeHint;
    @Bind(R.id.label_paysum_exclude)
    TextView label_paysum_exclude;
    @Bind(R.id.layout_paysum_exclude)
    RelativeLayout layout_paysum_exclude;
    @Bind(R.id.tv_button)
    TextView tv_button;

    @Bind(R.id.view_line)
    View view_line;

    @Bind(R.id.layout_pay)
    LinearLayout layout_pay;

    /**
     * Activity list; each row's tag holds an ActivityAdapter.GiveHolder, which the item click
     * listener reads to see whether the row is checked.
     */
    @Bind(R.id.activityinfo)
    MyListView activityinfo;
    @Bind(R.id.lins_activity)
    LinearLayout lins_activity;
    /**
     * Created only when the load returns activities; setPosition marks the checked row, and -1
     * means none is checked.
     */
    private ActivityAdapter activityAdapter;

    @Bind(R.id.btn_pay)
    Button mPayBtn;
    /**
     * Payment info from the initial facePayAccBalance load; null until callbackPayInfo succeeds,
     * and buy() does nothing while it is null.
     */
    private PayBean payBean;

    /**
     * Request codes for onActivityResult; SETTINGPWD below is handled by the same switch.
     */
    private static final int REQ_PRIVILEGE = 0;
    private static final int REQ_BALANCEDIFFERENCEPAY = 2;
    private static final int REQ_CASHBACK_COUPON = 3;

    private List<CashbackCoupon> mPriList;  //权益列表
    private List<CashbackCoupon> mCashbackCouponList;  //返现券列表

    private Discount mDiscount; // 优惠列表 -- 减免和赠送

    private CashbackCoupon mUsedPrivilege;   // 使用的权益
    private CashbackCoupon mUsedCashbackCoupon; // 使用的返现券

    private double mPayTotal = 0.00;   // 减免后的金额 + 不参与优惠的金额
    private double mPayTotalDiscounted = 0.00;  // 参与优惠部分减免后的金额
    private double mBalance = 0.00; // 当前用户余额

    /**
     * Face value of the selected privilege. It is subtracted in getPayTotal, not in
     * calculatePaysum, and resumePrivilege resets it to 0.
     */
    private double mUsedPrivilegeAmount;

    private double mUsedCCAmount;   // 返现券的额外返现比例

    /**
     * Balance available for the optional deduction, parsed from payBean.getUserAccount(); it stays
     * 0 when that value is empty or does not parse, and then getPayTotal skips the deduction.
     */
    private double mPJBalance;

    private double mCashbackRatio;   // 合计的返现比例
    private double mCashbackRatioLower, mCashbackRatioUpper;  // 返现比例区间
    /**
     * A value of 0, the default when getReturnCap is empty, leaves the cashback range uncapped in
     * refreshCashback.
     */
    private double mCashbackAmountCap;  // 返现上限

    /**
     * Part of the balance used by the last getPayTotal call; buy() copies it into the success
     * model only while the deduction is checked.
     */
    private double mPJBalanceDiscount = 0.00;

    /**
     * Formats every displayed amount to two decimals, e.g. 72 becomes "72.00"; DecimalFormat
     * rounds HALF_EVEN by default.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Pay type of the last submitPay call. callbackPay reads it to choose between Alipay (1),
     * WeChat (2) and immediate success for any other value; it is -1 until a payment is submitted.
     */
    private int mPayType = -1;
    private final static int SETTINGPWD = 100;

    private Context mContext;
    /**
     * Pay-type list popup; its own payBtn is enabled and disabled together with mPayBtn.
     */
    private FacePayListPopupWindows mPopupListWindows;
    private PayPwdWindow payPwdWindow;
    private CommitWindow commitWindow;
    private ZbuyCommitWindow zbuyCommitWindow;
    private String mMerchantId, mMerName;

    /**
     * Data for the success page. buy() and calculatePaysum fill it with local figures, callbackPay
     * overwrites them with the server's order info, and it is handed over through LocalData under
     * "facepay_success_model".
     */
    private FacePaySuccessModel mFacePaySuccessModel = new FacePaySuccessModel();
    /**
     * Amount parsed from a web QR string; it stays "0" when no segment carries a value.
     */
    private String zxingAmount = "0";
    /**
     * Activity sent with the order; empty strings mean no activity is selected.
     */
    private String activityType = "";
    private String activityId = "";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_face_pay);
        ButterKnife.bind(this);
        mContext = ShoppingFacePayActivity.this;
        sInstance = ShoppingFacePayActivity.this;
        // The extra holds either a plain merchant id or, for web QR codes, an http string with
        // query parameters; submitPay sends either form unchanged as req.merchantId.
        mMerchantId = getIntent().getStringExtra("merchant_id");
        // Without a merchant id the method returns before wiring watchers or popups and before the
        // load, so the screen stays inert.
        if(!Utils.notEmpty(mMerchantId)) {
            MyToast.show("无法获取商户信息");
            return;
        }

        initTitleBar();

        // The watchers are attached before the QR amount is filled in below, so that setText
        // already runs the recalculation once; it runs again in callbackPayInfo after discount
        // data exist.
        mPaySumView.addTextChangedListener(new PaySumEditChangedListener());
        mPaySumExcludeView.addTextChangedListener(new PaySumExcludeEditChangedListener());

        initPopuWindow();
        // Disabled plus selected is the inactive look used throughout; a successful load in
        // callbackPayInfo enables the button again.
        mPayBtn.setEnabled(false);
        mPayBtn.setSelected(true);

        //默认勾选小金库抵扣
        mPJCheckView.setSelected(true);
        mPJUsedBalanceView.setText("- ¥0.00");


        //二维码中带金额时，填入金额并禁止修改
        if (Utils.notEmpty(mMerchantId)&&mMerchantId.startsWith("http")&&mMerchantId.contains("amount=")){//如果是WEB二维码支付的话
            // Splits on "&" and takes the value after "=" in any segment containing "amount=", so
            // a segment "amount=25" yields "25". A later match overwrites an earlier one, and a
            // segment with nothing after "=" leaves zxingAmount unchanged.
            String str [] = mMerchantId.split("&");
            for(int i=0;i<str.length;i++){
                if (str[i].contains("amount=")){
                    String str2 [] = str[i].split("=");
                    if (str2.length > 1) zxingAmount = str2[1];
                }
            }
            // The field is locked so the user pays exactly the QR amount.
            mPaySumView.setText(zxingAmount);
            mPaySumView.setEnabled(false);
            mPaySumView.setFocusable(false);
            mPJUsedBalanceView.setText("- ¥0.00");
        }
        loadPayInfo();  // 获取付款相关信息
    }

    /**
     * Builds the four popups anchored to mPayBtn and wires their callbacks. The list popup's pay
     * button goes to popuwindowGotoPay, the password window forwards the typed password to pay
     * with the list's current pay type, and the confirm window opens password setup.
     */
    private void initPopuWindow() {
        mPopupListWindows = new FacePayListPopupWindows(mContext);
        payPwdWindow = new PayPwdWindow(mPayBtn, mContext);
        commitWindow = new CommitWindow(mPayBtn, mContext, "请先设置支付密码", "", "取消", "确定");
        zbuyCommitWindow = new ZbuyCommitWindow(mPayBtn, mContext);
        mPopupListWindows.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuwindowGotoPay(v);
            }
        });
        payPwdWindow.setInterfacePay(new InterfacePayLocation() {
            @Override
            public void setClassListner(String paypass) {
                pay(mPopupListWindows.getPayType(), paypass);
            }
        });
        commitWindow.setInterFaceNextLocation(new InterfaceFinanceLocation() {
            @Override
            public void setClassListner(String name, int position) {
                // Only the "yes" answer acts. Setup needs a bound mobile number, and its result
                // returns as SETTINGPWD, which reloads the pay type list.
                if ("yes".equals(name)) {
                    if (UserPersist.getUserInfo() != null && Utils.notEmpty(UserPersist.getUserInfo().getMobileno())) {
                        Intent intent = new Intent(mContext, PayPwdSettingActivity.class);
                        startActivityForResult(intent, SETTINGPWD);
                    } else {
                        MyToast.show("请先绑定手机号");
                    }
                    mPopupListWindows.dismiss();
                }
            }
        });
        zbuyCommitWindow.setInterFaceNextLocation(new InterfaceFinanceLocation() {
            @Override
            public void setClassListner(String name, int position) {

            }
        });
    }

    /**
     * Sets the title bar and sizes the info panel; onCreate calls it after the merchant id check
     * and before the popups exist.
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_face_pay);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so each view reports its
        // natural height even though layout has not run yet.
        mTitlebar.measure(0, 0);
        layout_pay.measure(0, 0);

        maxHeight = Utils.getScreenHeight(mContext) - mTitlebar.getMeasuredHeight() - layout_pay.getMeasuredHeight();
        // The panel starts collapsed at zero height; content() and contentDismiss() animate it
        // between 0 and maxHeight.
        lin_content.getLayoutParams().height = 0;
        lin_content.requestLayout();
    }

    @OnClick(R.id.menu_ll_option)
    public void content() {
        AnimalUtil.startAnimal(lin_content, 0, maxHeight);
    }

    @OnClick(R.id.tv_content_dismiss)
    public void contentDismiss() {
        AnimalUtil.startAnimal(lin_content, maxHeight, 0);
    }

    @OnClick(R.id.balance_pj_check)
    public void checkPJBalance() {
       // Turning the check off shows the whole account balance in mPJUsedBalanceView and zeroes
       // the deduction label. Turning it on leaves both labels to getPayTotal, which rewrites them
       // when the final amount is recomputed below.
       if(mPJCheckView.isSelected()){
           mPJCheckView.setSelected(false);
           if (payBean != null)
               mPJUsedBalanceView.setText("¥"+payBean.getUserAccount());
           mBalancePJAmountView.setText("- ¥0.00");
       }else {
           mPJCheckView.setSelected(true);
       }
        // Recomputing here refreshes the final amount and, while the check is on, also refreshes
        // mPJBalanceDiscount.
        mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
    }

    /**
     * Shows a progress dialog that callbackPayInfo cancels on either outcome.
     */
    private void loadPayInfo() {
        DialogUtil.showProgressDialog(mContext);
        LogUtil.e("mMerchantId===="+mMerchantId);
        PayService.getInstance().facePayAccBalance(mContext, mMerchantId, callbackPayInfo);
    }
    /**
     * Selects an activity only when the entered amount reaches its threshold and its open flag is
     * "0". With 120 entered and threshold 100, the row is checked, zbuyAmount becomes 100 and the
     * activity's type and id are kept for the order. With 80 entered, a tip naming 100 is shown
     * instead. A spend that does not parse is caught and nothing changes.
     */
    private void selectZbuy(ZbuyModel zbuyModel,int position){
        if (zbuyModel!=null){
            try {
                if (mPaySumView!=null&&Utils.notEmpty(mPaySumView.getText().toString())){
                    double inputPaySum = Double.valueOf(mPaySumView.getText().toString());
                    // Falls back to the previous threshold when the model carries no amount of its
                    // own.
                    double amount = zbuyAmount;
                    if (Utils.notEmpty(zbuyModel.getAmount()))  amount = Double.valueOf(zbuyModel.getAmount());
                    if (inputPaySum>=amount){
                        // Both flags must be non-empty or nothing happens; only the open flag's
                        // value is then tested.
                        if (Utils.notEmpty(zbuyModel.getIsOpenZbuy())&&Utils.notEmpty(zbuyModel.getIsRecharge())){
                            if ("0".equals(zbuyModel.getIsOpenZbuy())){ //可以参与
                                mFacePaySuccessModel.zbuyModel = zbuyModel;
                                zbuyAmount = amount;
                                activityAdapter.setPosition(position);
                                if (zbuyModel!=null&&Utils.notEmpty(zbuyModel.getActivityType())){
                                    activityType = zbuyModel.getActivityType();
                                    activityId = zbuyModel.getActivityId();
                                }else {
                                    activityType = "";
                                    activityId = "";
                                }
                            }else {
                                // Any other open flag shows the activity's rule text, if it has
                                // one.
                                if (Utils.notEmpty(zbuyModel.getActivityRule())){
                                    zbuyCommitWindow.show(mPayBtn, "温馨提示",zbuyModel.getActivityRule(),null, "确定");
                                }
                            }
                        }
                    }else {
                        if (Utils.notEmpty(zbuyModel.getAmount())){
                            zbuyCommitWindow.show(mPayBtn, "温馨提示","本活动【"+zbuyModel.getAmount()+"】元才能参加哦~",null, "确定");
                        }else {
                            MyToast.show("活动限额获取失败");
                        }
                    }
                }else {
                    if (Utils.notEmpty(zbuyModel.getAmount())){
                        zbuyCommitWindow.show(mPayBtn, "温馨提示","本活动【"+zbuyModel.getAmount()+"】元才能参加哦~",null, "确定");
                    }else {
                        MyToast.show("活动限额获取失败");
                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the order list and closes this screen; aliPay uses it after any result other than
     * success.
     */
    public void gotoOrder() {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Opens the privilege picker only when privileges exist. The current selection and the parsed
     * spend go as extras, and the spend is left out when the field does not parse. The list itself
     * goes through LocalData under "privilege_list", and the choice returns as REQ_PRIVILEGE.
     */
    @OnClick(R.id.layout_privilege)
    public void gotoPrivilege() {
        if(mPriList != null && mPriList.size() > 0) {
            Intent intent = new Intent(mContext, FacePayPrivilegeListActivity.class);
            intent.putExtra("privilege", mUsedPrivilege);
            try {
                double inputPaySum = Double.valueOf(mPaySumView.getText().toString());
                intent.putExtra("paytotal", inputPaySum);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LocalData.put("privilege_list", mPriList);
            startActivityForResult(intent, REQ_PRIVILEGE);
        }
    }

    /**
     * Same pattern as gotoPrivilege for cashback coupons: the list goes through LocalData under
     * "cashback_coupon_list", and the choice returns as REQ_CASHBACK_COUPON.
     */
    @OnClick(R.id.layout_cashback_coupon)
    public void gotoCashbackCoupon() {
        if(mCashbackCouponList != null && mCashbackCouponList.size() > 0) {
            Intent intent = new Intent(mContext, FacePayCashbackCouponListActivity.class);
            intent.putExtra("cashback_coupon", mUsedCashbackCoupon);
            try {
                double inputPaySum = Double.valueOf(mPaySumView.getText().toString());
                intent.putExtra("paytotal", inputPaySum);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            LocalData.put("cashback_coupon_list", mCashbackCouponList);
            startActivityForResult(intent, REQ_CASHBACK_COUPON);
        }
    }

    /**
     * Validates both amounts, fills the success model with local figures, then either pays at once
     * or loads the pay types. When nothing is left to pay after privilege and balance (spend 50,
     * privilege 10, balance 60), it goes straight to pay type 3 with no password. Otherwise it
     * opens the pay type popup, unless that popup is already showing.
     */
    @OnClick(R.id.btn_pay)
    public void buy() {
        // A field that fails to parse stays 0; a zero spend ends in the "enter amount" toast
        // below.
        double inputPayTotal = 0.00;
        double inputPayExclude = 0.00;
        try {
            //获取消费金额
            if (Utils.notEmpty(mPaySumView))
                inputPayTotal = Double.valueOf(mPaySumView.getText().toString());
            //获取不参与金额
            if (Utils.notEmpty(mPaySumExcludeView))
                inputPayExclude = Double.valueOf(mPaySumExcludeView.getText().toString());

        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Nothing happens until the load callback has set payBean.
        if(payBean != null) {

            //支付成功 保存数据
            if(null != payBean.getMerchantCname())
                mFacePaySuccessModel.merchant = payBean.getMerchantCname();

            //原始金额
            mFacePaySuccessModel.totalAmount = df.format(inputPayTotal);
            //权益支出金额
            mFacePaySuccessModel.privilegeAmount = df.format(mUsedPrivilegeAmount);

            //小金库支出金额
            if (mPJCheckView.isSelected()){
                mFacePaySuccessModel.pjBalanceAmount = df.format(mPJBalanceDiscount);
            }
            //不参与金额
            mFacePaySuccessModel.noDiscountedAmount = df.format(inputPayExclude);
            // This call also recomputes mPJBalanceDiscount, which was copied above from the
            // previous calculation.
            mFacePaySuccessModel.payTotalAmount = df.format(getPayTotal());
            if (inputPayTotal > 0) {
                // An excluded amount larger than the spend is rejected here, although
                // calculatePaysum counts it as 0 for display.
                if (inputPayTotal >= inputPayExclude) {
                    if (getPayTotal() == 0) {
                        pay(3, "");
                    } else {
                        if (mPopupListWindows != null && !mPopupListWindows.isShowing()) {
                            getPayTypeList();
                        }
                    }
                } else {
                    MyToast.show("输入金额有误,请重新输入");
                }
            } else {
                MyToast.show("请输入消费金额!");
            }
        }
    }

    /**
     * Handles the initial load. On success it fills payBean and every section of the screen, keeps
     * the discount and gift lists for both the success model and mDiscount, parses the cashback
     * ratios and the balance, and enables the pay button. On failure it shows the server message
     * and closes the screen two seconds later through mHandler.
     */
    private ModelBase.OnResult callbackPayInfo = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();

            if(model.isSuccess()) {
                PayModel mPayMode =(PayModel)model;
                if(mPayMode!=null){
                    payBean = mPayMode.data;
                }
                if(payBean != null) {

                    //设置简介内容
                    if (Utils.notEmpty(payBean.getFxInfoContent())) {
                        tv_content.setText(payBean.getFxInfoContent());
                    }else {
                        tv_content.setText("暂无内容");
                    }

                    //刷新商户名
                    String merName = payBean.getMerchantCname();
                    if(Utils.notEmpty(merName)) {
                        mMerName = merName;
                        mTitlebar.setTitle(merName);
                        mMerchantNameView.setText(merName);
                    }

                    //设置消费权益的信息
                    mPriList = payBean.getXJList();
                    resumePrivilege();

                    //设置返现券
                    mCashbackCouponList = payBean.getFXList();
                    resumeCashbackCoupon();

                    //设置用户的余额
                    if (Utils.notEmpty(payBean.getUserAccount())) {
                        try {
                            mPJBalance = Double.valueOf(payBean.getUserAccount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    //优惠信息标题 的显示处理
                    if (!(Utils.notEmpty(payBean.getFan()))&&(payBean.getDCList()==null||payBean.getDCList().size()<=0)&&(payBean.getZPList()==null||payBean.getZPList().size()<=0)){
                        view_lin_top.setVisibility(View.GONE);
                        view_lin_bottom.setVisibility(View.GONE);
                    }else {
                        view_lin_top.setVisibility(View.VISIBLE);
                        view_lin_bottom.setVisibility(View.VISIBLE);
                    }
                    //设置优惠列表
                    if(payBean.getDCList() != null && payBean.getDCList().size() > 0) {
                        lins_hui.setVisibility(View.VISIBLE);
                        FaceHuiAdapter faceHuiAdapter = new FaceHuiAdapter(mContext,payBean.getDCList());
                        mDiscountInfoView.setAdapter(faceHuiAdapter);
                    }else {
                        lins_hui.setVisibility(View.GONE);
                    }

                    //设置返现信息
                    if(Utils.notEmpty(payBean.getFan())) {
                        mCashbackInfoView.setText(payBean.getFan());
                        mCashbackInfoView.setVisibility(View.VISIBLE);
                    }
                    else
                        mCashbackInfoView.setVisibility(View.GONE);
                    //设置赠品信息
                    if(payBean.getZPList() != null && payBean.getZPList().size() > 0) {
                        lins_zeng.setVisibility(View.VISIBLE);
                        FaceZengAdapter zengAdapter = new FaceZengAdapter(mContext,payBean.getZPList());
                        mGiveInfoView.setAdapter(zengAdapter);
                    }else {
                        lins_zeng.setVisibility(View.GONE);
                    }
                    //有没有活动
                    if (payBean.getZbuyList()!=null&&payBean.getZbuyList().size()>0){
                        lins_activity.setVisibility(View.VISIBLE);
                        activityAdapter = new ActivityAdapter(mContext,payBean.getZbuyList());
                        activityinfo.setAdapter(activityAdapter);
                        activityinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A row that is already checked is toggled off and its activity
                                // cleared; otherwise selectZbuy decides whether the row may be
                                // chosen.
                                ActivityAdapter.GiveHolder holder = (ActivityAdapter.GiveHolder) view.getTag();
                                if (holder.im_check.isChecked()){
                                    activityAdapter.setPosition(-1);
                                    activityType = "";
                                    activityId = "";
                                    mFacePaySuccessModel.zbuyModel = null;
                                }else {
                                    ZbuyModel zbuyModel = (ZbuyModel) parent.getAdapter().getItem(position);
                                    selectZbuy(zbuyModel,position);
                                }
                            }
                        });
                    }else {
                        lins_activity.setVisibility(View.GONE);
                    }

                    //保存优惠信息
                    mFacePaySuccessModel.discount = new Discount();
                    if(payBean.getDCList() != null && payBean.getDCList().size() > 0) {
                        mFacePaySuccessModel.discount.DCList = payBean.getDCList();
                    }
                    if(payBean.getZPList() != null && payBean.getZPList().size() > 0) {
                        mFacePaySuccessModel.discount.ZPList = payBean.getZPList();
                    }

                    //下单
                    mDiscount = new Discount();
                    if(payBean.getDCList() != null && payBean.getDCList().size() > 0) {
                        mDiscount.DCList = payBean.getDCList();
                    }
                    if(payBean.getZPList() != null && payBean.getZPList().size() > 0) {
                        mDiscount.ZPList = payBean.getZPList();
                    }

                    // Both ratio bounds must be present, otherwise they stay 0 and refreshCashback
                    // shows only the coupon's share. A parse failure part-way leaves the later
                    // values unchanged.
                    if (Utils.notEmpty(payBean.getFxRadioLower())&&
                            Utils.notEmpty(payBean.getFxRadioUpper())){
                        try {
                            mCashbackRatioLower = Double.valueOf(payBean.getFxRadioLower());
                            mCashbackRatioUpper = Double.valueOf(payBean.getFxRadioUpper());
                            if(Utils.notEmpty(payBean.getReturnCap())) {
                                mCashbackAmountCap = Double.valueOf(payBean.getReturnCap());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if(mCashbackRatioLower > 0 && mCashbackRatioUpper > 0 && mCashbackRatioLower == mCashbackRatioUpper) {
                        }
                    }

                    //用户余额
                    if (Utils.notEmpty(payBean.getUserAccount())) {
                        try {
                            mBalance = Double.valueOf(payBean.getUserAccount());
                            if (mBalance>0){
                                // For a web QR with an amount, the spend was filled in before the
                                // discounts were known, so the totals are recomputed now; for
                                // other codes the balance deduction is checked instead.
                                if (Utils.notEmpty(mMerchantId)&&mMerchantId.startsWith("http")){//WEB二维码处理
                                    if (mMerchantId.contains("amount=")){
                                        if (Utils.notEmpty(mPaySumView)){
                                            calculatePaysum();
                                        }else{
                                            clearPaysum();
                                        }
                                        mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
                                    }
                                }else {//这边是条形码
                                    mPJCheckView.setSelected(true);
                                    mPJUsedBalanceView.setText("- ¥0.00");
                                }
                            }else {
                                // With no positive balance, the deduction is unchecked and both
                                // balance labels are zeroed.
                                mPJCheckView.setSelected(false);
                                mPJUsedBalanceView.setText("- ¥0.00");
                                mBalancePJAmountView.setText("- ¥0.00");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }


                    // Same recompute for a web QR amount when the balance is zero or missing,
                    // since the branch above runs only for a positive balance.
                    if (mBalance <= 0 && Utils.notEmpty(mMerchantId)&&mMerchantId.startsWith("http")&&mMerchantId.contains("amount=")){
                        if (Utils.notEmpty(mPaySumView)){
                            calculatePaysum();
                        }else{
                            clearPaysum();
                        }
                        mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
                    }

                    // 成功以后 将按钮设置可以点击
                    mPayBtn.setEnabled(true);
                    mPayBtn.setSelected(false);

                }
            }
            else {
                if(Utils.notEmpty(model.resultMsg)) {
                    MyToast.show(model.resultMsg);
                }
                else {
                    MyToast.show("付款信息加载失败!");
                }
                mPayBtn.setEnabled(false);  //请求失败了，用户不能继续操作
                mPayBtn.setSelected(true);  // 请求失败就不让用户点击了
                // The what value is ignored; any message makes mHandler finish the activity.
                mHandler.sendEmptyMessageDelayed(0, 2000);

            }
        }
    };

    /**
     * Closes the activity on any message; used for the delayed close after a failed load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    /**
     * Threshold of the last activity chosen in selectZbuy. It starts at 0, so nothing is
     * deselected until one is chosen.
     */
    double zbuyAmount = 0;
    /**
     * Limits the spend field as the user types and recomputes everything after each change.
     * setText inside onTextChanged fires the watcher again, so each rewritten text passes through
     * the same rules.
     */
    class PaySumEditChangedListener implements TextWatcher {

        private CharSequence temp;  // 输入的内容
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
            Log.d(TAG, "beforeTextChanged" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d(TAG, "onTextChanged" + s.toString());
            if (s.toString().contains(".")) {
                //这里保留两位有效小数
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mPaySumView.setText(s);
                    mPaySumView.setSelection(s.length());
                }
                // With a dot present, the whole text is capped at charMaxNum (10) characters.
                if (s.length() > charMaxNum) {

                    s = s.toString().subSequence(0, charMaxNum);
                    mPaySumView.setText(s);
                    mPaySumView.setSelection(s.length());
                }
            } else {

                // Without a dot, at most seven characters are kept, e.g. "12345678" becomes
                // "1234567".
                if (s.length() > 7) {
                    s = s.toString().subSequence(0, 7);
                    mPaySumView.setText(s);
                    mPaySumView.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mPaySumView.setText(s);
                mPaySumView.setSelection(2);
            }
            // A leading zero followed by anything but a dot is cut back to "0", e.g. "05" becomes
            // "0".
            if (s.toString().startsWith("0") &&
                    s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                mPaySumView.setText(s.subSequence(0, 1));
                mPaySumView.setSelection(1);
            }
        }

        /**
         * Drops the chosen activity when the spend falls below its threshold, then recomputes or
         * clears the totals and the final amount.
         */
        @Override
        public void afterTextChanged(Editable s) {
            editStart = mPaySumView.getSelectionStart();
            editEnd = mPaySumView.getSelectionEnd();
            Log.d(TAG, "afterTextChanged" + s.toString());
            double inputPaySum =0;
            try {
                if (Utils.notEmpty(mPaySumView.getText().toString()))
                inputPaySum = Double.valueOf(mPaySumView.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // zbuyAmount becomes positive only in selectZbuy, which is reached only from rows of
            // an existing activityAdapter.
            if (inputPaySum<zbuyAmount){
                activityAdapter.setPosition(-1);
                activityType = "";
                activityId = "";
                mFacePaySuccessModel.zbuyModel = null;
            }
            if(Utils.notEmpty(mPaySumView)) {
                calculatePaysum();
            }
            else {
                clearPaysum();
            }

            mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
        }
    }
    /**
     * Tapping anywhere on the row focuses the field, opens the keyboard and moves the cursor to
     * the end.
     */
    @OnClick(R.id.layout_paysum)
    public void onLayoutPaysumClick(){
        mPaySumView.requestFocus();
        Utils.showInputMethod(mContext, mPaySumView);
        if(Utils.notEmpty(mPaySumView.getText())) {
            mPaySumView.setSelection(mPaySumView.length());
        }
    }
    /**
     * Applies the same input rules as the spend watcher to the amount kept out of discounts and
     * cashback.
     */
    class PaySumExcludeEditChangedListener implements TextWatcher {

        private CharSequence temp;  // 输入的内容
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
            Log.d(TAG, "beforeTextChanged" + s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.d(TAG, "onTextChanged" + s.toString());

            if (s.toString().contains(".")) {
                //这里保留两位有效小数
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mPaySumExcludeView.setText(s);
                    mPaySumExcludeView.setSelection(s.length());
                }
                if (s.length() > charMaxNum) {

                    s = s.toString().subSequence(0, charMaxNum);
                    mPaySumExcludeView.setText(s);
                    mPaySumExcludeView.setSelection(s.length());
                }
            } else {

                if (s.length() > 7) {
                    s = s.toString().subSequence(0, 7);
                    mPaySumExcludeView.setText(s);
                    mPaySumExcludeView.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mPaySumExcludeView.setText(s);
                mPaySumExcludeView.setSelection(2);
            }
            if (s.toString().startsWith("0") &&
                    s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                mPaySumExcludeView.setText(s.subSequence(0, 1));
                mPaySumExcludeView.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mPaySumExcludeView.getSelectionStart();
            editEnd = mPaySumExcludeView.getSelectionEnd();
            LogUtil.e("afterTextChanged" + s.toString());
            // The hint and the money icon swap, so that an empty field shows the hint without the
            // icon.
            if (Utils.notEmpty(mPaySumExcludeView)) {
                mPaySumExcludeHint.setVisibility(View.GONE);
                Utils.setDrwableLeft(mContext, R.mipmap.icon_money, mPaySumExcludeView);

            } else {
                mPaySumExcludeHint.setVisibility(View.VISIBLE);
                mPaySumExcludeView.setCompoundDrawables(null, null, null, null);

            }
            // Runs even when this field is empty, since calculatePaysum then counts the excluded
            // amount as 0. If the spend field is empty, its parse fails and the catch leaves the
            // previous totals.
            calculatePaysum();


            mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
        }
    }

     /**
      * Zeroes the totals and labels and drops any privilege or coupon selection when the spend
      * field is emptied; refreshCashback then shows the cashback for 0.
      */
     public void clearPaysum() {
        mPaySumFinalView.setText("¥0.00"); // 最终支付金额（合计）
        mTotalAmountView.setText("¥0.00");
        mTotalDiscountView.setText("- ¥0.00");

        mPayTotal = 0.00;
        mPayTotalDiscounted = 0;

        resumePrivilege();
        resumeCashbackCoupon();

        refreshCashback();
    }
    @OnClick(R.id.layout_paysum_exclude)
    public void onLayoutPaysumExcludeClick(){
        mPaySumExcludeView.requestFocus();
        Utils.showInputMethod(mContext, mPaySumExcludeView);
        if(Utils.notEmpty(mPaySumExcludeView.getText())) {
            mPaySumExcludeView.setSelection(mPaySumExcludeView.length());
        }
    }
    /**
     * Toggles the excluded-amount row and swaps the label's check icon. Hiding the row leaves any
     * typed amount in place, so it still counts in the totals.
     */
    @OnClick(R.id.label_paysum_exclude)
    public void editVisible(){
        if (layout_paysum_exclude.getVisibility()==View.VISIBLE){
            Utils.setDrwableLeft(mContext, R.mipmap.icon_facepay_pjbalance_uncheck_gray, tv_button);
            layout_paysum_exclude.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }else  if (layout_paysum_exclude.getVisibility()==View.GONE){
            Utils.setDrwableLeft(mContext, R.mipmap.icon_facepay_pjbalance_checked, tv_button);
            layout_paysum_exclude.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Turns the two entered amounts into mPayTotal and mPayTotalDiscounted, and only spend minus
     * excluded takes part in discounts. With spend 100 and 20 excluded, 80 is tested against the
     * sorted list and the first entry it qualifies for applies: a 0.9 rate gives 72, a cut of 10
     * gives 70. With 72, mPayTotal = 72 + 20 = 92 and the shown discount is 100 - 92 = 8. Any
     * exception, such as an empty spend, leaves the earlier totals as they were.
     */
    public void calculatePaysum() {
        // 计算应该支付的金额

        try {
            double paySumExclude = 0.00; // 不参与金额的输入
            if(Utils.notEmpty(mPaySumExcludeView))
                paySumExclude = Double.valueOf(mPaySumExcludeView.getText().toString());

            double paySumInput = Double.valueOf(mPaySumView.getText().toString());
            LogUtil.e("paySumExclude=="+paySumExclude+"   paySumInput=="+paySumInput);

            //不参与金额不能大于总金额,不正确的话重置不参与金额为0
            if(paySumExclude > paySumInput)
                paySumExclude = 0.00;

            mTotalAmountView.setText("¥" + df.format(paySumInput));

            //使用权益判断，如果金额大于门槛金额，使用权益
            if(mUsedPrivilege != null && Utils.notEmpty(mUsedPrivilege.getUserJoinId())) {
                try {
                    if(Utils.notEmpty(mUsedPrivilege.getStartingPrice())) {
                        Double startPrice = Double.valueOf(mUsedPrivilege.getStartingPrice());
                        if (paySumInput >= startPrice) {
                            if(Utils.notEmpty(mUsedPrivilege.getAmountStr())) {
                                mUsedPrivilegeAmount = Double.valueOf(mUsedPrivilege.getAmountStr());
                            }
                            else {
                                resumePrivilege();
                            }
                        }
                        else {
                            resumePrivilege();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            //使用返现劵
            if(mUsedCashbackCoupon != null) {
                try {
                    if(Utils.notEmpty(mUsedCashbackCoupon.getStartingPrice())) {
                        Double startPrice = Double.valueOf(mUsedCashbackCoupon.getStartingPrice());
                        if (paySumInput >= startPrice) {
                            if(Utils.notEmpty(mUsedCashbackCoupon.getAmountStr())) {
                                mUsedCCAmount = Double.valueOf(mUsedCashbackCoupon.getAmountStr());
                            }
                            else {
                                resumeCashbackCoupon();
                            }
                        }
                        else {
                            resumeCashbackCoupon();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 需要参与优惠的钱
            paySumInput = Utils.sub(paySumInput,paySumExclude,2);

            LogUtil.e("paySumExclude=="+paySumExclude+"   paySumInput减完=="+paySumInput);

            double paySumFinal = paySumInput;
            // Discount
            LogUtil.e("paySumFinal=="+1+" "+paySumFinal);
            if(mDiscount != null && mDiscount.DCList != null && mDiscount.DCList.size() > 0){

                //排序优惠类型
                List<HuiBean> huiBeanList = SortUtils.sortListface(mDiscount.DCList);
                LogUtil.e("paySumFinal=="+1+" "+huiBeanList);

                for(int i=0;i<huiBeanList.size();i++){
                    HuiBean huiBean3 = huiBeanList.get(i);
                    // Entries missing a type, threshold or amount are skipped, and so is every
                    // entry once the discountable part is 0 or less.
                    if(mDiscount != null && Utils.notEmpty(huiBean3.getDisType()) && paySumInput > 0 && Utils.notEmpty(huiBean3.getActAmount()) && Utils.notEmpty(huiBean3.getDisAmount())) {
                        //活动
                        double actAmountDouble = Double.valueOf(huiBean3.getActAmount());
                        //优惠数量
                        double disAmountDouble = Double.valueOf(huiBean3.getDisAmount());
                        LogUtil.e("paySumFinal==" + paySumFinal+" actAmountDouble="+actAmountDouble+"  disAmountDouble="+disAmountDouble);

                        //大于活动金额使用活动
                        if(paySumInput >= actAmountDouble){
                            if("1".equals(huiBean3.getDisType())){//2种优惠分类 1是折
                                // A rate above 1 is ignored and the loop moves on to the next
                                // entry.
                                if (disAmountDouble <= 1) {
                                    LogUtil.e("paySumFinal==" + paySumFinal +" paySumInput="+paySumInput+"  disAmountDouble="+disAmountDouble);

                                    paySumFinal = Utils.mul(paySumInput, disAmountDouble,2);
                                    break;
                                }
                            }else if("2".equals(huiBean3.getDisType())){  //2是减
                                paySumFinal = Utils.sub(paySumInput, disAmountDouble,2);
                                break;
                            }
                        }
                    }
                }
            }
            LogUtil.e("paySumFinal=="+paySumFinal);
            // 数据结果
            mPayTotalDiscounted = paySumFinal;
            mPayTotal = paySumFinal + paySumExclude;

            mTotalPayAmountView.setText("¥" + df.format(mPayTotal));

            refreshCashback(); // 刷新返现金额范围
            mFacePaySuccessModel.totalAmountAfterDiscounted = df.format(mPayTotal);
            // The discount shown is spend minus mPayTotal, so it covers only the merchant
            // discount, not the privilege or the balance.
            mFacePaySuccessModel.totalAmountDiscount = df.format(Double.valueOf(mPaySumView.getText().toString()) - mPayTotal);
            mTotalDiscountView.setText("- ¥" + df.format(Double.valueOf(mPaySumView.getText().toString()) - mPayTotal));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies choices from the privilege and coupon pickers and reloads the pay types after
     * password setup; a returned item without a join id clears the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQ_PRIVILEGE:
                // Only the final amount is refreshed, because the privilege acts only inside
                // getPayTotal; calculatePaysum is not rerun, so the starting price is checked
                // again at the next edit.
                if(resultCode == RESULT_OK && data != null) {
                    mUsedPrivilege = (CashbackCoupon)data.getSerializableExtra("privilege");
                    if(mUsedPrivilege != null && Utils.notEmpty(mUsedPrivilege.getUserJoinId())) {
                        mPriNumView.setTextColor(getResources().getColor(R.color.text_facepay_privilege));
                        if(Utils.notEmpty(mUsedPrivilege.getAmountStr())) {
                            try {
                                mUsedPrivilegeAmount = Double.valueOf(mUsedPrivilege.getAmountStr());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            mPriNumView.setText("- ¥" + df.format(mUsedPrivilegeAmount));
                            mPrivilegeAmountView.setText("- ¥" + df.format(mUsedPrivilegeAmount));
                        }
                    }
                    else {
                        resumePrivilege();
                    }
                    //重新计算最终付款金额
                    mPaySumFinalView.setText("¥" + df.format(getPayTotal()));
                }
                break;
            case REQ_CASHBACK_COUPON:
                if(resultCode == RESULT_OK && data != null) {
                    mUsedCashbackCoupon = (CashbackCoupon)data.getSerializableExtra("cashback_coupon");
                    if(mUsedCashbackCoupon != null && Utils.notEmpty(mUsedCashbackCoupon.getUserJoinId())) {
                        mCCNumView.setTextColor(getResources().getColor(R.color.text_highlight));
                        if(Utils.notEmpty(mUsedCashbackCoupon.getAmountStr())) {
                            mCCNumView.setText("额外返现 " +  mUsedCashbackCoupon.getAmountStr() + "%");
                            try {
                                mUsedCCAmount = Double.valueOf(mUsedCashbackCoupon.getAmountStr());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        resumeCashbackCoupon();
                    }
                    // The coupon changes only the cashback estimate, so refreshCashback is enough
                    // here.
                    refreshCashback();
                }
                break;

            // Runs whatever the result code and reloads the pay type list unless the popup is
            // already showing.
            case SETTINGPWD:
                if (mPopupListWindows!=null&&!mPopupListWindows.isShowing()){
                    getPayTypeList();
                }
                break;
        }
    }

    /**
     * Shows the pay type popup with the list, the current total and the chosen privilege; an empty
     * list gives an error toast instead.
     */
    private ModelBase.OnResult payTypeCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            if (model.isSuccess()){
                PayTypeModel payTypeModel = (PayTypeModel) model;
                if(payTypeModel!=null){
                    List<PayTypeBean> payTypeBeen = payTypeModel.getData();
                    if (payTypeBeen != null && payTypeBeen.size() > 0)
                        mPopupListWindows.show(mPayBtn, payBean,payTypeBeen, getPayTotal(),mUsedPrivilege);
                    else
                        MyToast.show("获取支付列表失败");

                }
            }else{
                MyToast.show(model.resultMsg);
            }
        }
    };
    private void getPayTypeList(){
        DialogUtil.showProgressDialog(mContext);
        PayService.getInstance().payTypeList(mContext, payTypeCallback);
    }

    /**
     * Common entry for buy, the password window and the popup; it forwards to submitPay.
     */
    private void pay(int payType, String paypass) {
        submitPay(payType, paypass);
    }

    /**
     * Builds the order request from the current screen state and sends it; callbackPay receives
     * the result. The amounts go as typed, not as the computed totals, together with the selected
     * privilege, coupon, activity and balance flag. For type 3 the stored balance must cover
     * getPayTotal, otherwise it stops with a toast before sending.
     */
    private void submitPay(int payType, String paypass) {
        DialogUtil.showProgressDialog(mContext);
        mPayType = payType;

        FacePayReq req = new FacePayReq();
        if(mUsedPrivilege != null && Utils.notEmpty(mUsedPrivilege.getUserJoinId())) {
            req.pid = mUsedPrivilege.getUserJoinId();
        }
        if(mUsedCashbackCoupon != null && Utils.notEmpty(mUsedCashbackCoupon.getUserJoinId())) {
            req.fxcashid = mUsedCashbackCoupon.getUserJoinId();
        }
        if(Utils.notEmpty(mPaySumView)) {
            req.amount = mPaySumView.getText().toString();
        }

        if(Utils.notEmpty(mPaySumExcludeView)) {
            req.jsamount = mPaySumExcludeView.getText().toString();
        }
        req.merchantId = mMerchantId;
        req.activityType = activityType;
        req.activityId = activityId;
        if (mPJCheckView.isSelected()) {
            req.useYBalance = "1";
        } else {
            req.useYBalance = "0";
        }

        // 1, 2 and 3 map to the same digit and any other type is sent as its decimal text, so
        // every branch yields String.valueOf(payType).
        if(3 == payType){  //小金库
            req.payType = "3";
        }else if(1 == payType){  //支付宝
            req.payType = "1";
        }else if(2 == payType){  //微信
            req.payType = "2";
        }else {
            req.payType = payType + "";
        }

        if(Utils.notEmpty(paypass)) {
            req.paypass = paypass;
        }
        else {
            req.paypass = "";
        }

        if(3 == payType){  //小金库 余额进行判断
            if(mBalance < getPayTotal()) {
                MyToast.show("余额不够, 请选择其它支付方式!");
                return;
            }
        }

        // Both pay buttons stay disabled until callbackPay reports a failure or onResume runs, so
        // the order cannot be sent twice while the request is running.
        mPayBtn.setEnabled(false);
        mPayBtn.setSelected(true);

        if (mPopupListWindows != null) {
            mPopupListWindows.payBtn.setEnabled(false);
            mPopupListWindows.payBtn.setSelected(true);
        }

        PayService.getInstance().faceSendPay(mContext, req, callbackPay);
    }

    /**
     * On success it overwrites the success model with the server's order figures, then finishes
     * according to mPayType. Alipay and WeChat take their parameters from getPayoff(), and any
     * other type counts as already paid and opens the success page. On failure both pay buttons
     * are enabled again and the server message is shown.
     */
    private ModelBase.OnResult callbackPay = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();

            if(model.isSuccess()) {
                PayModel payModel = (PayModel)model;
                if(payModel != null) {
                    if (payModel.data != null) {
                        // This local payBean shadows the field, which keeps the merchant info from
                        // the initial load.
                        PayBean payBean = payModel.data;
                        PaySucessShareInfo shareinfo = payModel.data.getShareinfo();
                        mFacePaySuccessModel.shareinfo = shareinfo;
                        //判断有没有抽奖活动
                        if (Utils.notEmpty(payBean.getActivityCode())) {
                            mFacePaySuccessModel.activityCode = payBean.getActivityCode();
                        }
                        PayOrderInfo mPayModel = payModel.data.getOrderinfo();
                        if (mPayModel != null) {
                            //获取
                            try {
                                if (Utils.notEmpty(mPayModel.getmOrderNo())) {
                                    mFacePaySuccessModel.mOrderNo = mPayModel.getmOrderNo();
                                } else {
                                    mFacePaySuccessModel.mOrderNo = "";
                                }

                                //返现
                                if (Utils.notEmpty(mPayModel.getAllFxAmount()) && Double.valueOf(mPayModel.getAllFxAmount()) > 0) {
                                    mFacePaySuccessModel.cashbackAmount = mPayModel.getAllFxAmount();
                                }

                                //商户名
                                if (Utils.notEmpty(mPayModel.getMerchantCName()))
                                    mFacePaySuccessModel.merchant = mPayModel.getMerchantCName();

                                //原始金额
                                if (Utils.notEmpty(mPayModel.getAmount())) {
                                    mFacePaySuccessModel.totalAmount = mPayModel.getAmount();
                                }

                                //优惠金额
                                if (Utils.notEmpty(mPayModel.getDisAmount())) {
                                    mFacePaySuccessModel.totalAmountDiscount = mPayModel.getDisAmount();
                                }

                                //优惠后消费金额
                                if (Utils.notEmpty(mPayModel.getPayableAmount())) {
                                    mFacePaySuccessModel.totalAmountAfterDiscounted = mPayModel.getPayableAmount();
                                }

                                //权益金额
                                if (Utils.notEmpty(mPayModel.gethAmount())) {
                                    mFacePaySuccessModel.privilegeAmount = mPayModel.gethAmount();
                                }

                                //小金库金额
                                if (Utils.notEmpty(mPayModel.getyAmount())) {
                                    mFacePaySuccessModel.pjBalanceAmount = mPayModel.getyAmount();
                                }

                                //支付宝or微信
                                if (Utils.notEmpty(mPayModel.getVamount())) {
                                    mFacePaySuccessModel.payTotalAmount = mPayModel.getVamount();
                                }


                                //时间
                                if (Utils.notEmpty(mPayModel.getCreateDateStr())) {
                                    mFacePaySuccessModel.createDateStr = mPayModel.getCreateDateStr();
                                }

                                //返现说明
                                if (Utils.notEmpty(mPayModel.getFxDesc())) {
                                    mFacePaySuccessModel.fxDesc = mPayModel.getFxDesc();
                                }

                                //赠品说明
                                if (Utils.notEmpty(mPayModel.getGiftDesc())) {
                                    mFacePaySuccessModel.giftDesc = mPayModel.getGiftDesc();
                                }
                                if (Utils.notEmpty(mPayModel.getOid())) {
                                    mFacePaySuccessModel.oid = mPayModel.getOid();
                                }
                                LogUtil.e("oid===1"+mFacePaySuccessModel.oid);

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                        PayParam payParam = payBean.getPayoff();

                        // An Alipay or WeChat response without payoff parameters takes no further
                        // step here.
                        if (1 == mPayType) {  //支付宝支付

                            if (payParam != null) {
                                final OrderInfo order = new OrderInfo();

                                if (Utils.notEmpty(payParam.sign)) {
                                    order.privatekey = payParam.sign;
                                }
                                if (Utils.notEmpty(payParam.partner)) {
                                    order.partnerId = payParam.partner;
                                }
                                if (Utils.notEmpty(payParam.out_trade_no)) {
                                    order.id = payParam.out_trade_no;
                                }
                                if (Utils.notEmpty(payParam.subject)) {
                                    order.subject = payParam.subject;
                                }
                                // The price is parsed from payParam.vamount and stays 0 when that
                                // value is absent.
                                double price = 0;
                                if (Utils.notEmpty(payParam.vamount)) {
                                    price = Double.parseDouble(payParam.vamount);
                                }

                                order.price = price;

                                if (Utils.notEmpty(payParam.seller_id)) {
                                    order.sellId = payParam.seller_id;
                                }

                                if (Utils.notEmpty(payParam.notify_url)) {
                                    order.callbackUrl = payParam.notify_url;
                                }
                                aliPay(order);
                            }
                        } else if (2 == mPayType) { //微信支付
                            if (payParam != null) {
                                wechatPay(payParam);
                            }
                        } else {      //小金库支付，或者余额支付
                            MyToast.show("支付成功");
                            // A balance-only payment is complete once the server accepts the
                            // order, so the success page opens right away.
                            LocalData.put("facepay_success_model", mFacePaySuccessModel);
                            NaviJump.gotoFacePaySuccessActivity(mContext);
                            finish();
                        }

                    }
                    // The password window is closed after every successful response.
                    if (payPwdWindow != null && payPwdWindow.isShowing()) {
                        payPwdWindow.dismiss();
                    }
                }
            }
            else {
                // 支付失败以后 将按钮设置可以点击
                mPayBtn.setEnabled(true);
                mPayBtn.setSelected(false);
                if (mPopupListWindows != null) {
                    mPopupListWindows.payBtn.setEnabled(true);
                    mPopupListWindows.payBtn.setSelected(false);
                }
                MyToast.show(ShoppingFacePayActivity.this,model.resultMsg);
            }
        }
    };

    /**
     * Hands the order to AlipayHelper and moves its result onto the UI thread before touching
     * views. The returned trade number becomes the success model's oid; the result "9000" leads to
     * the success page, and any other result opens the order list.
     */
    private void aliPay(OrderInfo order) {
        AlipayHelper pay = new AlipayHelper(this);
        pay.pay(order, new Result4Pay() {
            @Override
            public void onResultPay(String result,  final String out_trade_no) {
                LogUtil.e("resultorder  2=="+result);
                //result为alipay的回调结果
                ShoppingFacePayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String result2 = result;
                        LogUtil.e("resultorder  4=="+result2+"  out_trade_no="+out_trade_no);

                        mFacePaySuccessModel.oid = out_trade_no;
                        if ("9000".equals(result2)) {
                            MyToast.show("支付成功");
                            LocalData.put("facepay_success_model", mFacePaySuccessModel);
                            NaviJump.gotoFacePaySuccessActivity(mContext);
                            finish();
                        } else {
                            MyToast.show("支付失败");
                            gotoOrder();
                        }

                    }
                });
            }
        });

    }
    /**
     * Copies the server's payment fields into a WeChat PayReq, leaving any empty field unset. If
     * WeChat is installed, the success model is stored in LocalData before the request is sent;
     * this path neither opens the success page nor finishes the activity. Otherwise the pay
     * buttons are enabled again.
     */
    private void wechatPay(PayParam payParam) {

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();

        if (Utils.notEmpty(payParam.appid))
            request.appId = payParam.appid;
        if (Utils.notEmpty(payParam.partnerid))
            request.partnerId = payParam.partnerid;
        if (Utils.notEmpty(payParam.prepayid))
            request.prepayId = payParam.prepayid;
        if (Utils.notEmpty(payParam.packagevalue))
            request.packageValue = payParam.packagevalue;
        if (Utils.notEmpty(payParam.noncestr))
            request.nonceStr = payParam.noncestr;
        if (Utils.notEmpty(payParam.timestamp))
            request.timeStamp = payParam.timestamp;
        if (Utils.notEmpty(payParam.sign))
            request.sign = payParam.sign;


        if (api.isWXAppInstalled()) {
            //将支付成功页面需要的参数保存到缓存里面去
            LocalData.put("facepay_success_model", mFacePaySuccessModel);
            Log.d(TAG, "onPayFinish,启动微信 appId= " + request.appId + "  request.partnerId=" + request.partnerId + "    request.prepayId==" + request.prepayId + "   request.packageValue=" + request.packageValue + "   request.nonceStr=" + request.nonceStr + "   request.timeStamp==" + request.timeStamp + "  request.sign==" + request.sign);
            api.openWXApp();
            api.sendReq(request);

        } else {
            MyToast.show("没有安装微信应用!");
            mPayBtn.setEnabled(true);
            mPayBtn.setSelected(false);
            if (mPopupListWindows != null) {
                mPopupListWindows.payBtn.setEnabled(true);
                mPopupListWindows.payBtn.setSelected(false);
            }
        }
    }

    /**
     * Goes on only when SingleClick.isSingle() returns false. Pay type 0 needs the payment
     * password: the password window opens if one is set, otherwise the prompt to set one. Positive
     * types pay at once without a password, and a negative type does nothing.
     */
    private void popuwindowGotoPay(View v) {

        if (!SingleClick.isSingle()) {
            if (mPopupListWindows.getPayType() >= 0) {
                if (mPopupListWindows.getPayType() == 0) {
                    if (mPopupListWindows.getIsSetPwd()) {
                        payPwdWindow.show(mPayBtn);
                    } else {
                        commitWindow.show(mPayBtn, 1);
                    }

                } else {
                    pay(mPopupListWindows.getPayType(),"");
                }
            }
        }
    }

    /**
     * Enables both pay buttons each time the screen comes back, for example from a payment app or
     * from password setup, and reports the page start to MobclickAgent.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        mPayBtn.setEnabled(true);
        mPayBtn.setSelected(false);
        if (mPopupListWindows != null) {
            mPopupListWindows.payBtn.setEnabled(true);
            mPopupListWindows.payBtn.setSelected(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Dismisses the list and password popups and drops their references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPopupListWindows != null) {
            mPopupListWindows.dismiss();
            mPopupListWindows = null;
        }
        if (payPwdWindow != null) {
            payPwdWindow.dismiss();
            payPwdWindow = null;
        }
    }

    // 根据权益，小金库等计算最终的支付金额
    private double getPayTotal() {
        // Subtracts the privilege and then the stored balance from mPayTotal. With mPayTotal 92
        // and privilege 10 the total is 82; with 50 balance checked, 50 is used and 32 remains.
        // With 100 balance, 82 is used and 82 - 100 is clamped to 0. A privilege at or above
        // mPayTotal leaves the total at 0. The call also updates mPJBalanceDiscount and both
        // balance labels.
        double total = 0;
        if(mPayTotal > mUsedPrivilegeAmount) {
            total = Utils.sub(mPayTotal, mUsedPrivilegeAmount,2);
        }

        if (mPJCheckView.isSelected() && mPJBalance > 0) {
            if (total >= mPJBalance) {
                mPJBalanceDiscount = mPJBalance;
            } else {
                mPJBalanceDiscount = total;
            }
            if (mPJBalanceDiscount > 0)
                mPJUsedBalanceView.setText("- ¥" + df.format(mPJBalanceDiscount));
            else
                mPJUsedBalanceView.setText("- ¥0.00");


            mBalancePJAmountView.setText("- ¥" + df.format(mPJBalanceDiscount));

            total = Utils.sub(total, mPJBalance,2);

        }
        if(total < 0)
            total = 0.00;
        return total;
    }

    /**
     * Clears the chosen privilege and shows how many exist, with the count in red markup, or "无可用"
     * in grey when there are none.
     */
    private void resumePrivilege() {
        //显示优惠权益数量
        if(mPriList != null && mPriList.size() > 0) {
            String formatStr = "<font color='#f01919'>%1$s</font>张";
            mPriNumView.setText(Html.fromHtml(String.format(formatStr, mPriList.size())));
        }
        else {
            mPriNumView.setTextColor(getResources().getColor(R.color.text_light_666666));
            mPriNumView.setText("无可用");
        }
        mUsedPrivilegeAmount = 0.00;
        mUsedPrivilege = null;
        mPrivilegeAmountView.setText("- ¥0.00");
    }

    /**
     * Clears the chosen cashback coupon and shows the coupon count the same way as
     * resumePrivilege; callers refresh the cashback estimate themselves.
     */
    private void resumeCashbackCoupon() {
        if(mCashbackCouponList != null && mCashbackCouponList.size() > 0) {
            String formatStr = "<font color='#f01919'>%1$s</font>张";
            mCCNumView.setText(Html.fromHtml(String.format(formatStr, mCashbackCouponList.size())));
        }
        else {
            mCCNumView.setText("无可用");
            mCCNumView.setTextColor(getResources().getColor(R.color.text_light_666666));
        }
        mUsedCCAmount = 0.00;
        mUsedCashbackCoupon = null;
    }

    /**
     * Estimates cashback from mPayTotalDiscounted, so the excluded amount, the privilege and the
     * balance do not affect it. For 72 with ratios of 2 and 5 percent the bounds are 1.44 and
     * 3.60, and a 1 percent coupon adds 0.72 to both, giving 2.16 and 4.32. A cap of 3 shows
     * 2.16~3.00, a cap of 1 shows just 1.00, and a cap of 0 or above 4.32 shows 2.16~4.32; equal
     * bounds show a single amount.
     */
    private void refreshCashback() {
        // Both ratios default to 0, so this test fails only for a negative ratio.
        if(mCashbackRatioLower >= 0 && mCashbackRatioUpper >= 0) {

            double extraCashbackAmount = 0;
            if (mUsedCashbackCoupon != null && Utils.notEmpty(mUsedCashbackCoupon.getAmountStr())) {
                double extraCashbackRadio = 0;
                try {
                    extraCashbackRadio = Double.valueOf(mUsedCashbackCoupon.getAmountStr());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                extraCashbackAmount = Utils.mul(mPayTotalDiscounted, extraCashbackRadio/100,2);
            }

            double cashbackAmountLower = Utils.add(Utils.mul(mPayTotalDiscounted, mCashbackRatioLower / 100, 2),extraCashbackAmount,2);
            double cashbackAmountUpper =  Utils.add(Utils.mul(mPayTotalDiscounted, mCashbackRatioUpper / 100, 2), extraCashbackAmount,2);

            LogUtil.e("  mCashbackAmountCap=="+mCashbackAmountCap+"  cashbackAmountLower=="+cashbackAmountLower+" cashbackAmountUpper== "+cashbackAmountUpper);

            // 满额
            if (mCashbackAmountCap>0&&mCashbackAmountCap<cashbackAmountLower){
               label_cashback.setText("返现金额");
                mCashbackRangeView.setText("¥" + df.format(mCashbackAmountCap));
            } else if (mCashbackAmountCap>0&&mCashbackAmountCap>=cashbackAmountLower&&mCashbackAmountCap<=cashbackAmountUpper){
                if (cashbackAmountLower==cashbackAmountUpper){
                    label_cashback.setText("返现金额");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower));
                }else {
                    label_cashback.setText("预计返现");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower) + "~" + "¥" + df.format(mCashbackAmountCap));
                }
            } else if (mCashbackAmountCap>cashbackAmountUpper){
                if (cashbackAmountLower==cashbackAmountUpper){
                    label_cashback.setText("返现金额");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower));
                }else {
                    label_cashback.setText("预计返现");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower) + "~" + "¥" + df.format(cashbackAmountUpper));
                }
            }else{
                if (cashbackAmountLower==cashbackAmountUpper){
                    label_cashback.setText("返现金额");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower));
                }else {
                    label_cashback.setText("预计返现");
                    mCashbackRangeView.setText("¥" + df.format(cashbackAmountLower) + "~" + "¥" + df.format(cashbackAmountUpper));
                }

            }
        }
    }

}
