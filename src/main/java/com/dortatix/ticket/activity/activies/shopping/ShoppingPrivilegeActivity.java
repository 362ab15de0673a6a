/*
 * Lets the user pick a privilege for the goods in the cart. onCreate checks the persisted user,
 * reads the cart list that LocalData holds under goodslist, and requests the privileges that apply
 * to it. The results are shown in a list that has an empty-state view. loadPrivilege sends the
 * user id plus one merchant id and one total amount for each cart item, and callbackQuery fills
 * the adapter when the reply succeeds. submit returns the adapter's selected privilege to the
 * caller as the privilege extra with RESULT_OK.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.PrivilegeModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.Privilege;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.PrivilegeService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.ShoppingPrivilegeListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPrivilegeActivity extends BaseActivity {
    private Context mContext;
    private ShoppingPrivilegeListAdapter mAdapter;
    private User mUser;
    private List<CartsGoods> mCartsGoods;
    private List<Privilege> mSelectedPrivilege;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty_view)
    TextView emptyView;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_privilege_list);
        ButterKnife.bind(this);
        mContext = this;

        UserModel userModel = UserPersist.getUser();
        mUser = userModel.getUser();
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }

        // The cast is unchecked. The list must already be stored under goodslist, because
        // loadPrivilege calls size() on it.
        mCartsGoods = (List<CartsGoods>) LocalData.get("goodslist");

        initTitleBar();

        loadPrivilege();
        mAdapter = new ShoppingPrivilegeListAdapter(this);
        mListView.setAdapter(mAdapter);
        // The list shows emptyView whenever the adapter has no items.
        mListView.setEmptyView(emptyView);
    }

    /**
     * Init Title Bar
     */
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.title_privilege);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Closes the progress dialog opened in loadPrivilege, then on success replaces the adapter
     * data with priList. A null priList leaves the list as it was, and a failure shows the generic
     * error text followed by the server's resultMsg.
     */
    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase base) {
            DialogUtil.cancelProgressDialog();
            PrivilegeModel model = null;
            model = ((PrivilegeModel) base);
            if (model.isSuccess()) {
                List<Privilege> list = model.priList;
                if (list != null)
                    mAdapter.setData(list);
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + base.resultMsg);
            }
        }
    };

    private void loadPrivilege() {
        DialogUtil.showProgressDialog(this);
        JSONObject _json = new JSONObject();
        try {
            _json.put("userId", mUser.uid);
            JSONArray _listJson = new JSONArray();
            for (int i = 0; i < mCartsGoods.size(); i++) {
                CartsGoods goods = mCartsGoods.get(i);
                JSONObject _itemJson = new JSONObject();
                _itemJson.put("merId", goods.merchantID);
                // The amount is the unit price times the count, and it stays 0 when either string
                // is empty. A value that is not a number makes parseDouble throw
                // NumberFormatException, which the JSONException catch does not handle.
                double _amount = 0;
                if (Utils.notEmpty(goods.memberPrive)) {
                    double _memberPrive = Double.parseDouble(goods.memberPrive);
                    if (Utils.notEmpty(goods.ordercount)) {
                        double _ordercount = Double.parseDouble(goods.ordercount);
                        _amount = _memberPrive * _ordercount;
                    }
                }
                // Concatenating with "" sends the double in Java's string form. For example,
                // memberPrive "12.5" and ordercount "2" give 25.0, which is sent as "25.0".
                _itemJson.put("amount", "" + _amount);
                _listJson.put(_itemJson);
            }
            _json.put("list", _listJson);
        } catch (JSONException e) {
            // A JSONException only prints its trace; the request below is still sent with whatever
            // fields were added before the failure.
            e.printStackTrace();
        }
        PrivilegeService.getInstance().findByUserAndOffice(_json, callbackQuery);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The adapter's selection is cast to Privilege and placed in the result intent.
        Privilege privilege = (Privilege) mAdapter.getSelectedItem();
        Intent data = new Intent(mContext, ShoppingOrderActivity.class);
        data.putExtra("privilege", privilege);
        // setResult hands this intent back to the activity that started this one for a result, and
        // its privilege extra carries the choice.
        setResult(RESULT_OK, data);
        finish();
    }

}
