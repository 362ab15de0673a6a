/*
 * Lists the signed-in user's delivery addresses and hands one back to the caller. The user comes
 * from UserPersist rather than the intent, and without a uid the screen closes in onCreate. Each
 * onResume reloads the list through AddressService, so an address saved in AddressAddActivity,
 * which the add button starts, appears on return. Tapping a row returns it as RESULT_OK data under
 * the "address" extra and finishes.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.shopping.ShoppingOrderActivity;
import com.dortatix.ticket.activity.models.AddressModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Address;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.AddressService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.AddressListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

public class AddressListActivity extends BaseActivity {

    private Context mContext;
    private User mUser;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.list)
    ListView mListView;

    private AddressListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_address_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Finishing inside onCreate also skips onResume, so loadAddressList never runs with a null
        // user.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();

        mUsernameView.setText(mUser.userid);
        mAdapter = new AddressListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is cast to Address, so the adapter
                // must hold Address items.
                Address address = (Address) parent.getAdapter().getItem(position);
                // setResult does not start this intent; the activity that started this screen for
                // a result receives it with the address extra.
                Intent intent = new Intent(mContext, ShoppingOrderActivity.class);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_address);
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
     * Reloading on every resume, not only in onCreate, refreshes the list after returning from the
     * add screen, at the cost of one request and one progress dialog each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddressList();
    }

    private void loadAddressList() {
        DialogUtil.showProgressDialog(AddressListActivity.this);
        AddressService.getInstance().getAddress(mUser.uid, callbackQuery);
    }


    /**
     * A success with a null list leaves the adapter's current rows unchanged, and so does a
     * failure, which also toasts the server message.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            AddressModel addressModel = (AddressModel) model;
            if (addressModel.isSuccess()) {
                List<Address> mAddressList = addressModel.getAddressList();
                if (mAddressList != null) mAdapter.setData(mAddressList);
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };


    @OnClick(R.id.btn_add)
    public void addAddress() {
        // The user is passed as an extra because AddressAddActivity reads it from the intent and
        // closes without it. No address extra is sent, so that screen adds a new address.
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("user", mUser);
        startActivity(intent);
    }
}
