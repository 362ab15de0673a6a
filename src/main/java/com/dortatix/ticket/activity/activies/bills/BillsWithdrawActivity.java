/*
 * Shows the withdrawable balance and the bank card returned by BankService, and sends a withdraw
 * request. Every onResume starts two server queries, one for the card and one for the balance,
 * quota and notices, so data is refreshed after returning from the card screen. Their callbacks
 * fill the views, record cardId, and enable the withdraw button only when the balance reaches the
 * quota. submit sends the shown balance text with cardId, and a successful response opens
 * BillsWithdrawSuccessActivity with the returned amount, mid and fee.
 */
package com.dortatix.ticket.activity.activies.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.KeyConstants;
import com.dortatix.ticket.activity.activies.member.BankCardsAddActivity;
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.BillsBean;
import com.dortatix.ticket.activity.models.BillsModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Bank;
import com.dortatix.ticket.activity.services.BankService;
import com.dortatix.ticket.activity.services.BillsService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class BillsWithdrawActivity extends BaseActivity {

    /**
     * Set to this in onCreate; used as the Context for dialogs, intents and the withdraw request.
     */
    private Context mContext;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;

    @Bind(R.id.amount)
    TextView mAmountView;

    /**
     * 提现银行卡信息窗
     */
    @Bind(R.id.layout_cardinfo)
    RelativeLayout mWithdrawLayout;
    @Bind(R.id.layout_withdraw_tips2)
    LinearLayout layout_withdraw_tips2;
    @Bind(R.id.layout_withdraw_tips3)
    LinearLayout layout_withdraw_tips3;
    @Bind(R.id.name)
    TextView mNameView;
    @Bind(R.id.bank)
    TextView mBankView;
    @Bind(R.id.cardno)
    TextView mCardNoView;
    /**
     * 提现银行卡信息操作按钮
     */
    @Bind(R.id.addcard)
    TextView mAddCardView;
    @Bind(R.id.editcard)
    TextView mEditCardView;
    @Bind(R.id.withdraw)
    TextView mWithdrawView;
    /**
     * 提现公告栏
     */
    @Bind(R.id.withdraw_tips1)
    TextView mWithdrawTipsView1;
    @Bind(R.id.withdraw_tips2)
    TextView mWithdrawTipsView2;
    @Bind(R.id.withdraw_tips3)
    TextView mWithdrawTipsView3;
    /**
     * Parsed from the pjbalance text; a parse failure keeps the previous value while the new text
     * is still shown, and this value feeds the quota comparison.
     */
    private double mPjBalance = 0.00;
    private double mWithdrawLimitAmount = 0.00;
    /**
     * Taken from the card's ubid after a query returns a card with a number; stays null before
     * that, and submit does nothing while it is null.
     */
    private String cardId;
    private Bank bankList;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bills_withdraw);

        // Binding must follow setContentView so the views exist, and precede any use of the bound
        // fields such as mEditCardView two lines below.
        ButterKnife.bind(this);
        mContext = this;
        initTitleBar();
        mEditCardView.getPaint().setUnderlineText(true);//设置下划线
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BillsWithdrawActivity");
        MobclickAgent.onResume(this); // 统计时长
        // Both loads run on every resume, not only on create, so adding or editing a card in
        // BankCardsAddActivity is reflected on return.
        loadBankCard();
        loadWithdrawMoney();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BillsWithdrawActivity");
        MobclickAgent.onPause(this);
    }

    private void loadBankCard(){
        // The progress dialog opened here is closed in callbackBankQuery; the money query opens
        // none.
        DialogUtil.showProgressDialog(this);
        BankService.getInstance().getCard(callbackBankQuery);
    }

    private void loadWithdrawMoney() {
        BillsService.getInstance().getTxMemo(callbackWithdraw);
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.bills_title_withdraw);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);

        mTitlebar.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.withdraw)
    public void submit() {
        // The amount sent is whatever mAmountView shows, which callbackWithdraw sets to the
        // pjbalance text, e.g. "120.50", so the request asks for that whole value.
        if (cardId != null && Utils.notEmpty(mAmountView.getText().toString())) {
            DialogUtil.showProgressDialog(mContext);
            BillsService.getInstance().withdraw(mContext, cardId, mAmountView.getText().toString(), callback);
        }
    }

    @OnClick(R.id.addcard)
    public void addCard() {
        Intent intent = new Intent(mContext, BankCardsAddActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.editcard)
    public void editCard() {
        Intent intent = new Intent(mContext, BankCardsAddActivity.class);
        // cardId may still be null if the card query has not returned, in which case the extra is
        // put as null.
        intent.putExtra("ubid", cardId);
        startActivity(intent);
    }

    private ModelBase.OnResult callbackBankQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            // The dialog is closed first so it goes away on both success and failure.
            DialogUtil.cancelProgressDialog();

            BankModel bankModel = (BankModel) model;
            if (bankModel.isSuccess()) {
                bankList = bankModel.getBank();
                // A card counts as present only when its number is non-empty; otherwise the card
                // panel and withdraw button are hidden and only the add card view shows.
                if (bankList != null && Utils.notEmpty(bankList.cardno)) {
                    mWithdrawLayout.setVisibility(View.VISIBLE);
                    mWithdrawView.setVisibility(View.VISIBLE);
                    mAddCardView.setVisibility(View.GONE);

                    mCardNoView.setText("卡号: " + bankList.cardno);
                    mNameView.setText("姓名: " + bankList.cardholder);
                    mBankView.setText("银行: " + bankList.openbank);

                    cardId = bankList.ubid;
                } else {
                    mWithdrawLayout.setVisibility(View.GONE);
                    mWithdrawView.setVisibility(View.GONE);
                    mAddCardView.setVisibility(View.VISIBLE);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };

    private ModelBase.OnResult callbackWithdraw = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            BillsModel moneyM = (BillsModel) model;

            if (moneyM.isSuccess() && moneyM != null) {

                BillsBean moneyModel = moneyM.data;
                // With no data, the amount, notices and button state are left as they were.
                if(moneyModel == null){
                    return;
                }
                if (Utils.notEmpty(moneyModel.getPjbalance())) {
                    mAmountView.setText(moneyModel.getPjbalance());
                    try {
                        mPjBalance = Double.valueOf(moneyModel.getPjbalance());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Only the second notice row depends on the response; layout_withdraw_tips3 is not
                // touched here.
                if (Utils.notEmpty(moneyModel.getMessage1())) {
                    mWithdrawTipsView2.setText(moneyModel.getMessage1());
                    layout_withdraw_tips2.setVisibility(View.VISIBLE);
                } else {
                    layout_withdraw_tips2.setVisibility(View.GONE);
                }

                // The button state changes only when a quota is returned, using the balance parsed
                // just above: balance 80 with quota 100 disables it, while 100 with quota 100
                // enables it.
                if (Utils.notEmpty(moneyModel.getQuota())) {
                    mWithdrawTipsView1.setText("余额满" + moneyModel.getQuota() + "元方可提现");

                    try {
                        mWithdrawLimitAmount = Double.valueOf(moneyModel.getQuota());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (mPjBalance >= mWithdrawLimitAmount) {
                        mWithdrawView.setEnabled(true);
                    } else {
                        mWithdrawView.setEnabled(false);
                    }
                }
            }
        }
    };

    /**
     * On success with data, a toast is shown and the success screen is opened, with amount, mid
     * and counterFee each added only when non-empty; counterFee uses a literal key rather than a
     * KeyConstants entry. This screen is not finished, and a success without data only closes the
     * dialog.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();

            if (model.isSuccess()) {
                BillsModel billsModel = (BillsModel) model;
                if (billsModel.data != null) {
                    MyToast.show("提现申请成功");
                    BillsBean billsBean = billsModel.data;
                    Intent intent = new Intent(mContext, BillsWithdrawSuccessActivity.class);
                    if (Utils.notEmpty(billsBean.getAmount())) {
                        intent.putExtra(KeyConstants.KEY_WITHDRAW_AMOUNT, billsBean.getAmount());
                    }
                    if (Utils.notEmpty(billsBean.getMid())) {
                        intent.putExtra(KeyConstants.KEY_PJCASHBACK_ID, billsBean.getMid());
                    }
                    if (Utils.notEmpty(billsBean.getCounterFee())) {
                        intent.putExtra("counterFee", billsBean.getCounterFee());
                    }
                    startActivity(intent);
                }
            } else {
                MyToast.show(model.resultMsg);
            }
        }
    };
}
