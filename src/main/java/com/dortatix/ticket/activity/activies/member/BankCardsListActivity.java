/*
 * Shows the signed-in user's bank cards. The user is read from UserPersist, and the screen closes
 * in onCreate when the user has no uid. Otherwise the list gets a BankListAdapter and an image
 * that is shown while the adapter is empty. Every onResume fetches the cards through BankService,
 * and the add button opens BankCardsAddActivity with the user, so cards added there show up on
 * return.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.BankModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Bank;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.BankService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.BankListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

public class BankCardsListActivity extends BaseActivity {

    private Context mContext;
    private User mUser;
    private BankListAdapter mAdapter;
    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty_view)
    ImageView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_bankcard_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Finishing inside onCreate also skips onResume, so loadBankCardList is never reached
        // without a user.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();

        mAdapter = new BankListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        // The list shows this image instead of rows whenever the adapter reports no items.
        mListView.setEmptyView(emptyView);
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


    /**
     * Fetching on each resume keeps the list current after returning from the add screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBankCardList();
    }

    private void loadBankCardList() {
        DialogUtil.showProgressDialog(this);
        BankService.getInstance().getCard(mUser.uid, callbackQuery);
    }


    /**
     * The progress dialog opened in loadBankCardList is closed first on either outcome. On success
     * a null list leaves the adapter's rows as they were; on failure the rows are also kept and
     * the server message is toasted.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            BankModel bankModel = (BankModel) model;
            if (bankModel.isSuccess()) {
                List<Bank> mBankList = bankModel.getBannList();
                if (mBankList != null) mAdapter.setData(mBankList);
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };


    @OnClick(R.id.btn_add)
    public void addBankCard() {
        Intent intent = new Intent(this, BankCardsAddActivity.class);
        intent.putExtra("user", mUser);
        startActivity(intent);
    }
}
