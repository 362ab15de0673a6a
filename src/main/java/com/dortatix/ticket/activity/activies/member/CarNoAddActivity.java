/*
 * Adds a car entry, or edits an existing one, for a user passed in through the intent. onCreate
 * validates the "user" extra and fills the form, prefilling type and number when a "car" extra
 * with a cid arrives. save() checks both inputs, shows a progress dialog and calls CarService
 * editCar or addCar. One shared callback closes the dialog, then either finishes the screen or
 * shows the server message.
 */
package com.dortatix.ticket.activity.activies.member;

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
import com.dortatix.ticket.activity.models.CarModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Car;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.CarService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

/**
 * 车牌号添加
 */
public class CarNoAddActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.text_cartype)
    EditText mCarTypeView;
    @Bind(R.id.text_carno)
    EditText mCarNoView;

    /**
     * Required: onCreate finishes the screen when this is null or its uid is empty, so later
     * methods use mUser.uid without checking it.
     */
    private User mUser;
    /**
     * Null, or a car without a cid, means add mode; a car with a cid makes save() edit that car.
     */
    private Car mCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, so it sits between super.onCreate and the layout
        // call; ButterKnife.bind in turn needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_carno_add);
        ButterKnife.bind(this);
        mUser = (User) getIntent().getSerializableExtra("user");
        mCar = (Car) getIntent().getSerializableExtra("car");
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {//错误用户信息
            MyToast.show(R.string.error_message_erroruser);
            finish();
            // finish() does not stop onCreate, so the return keeps the code below from using a
            // null user.
            return;
        }
        initTitleBar();
        mUsernameView.setText(mUser.userid);
        if (mCar != null && Utils.notEmpty(mCar.cid)) {
            mCarTypeView.setText(mCar.carType);
            mCarNoView.setText(mCar.carNo);
        }
    }

    //初始化TitleBar
    public void initTitleBar() {
        mTitlebar.setTitle(R.string.member_title_carno);
        mTitlebar.setLeftBtnRes(R.mipmap.icon_back);
        mTitlebar.setRightBtnVisiable(View.INVISIBLE);
        mTitlebar.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void save() {
        if(emptyCheck()) {
            DialogUtil.showProgressDialog(this);
            // This is the same test onCreate uses, so the prefilled form and the request agree: a
            // car with a cid is edited, and anything else is added as a new car for mUser.uid.
            if(mCar!=null&&Utils.notEmpty(mCar.cid)){
                CarService.getInstance().editCar(mUser.uid, mCar.cid, mCarTypeView.getText().toString(), mCarNoView.getText().toString(), callback);
            }else{
                CarService.getInstance().addCar(mUser.uid, mCarTypeView.getText().toString(), mCarNoView.getText().toString(), callback);
            }
        }
    }

    /**
     * Checks the type first, then the number, and shows a toast only for the first empty one;
     * returns true only when both pass.
     */
    public boolean emptyCheck() {
        if (!Utils.notEmpty(mCarTypeView)) {
            MyToast.show(R.string.member_input_cartype);
            return false;
        }
        if (!Utils.notEmpty(mCarNoView)) {
            MyToast.show(R.string.member_input_carno);
            return false;
        }
        return true;
    }

    /**
     * A single instance, built with the activity, serves both add and edit. The progress dialog
     * closes in both branches. Finishing returns to CarNoListActivity, whose onResume reloads the
     * cars.
     */
    private ModelBase.OnResult callback = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            CarModel carModel = (CarModel) model;
            if (carModel.isSuccess()) {
                finish();
            } else {
                MyToast.show(getString(R.string.error_message_addcarno_fail)+":"+model.resultMsg);
            }
        }
    };
}
