/*
 * Runs the checkout step of shopping. It takes the cart goods and their total, which an earlier
 * screen placed in `LocalData`, and lists them. It then loads the user's addresses so the default
 * one can be shown. The user may switch address or pick a privilege in child activities, whose
 * results come back through `onActivityResult` and update `mAddressId` and `mPrivilegeId`. `buy`
 * reads those ids to build an `OrderReq`, and a successful order opens the payment screen with the
 * server's amounts.
 */
package com.dortatix.ticket.activity.activies.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.activies.member.AddressListActivity;
import com.dortatix.ticket.activity.models.AddressModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.OrderModel;
import com.dortatix.ticket.activity.models.UserModel;
import com.dortatix.ticket.activity.models.UserPersist;
import com.dortatix.ticket.activity.models.pojo.Address;
import com.dortatix.ticket.activity.models.pojo.CartsGoods;
import com.dortatix.ticket.activity.models.pojo.OrderGoodsReq;
import com.dortatix.ticket.activity.models.pojo.OrderReq;
import com.dortatix.ticket.activity.models.pojo.Privilege;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.AddressService;
import com.dortatix.ticket.activity.services.OrderService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.LocalData;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.OrderGoodsListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingOrderActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.receiver)
    TextView mReceiverView;
    @Bind(R.id.mobile)
    TextView mMobileView;
    @Bind(R.id.address)
    TextView mAddressView;
    @Bind(R.id.layout_address)
    RelativeLayout mAddressLayout;
    @Bind(R.id.empty_view_address)
    TextView mEmptyAddressView;
    @Bind(R.id.totalprice)
    TextView mTotalpriceView;
    @Bind(R.id.goodslist)
    ListView mGoodsListView;
    @Bind(R.id.privilege)
    TextView privilegeView;
    @Bind(R.id.layout_privilege)
    RelativeLayout mPrivilegeLayout;
    private OrderGoodsListAdapter mAdapter;
    private User mUser;
    private Context mContext;
    private List<CartsGoods> mCartsGoods;
    /**
     * Undiscounted cart total. A chosen privilege changes only the displayed price; this value is
     * still what is sent to the payment screen as the original total.
     */
    private Double mTotalPrice;

    /**
     * Request codes that `onActivityResult` uses to tell the privilege picker's result from the
     * address picker's.
     */
    private final int REQ_PRIVILEGE_CODE = 0;
    private final int REQ_ADDRESS_CODE = 1;

    private List<Address> mAddressList;
    /**
     * An empty string means nothing has been chosen. `buy` sends these ids as they are, and only
     * checks the address when a physical item is in the cart.
     */
    private String mPrivilegeId = "";
    private String mAddressId = "";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_shopping_order);
        ButterKnife.bind(this);
        mContext = this;
        UserModel model = UserPersist.getUser();
        mUser = model.getUser();
        // Without a user id no address or order request can be made, so the screen closes right
        // after showing the error.
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
        } else {
            // These keys must have been stored before this screen starts. `selectPrivilege` stores
            // "goodslist" again for the same purpose.
            mCartsGoods = (List<CartsGoods>) LocalData.getAndRemove("goodslist");
            mTotalPrice = (Double) LocalData.getAndRemove("totalprice");
            // Always shows two decimals, e.g. 12.5 becomes "￥12.50" and 3 becomes "￥3.00".
            mTotalpriceView.setText("￥" + new DecimalFormat("0.00").format(mTotalPrice));
            initTitleBar();
            mAdapter = new OrderGoodsListAdapter(this, mUser);
            mGoodsListView.setAdapter(mAdapter);
            mAdapter.setData(mCartsGoods);
            loadAddress(); // the default address, as the address views expect
        }
    }

    public void initTitleBar() {
        mTitlebar.setTitle(R.string.shopping_title_order);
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
     * Shows the empty-address view until the callback finds a default address. That way a failed
     * load or a list with no default leaves the "add address" entry visible.
     */
    public void loadAddress() {
        hideAddressLayout();
        DialogUtil.showProgressDialog(mContext);
        AddressService.getInstance().getAddress(mUser.uid, callbackAddr);
    }

    /**
     * Always closes the progress dialog first. On success it keeps the whole list for the address
     * picker. It fills the address views and `mAddressId` only when a default exists, so a user
     * without one keeps an empty `mAddressId`.
     */
    private ModelBase.OnResult callbackAddr = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            AddressModel addrModel = (AddressModel) model;
            if (addrModel.isSuccess()) {
                List<Address> addressList = addrModel.getAddressList();
                if (addressList != null) {
                    mAddressList = addressList;
                    Address defaultAddr = addrModel.getDefaultAddress();
                    if (defaultAddr != null) {
                        mAddressView.setText("收货地址: " + defaultAddr.toString());
                        mReceiverView.setText("收货人: " + defaultAddr.receiveuser);
                        mMobileView.setText(defaultAddr.mobileno);
                        mAddressId = defaultAddr.uaid;
                        showAddressLayout();
                    }
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    public void showAddressLayout() {
        mAddressLayout.setVisibility(View.VISIBLE);
        mEmptyAddressView.setVisibility(View.GONE);
    }

    public void hideAddressLayout() {
        mAddressLayout.setVisibility(View.GONE);
        mEmptyAddressView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one `OrderGoodsReq` per cart item. A goods type of "0" marks an item that needs a
     * delivery address. Example: items of type "0" and "1" with no address chosen stop at a toast,
     * while items that are all type "1" are ordered with an empty address id.
     */
    @OnClick(R.id.buy)
    public void buy() {
        DialogUtil.showProgressDialog(mContext);
        OrderReq req = new OrderReq();
        req.uid = mUser.uid;
        req.hid = mPrivilegeId;
        req.aid = mAddressId;
        boolean hasRealGoods = false;
        if (mCartsGoods != null) {
            for (int i = 0; i < mCartsGoods.size(); i++) {
                OrderGoodsReq goodsReq = new OrderGoodsReq();
                goodsReq.goodsid = mCartsGoods.get(i).goodsid;
                goodsReq.buynum = mCartsGoods.get(i).ordercount;
                goodsReq.cartid = mCartsGoods.get(i).CartID;
                // A referring user id is copied only when non-empty; otherwise the request keeps
                // whatever default `OrderGoodsReq` gives it.
                if (Utils.notEmpty(mCartsGoods.get(i).fromuserid)) {
                    goodsReq.fromuserid = mCartsGoods.get(i).fromuserid;
                }
                req.goods.add(goodsReq);
                if ("0".equals(mCartsGoods.get(i).goodsType)) {
                    hasRealGoods = true;
                }
            }
        }
        if (hasRealGoods && !Utils.notEmpty(mAddressId)) {
            // The dialog opened at the top of `buy` must be closed on this early exit too, because
            // no callback will run to close it.
            DialogUtil.cancelProgressDialog();
            MyToast.show(R.string.toast_input_address);
        } else {
            OrderService.getInstance().createOrder(req, callback);
        }
    }

    /**
     * On success it opens payment with the server's order number, payable amount and balance
     * details plus the local original total. It then closes this screen and the details screen, if
     * one is still registered, so going back does not return to a completed order.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            OrderModel orderModel = (OrderModel) model;
            if (orderModel.isSuccess()) {
                Intent intent = new Intent(mContext, ShoppingPayActivity.class);
                // The name and paid amount for the success screen are stored only for single-item
                // orders; with several items there is no single name to show.
                if (mCartsGoods != null && mCartsGoods.size() == 1) {
                    LocalData.put("pay_success_name", mCartsGoods.get(0).goodsName);
                    LocalData.put("pay_success_amount", orderModel.amountPayable); // 实际支付金额
                }
                intent.putExtra("orderno", orderModel.orderNo);// 订单号
                intent.putExtra("totalprice", mTotalPrice);// 原总价
                intent.putExtra("paytotal", orderModel.amountPayable);// 实际支付金额
                intent.putExtra("member_balance", orderModel.useAmount);// 使用的余额
                intent.putExtra("balance_use", orderModel.isDefault);// 是否使用了余额
                startActivity(intent);
                finish();
                if (null != ShoppingDetailsActivity.sInstance) {
                    ShoppingDetailsActivity.sInstance.finish();
                }
            } else {
                MyToast.show(mContext.getString(R.string.error_message_fail) + ":" + model.resultMsg);
            }
        }
    };

    @OnClick(R.id.address)
    public void editAddress() {
        // Passes the list loaded by `callbackAddr` to the picker. It is still null if no
        // successful load has happened yet.
        LocalData.put("address_list", mAddressList);
        Intent intent = new Intent(mContext, AddressListActivity.class);
        startActivityForResult(intent, REQ_ADDRESS_CODE);
    }

    @OnClick(R.id.empty_view_address)
    public void addAddress() {
        // Does the same as `editAddress`; only the tapped view differs. The result also returns
        // under `REQ_ADDRESS_CODE`.
        LocalData.put("address_list", mAddressList);
        Intent intent = new Intent(mContext, AddressListActivity.class);
        startActivityForResult(intent, REQ_ADDRESS_CODE);
    }

    @OnClick(R.id.layout_privilege)
    public void selectPrivilege() {
        // Stores the cart under the same "goodslist" key that `onCreate` reads, here for the
        // privilege picker.
        LocalData.put("goodslist", mCartsGoods);
        Intent intent = new Intent(mContext, ShoppingPrivilegeActivity.class);
        startActivityForResult(intent, REQ_PRIVILEGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_PRIVILEGE_CODE:// 选择优惠券
                // A cancelled picker or a result with no data leaves the current privilege and
                // displayed total as they were.
                if (resultCode == RESULT_OK && data != null) {
                    Privilege privilege = (Privilege) data.getSerializableExtra("privilege");
                    Double privilegeAmount = 0.0;
                    // A returned null privilege means "use none", so the id is cleared and the
                    // full total shown again.
                    if (privilege != null) {
                        privilegeView.setText("- ￥" + privilege.amount);
                        mPrivilegeId = privilege.pid;
                        // If the amount is not a number the discount stays 0.0, but the privilege
                        // id is still kept and sent with the order.
                        try {
                            privilegeAmount = Double.valueOf(privilege.amount);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        privilegeView.setText(R.string.label_unused);
                        mPrivilegeId = "";
                    }

                    // The displayed total never goes below zero. Example: total 50.00 with a
                    // coupon of 60 shows "￥0.00", and with a coupon of 20 shows "￥30.00".
                    if (privilegeAmount > mTotalPrice) {
                        mTotalpriceView.setText("￥0.00");
                    } else {
                        mTotalpriceView.setText("￥" + new DecimalFormat("0.00").format(mTotalPrice - privilegeAmount));
                    }
                }
                break;
            case REQ_ADDRESS_CODE:// 重新选择地址
                // A chosen address replaces the shown one and `mAddressId`. It also reveals the
                // address layout in case the empty view was showing.
                if (resultCode == RESULT_OK && data != null) {
                    Address address = (Address) data.getSerializableExtra("address");
                    if (address != null) {
                        mAddressView.setText("收货地址: " + address.toString());
                        mReceiverView.setText("收货人: " + address.receiveuser);
                        mMobileView.setText(address.mobileno);
                        mAddressId = address.uaid;
                        showAddressLayout();
                    }
                }
                break;
        }
    }

}
