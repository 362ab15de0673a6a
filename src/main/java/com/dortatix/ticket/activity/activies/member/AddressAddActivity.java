/*
 * Lets a signed-in user create a delivery address or edit an existing one. onCreate reads the user
 * and an optional address from the launching intent, leaves at once when the user has no uid, and
 * pre-fills the form when the address carries a uaid. Tapping the area field opens a city dialog,
 * whose choice is written back as one string. save runs emptyCheck, builds an AddressReq from the
 * form, and sends it through AddressService as an edit or an add, using that same uaid test. The
 * shared callback closes the screen on success or shows the server message.
 */
package com.dortatix.ticket.activity.activies.member;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortatix.ticket.activity.R;
import com.dortatix.ticket.activity.activies.BaseActivity;
import com.dortatix.ticket.activity.models.AddressModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Address;
import com.dortatix.ticket.activity.models.pojo.AddressReq;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.AddressService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.CitySelectDialog;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

public class AddressAddActivity extends BaseActivity {

    private Context mContext;
    private User mUser;

    /**
     * Address being edited; when it is null or has no uaid, a new address is created instead.
     */
    private Address mAddress;

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.text_receiver)
    EditText mReceiverView;
    @Bind(R.id.text_phone)
    EditText mPhoneView;
    @Bind(R.id.text_zipcode)
    EditText mZipcodeView;
    @Bind(R.id.text_area)
    TextView mAreaView;
    @Bind(R.id.text_addressdetails)
    EditText mAddrDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_address_add);
        ButterKnife.bind(this);
        mContext = this;

        // Both extras are Serializable; the user is required and the address is optional.
        mUser = (User) getIntent().getSerializableExtra("user");
        mAddress = (Address) getIntent().getSerializableExtra("address");
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {
            MyToast.show(R.string.error_message_erroruser);
            finish();
            return;
        }
        initTitleBar();

        // The area view is filled from provincename, the same field that save fills from the
        // combined area text.
        if (mAddress != null && Utils.notEmpty(mAddress.uaid)) {
            mReceiverView.setText(mAddress.receiveuser);
            mPhoneView.setText(mAddress.mobileno);
            mZipcodeView.setText(mAddress.zipcode);
            mAreaView.setText(mAddress.provincename);
            mAddrDetailView.setText(mAddress.address);
        }
        mUsernameView.setText(mUser.userid);
    }


    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_address_add);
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
     * Serves both add and edit. The progress dialog shown in save is cancelled here whatever the
     * outcome, and on failure the screen stays open with the entered data so the user can try
     * again.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            AddressModel addressModel = (AddressModel) model;
            if (addressModel.isSuccess()) {
                finish();//关闭窗口
            } else {
                MyToast.show(getString(R.string.error_message_addaddress_fail) + ":" + model.resultMsg);
            }
        }
    };

    @OnClick(R.id.btn_save)
    public void save() {
        // When validation fails nothing is sent and no progress dialog appears; emptyCheck has
        // already shown the reason.
        if (emptyCheck()) {
            AddressReq address = new AddressReq();
            address.uid = mUser.uid;
            address.receiveuser = mReceiverView.getText().toString();
            address.mobileno = mPhoneView.getText().toString();
            address.zipcode = mZipcodeView.getText().toString();
            address.provincename = mAreaView.getText().toString();
            address.address = mAddrDetailView.getText().toString();

            DialogUtil.showProgressDialog(this);
            // Same test as in onCreate: an address with a uaid is edited under that uaid,
            // otherwise a new one is added without a uaid.
            if (mAddress != null && Utils.notEmpty(mAddress.uaid)) {
                //修改收货地址
                address.uaid = mAddress.uaid;
                AddressService.getInstance().editAddress(address, callback);
            } else {
                AddressService.getInstance().addAddress(address, callback);
            }
        }
    }


    @OnClick(R.id.text_area)
    public void citySelect() {
        // The dialog's chosen names are read only when it is cancelled, which is how the selection
        // reaches this screen.
        final CitySelectDialog dialog = new CitySelectDialog(this, R.style.AppTheme_MyDialog);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dlg) {
                // Names are joined without separators, and a level equal to the one above it is
                // skipped. For example, province "P", city "P" and area "Q" give "PQ". If every
                // name is empty, the area text becomes empty.
                String addr = "";
                if (Utils.notEmpty(dialog.provinceName)) addr = dialog.provinceName;
                if (Utils.notEmpty(dialog.cityName) && !dialog.cityName.equals(dialog.provinceName))
                    addr += dialog.cityName;
                if (Utils.notEmpty(dialog.areaName) && !dialog.areaName.equals(dialog.cityName))
                    addr += dialog.areaName;
                mAreaView.setText(addr);
            }
        });
    }


    /**
     * Checks the fields in form order, stops at the first problem and shows one toast for it; it
     * returns true only when every check passes. Limits are receiver at most 10 characters, phone
     * accepted by Utils.isMobileNO, zip code at most 6, area present, and detail at most 50. For
     * example, zip "1234567" has 7 characters, so it shows error_message_zipcode and returns false
     * before area and detail are looked at.
     */
    public boolean emptyCheck() {
        boolean bFlag = false;
        if (Utils.notEmpty(mReceiverView)) {
            //check Receiver
            if (mReceiverView.getText().toString().length() > 10) {
                MyToast.show(R.string.error_message_receiver);
            } else if (Utils.notEmpty(mPhoneView)) {
                //check Phone
                if (!Utils.isMobileNO(mPhoneView.getText().toString())) {
                    MyToast.show(R.string.error_message_phonenum);
                } else if (Utils.notEmpty(mZipcodeView)) {
                    //check zipcode
                    if (mZipcodeView.getText().toString().length() > 6) {
                        MyToast.show(R.string.error_message_zipcode);
                    } else if (!Utils.notEmpty(mAreaView)) {
                        MyToast.show(R.string.member_input_area);
                    } else if (Utils.notEmpty(mAddrDetailView)) {
                        //check address
                        if (mAddrDetailView.getText().toString().length() > 50) {
                            MyToast.show(R.string.error_message_address);
                        } else {
                            bFlag = true;
                        }
                    } else {
                        MyToast.show(R.string.member_input_addressdetails);
                    }
                } else {
                    MyToast.show(R.string.member_input_zipcode);
                }
            } else {
                MyToast.show(R.string.member_input_phone);
            }
        } else {
            MyToast.show(R.string.member_input_receiver);
        }
        return bFlag;
    }
}
