/*
 * 银行卡添加页面: the user enters cardholder, card number and bank name, and save() sends them through
 * BankService.addCard. When the bank-name field gains focus and holder and number are already
 * filled, the card is first checked with BankService.verifyCard, and the bank name that check
 * returns is filled in. An optional "ubid" intent extra is read in onCreate and attached to the
 * request when present. Both service replies arrive through OnResult callbacks held in fields.
 */
package com.dortatix.ticket.activity.activies.member;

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
import com.dortatix.ticket.activity.models.BankInfoBean;
import com.dortatix.ticket.activity.models.BankInfoModel;
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.BankReq;
import com.dortatix.ticket.activity.services.BankService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 银行卡添加页面
 *
 **/
public class BankCardsAddActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.cardno)
    EditText mCardNoView;
    @Bind(R.id.bankname)
    EditText mBanknameView;
    @Bind(R.id.cardowner)
    EditText mCardOwnerView;

    private Context mContext;

    /**
     * Taken from the "ubid" intent extra and may be null; save() copies it into the request only
     * when it is non-empty.
     */
    private String ubid;
    private String bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set. ButterKnife.bind likewise needs the layout in place to find its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_bankcard_add);
        ButterKnife.bind(this);
        mContext = this;
        ubid = getIntent().getStringExtra("ubid");

        initTitleBar();
        initClick();
    }

    private void initClick(){
        mBanknameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Verification runs only when the field gains focus, and only when both holder and
                // card number are non-empty, so focusing the field with either one missing sends
                // no request.
                if(hasFocus && Utils.notEmpty(mCardOwnerView.getText().toString()) && Utils.notEmpty(mCardNoView.getText().toString())){
                    BankService.getInstance().verifyCard(mContext,mCardOwnerView.getText().toString(),mCardNoView.getText().toString(),verifycallback);
                }
            }
        });
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_bank);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BankCardsAddActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BankCardsAddActivity");
        MobclickAgent.onPause(this);
    }


    @OnClick(R.id.btn_save)
    public void save() {
        // The progress dialog is shown only after validation passes, and callback closes it
        // whatever the result.
        if (emptyCheck()) {
            BankReq bankReq = new BankReq();
            bankReq.openbank = mBanknameView.getText().toString();
            bankReq.cardholder = mCardOwnerView.getText().toString();
            bankReq.cardno = mCardNoView.getText().toString();
            DialogUtil.showProgressDialog(this);
            if(Utils.notEmpty(ubid)){
                bankReq.ubid = ubid;
            }
            BankService.getInstance().addCard(mContext, bankReq, callback);
        }
    }


    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase modelBase) {
            DialogUtil.cancelProgressDialog();
            // The reply is cast to BankModel. On success the screen closes; otherwise the server
            // message is shown and the form stays filled for another try.
            BankModel bankModel = (BankModel)modelBase;
            if(bankModel.isSuccess()){
                finish();
            }else{
                MyToast.show(modelBase.resultMsg);
            }
        }
    };

    private ModelBase.OnResult verifycallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase modelBase) {
            if(modelBase.isSuccess()){
                BankInfoModel bankInfoModel = (BankInfoModel)modelBase;
                // A successful check with no data, or with an empty bank name, leaves whatever the
                // user typed in the bank-name field untouched.
                if(bankInfoModel.data != null){
                    BankInfoBean bankInfoBean = bankInfoModel.data;
                    LogUtil.e("getBankName=="+bankInfoBean.getBankName());
                    if(Utils.notEmpty(bankInfoBean.getBankName())){
                        mBanknameView.setText(bankInfoBean.getBankName());
                    }
                }
            }else{
                MyToast.show(modelBase.resultMsg);
            }
        }
    };


    /**
     * Checks holder, then card number, then bank, and toasts only the first empty one. It returns
     * true only when all three are filled.
     */
    public boolean emptyCheck() {
        boolean result = false;
        if (!Utils.notEmpty(mCardOwnerView)) {
            MyToast.show("持卡人不能为空");
        } else if (!Utils.notEmpty(mCardNoView)) {
            MyToast.show("卡号不能为空");
        } else if (!Utils.notEmpty(mBanknameView)) {
            MyToast.show("银行不能为空");
        }else{
            result = true;
        }
        return result;
    }
}
