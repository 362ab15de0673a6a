/*
 * Shows a payment-success screen after either a purchase or a face payment. onCreate checks the
 * persisted user, reads the payee name, the amount and the calling activity's class name from the
 * intent extras, and fills the labels. It then requests an advertisement picture, and the callback
 * draws that picture into the image view. The caller's name is kept in a field because both the
 * label text and the back button's choice of order tab depend on it. Back returns to HomeActivity
 * and the cashback link opens the cashback record list, and both finish this screen.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.HomeActivity;
import com.dortatix.ticket.activity.activies.money.MoneyCashbackRecordListActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PayModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.network.MyProjectApi;
import com.dortatix.ticket.activity.services.PayService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 付款
 */
public class ShoppingPaySuccessActivity extends BaseActivity {
    private static final String TAG = "ShoppingPayActivity";
    private Context mContext;
    private User mUser;
    /**
     * Fully qualified class name of the calling screen, or null when the extra is missing. It is
     * compared against ShoppingPayActivity and ShoppingFacePayActivity.
     */
    private String mPreviousActivity;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.name_label)
    TextView mNameLabelView;
    @Bind(R.id.name)
    TextView mNameView;
    @Bind(R.id.amount)
    TextView mAmountView;
    @Bind(R.id.img_ads)
    ImageView mAdsView;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_pay_success);
        ButterKnife.bind(this);
        mContext = this;

        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();
        // A missing user or an empty uid ends the screen before any view is filled or any request
        // is made.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        initTitleBar();
        String name = getIntent().getStringExtra("pay_success_name");
        String amount = getIntent().getStringExtra("pay_success_amount");
        mPreviousActivity = getIntent().getStringExtra("previous_activity");
        // An absent or unrecognised caller leaves the layout's default label text unchanged.
        if (mPreviousActivity != null) {
            if (ShoppingPayActivity.class.getName().equals(mPreviousActivity))
                mNameLabelView.setText("购买");
            else if (ShoppingFacePayActivity.class.getName().equals(mPreviousActivity))
                mNameLabelView.setText("收款商");
        }
        // Empty extras keep whatever text the layout already shows.
        if (Utils.notEmpty(name))
            mNameView.setText(name);
        if (Utils.notEmpty(amount))
            mAmountView.setText(amount);

        loadAdv();
    }

    private void loadAdv(){
        PayService.getInstance().findPaypic(advCallback);
    }

    /**
     * Runs when the picture request returns. The picture is drawn at the full screen width, and a
     * failed reply or an empty pic leaves the image view blank.
     */
    private ModelBase.OnResult advCallback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase base) {
            DialogUtil.cancelProgressDialog();
            PayModel model = (PayModel) base;
            if (model.isSuccess() && Utils.notEmpty(model.pic)) {
                MyProjectApi.getInstance().diaplayImage(model.pic, mAdsView, Utils.getScreenWidth(mContext), 0);
            }
        }
    };

    /**
     * Init Title Bar
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_pay_success);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores which order tab to select under the order_selected_tab key: B_TAB after a
                // purchase and C_TAB after a face payment. The home screen itself is always opened
                // on its B_TAB tab.
                if (mPreviousActivity != null) {
                    if (ShoppingPayActivity.class.getName().equals(mPreviousActivity))
                        LocalData.put("order_selected_tab","B_TAB");
                    else if (ShoppingFacePayActivity.class.getName().equals(mPreviousActivity))
                        LocalData.put("order_selected_tab","C_TAB");
                }
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.putExtra("home_selected_tab", "B_TAB");
                mContext.startActivity(intent);
                // finish removes this success screen so that pressing Back from home does not
                // return to it.
                finish();
            }
        });
    }

    @OnClick(R.id.cashback_record)
    public void gotoCashbackRecord(){
        Intent intent = new Intent(mContext, MoneyCashbackRecordListActivity.class);
        startActivity(intent);
        // Finishing here means that leaving the cashback list does not come back to this screen.
        finish();
    }

}
