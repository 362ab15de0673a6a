/*
 * Lists a user's cars and lets the user open, add or delete them. onCreate validates the "user"
 * extra and wires up the list: a tap opens CarNoAddActivity with the chosen car, and a long press
 * offers a single delete action. onResume fetches the list each time the screen comes to the
 * front, so changes made in CarNoAddActivity show on return. A successful delete leads straight
 * into a new query, so one progress dialog stays open across both requests.
 */
package com.dortatix.ticket.activity.activies.member;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.dortatix.ticket.activity.models.CarModel;
import com.dortatix.ticket.activity.models.ModelBase;
import com.dortatix.ticket.activity.models.pojo.Car;
import com.dortatix.ticket.activity.models.pojo.User;
import com.dortatix.ticket.activity.services.CarService;
import com.dortatix.ticket.activity.utils.DialogUtil;
import com.dortatix.ticket.activity.utils.MyToast;
import com.dortatix.ticket.activity.utils.Utils;
import com.dortatix.ticket.activity.views.adapters.CarNoListAdapter;
import com.dortatix.ticket.activity.views.widgets.TitleBarView;

import java.util.List;

public class CarNoListActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBarView mTitlebar;
    @Bind(R.id.text_username)
    TextView mUsernameView;
    @Bind(R.id.list)
    ListView mListView;

    private User mUser;
    /**
     * Created in onCreate with the user; callbackQuery pushes each fetched list into it.
     */
    private CarNoListAdapter mAdapter;
    /**
     * Holds the activity so the anonymous listeners can reach it, since inside them this refers to
     * the listener.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_member_infos_carno_list);
        ButterKnife.bind(this);
        mContext = this;
        mUser = (User) getIntent().getSerializableExtra("user");
        if (mUser == null || !Utils.notEmpty(mUser.uid)) {//错误用户信息
            MyToast.show(R.string.error_message_erroruser);
            finish();
            // Calling finish() inside onCreate makes the system skip onResume, so loadCarNoList
            // never runs with a null user.
            return;
        }

        initTitleBar();
        mUsernameView.setText(mUser.userid);
        mAdapter = new CarNoListAdapter(this, mUser);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it matches the row as shown. Passing it as
                // "car" lets CarNoAddActivity prefill it, and edit it when it has a cid.
                Car car = (Car) parent.getAdapter().getItem(position);
                Intent intent = new Intent(mContext, CarNoAddActivity.class);
                intent.putExtra("user", mUser);
                intent.putExtra("car", car);
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Car car = (Car) parent.getAdapter().getItem(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                AlertDialog dialog = builder
                        .setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DialogUtil.showProgressDialog(mContext);
                                // The option dialog is dismissed before the progress dialog
                                // appears. The delete needs only the car id, and callbackDel
                                // either closes the progress dialog or hands it on to the
                                // follow-up query.
                                CarService.getInstance().delCar(car.cid, callbackDel);
                            }
                        }).create();
                dialog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the edit screen.
                return true;
            }
        });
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, for example after CarNoAddActivity finishes,
        // so the list is refetched instead of being patched locally.
        loadCarNoList();
    }

    private void loadCarNoList() {
        // callbackQuery closes this dialog in both outcomes.
        DialogUtil.showProgressDialog(this);
        CarService.getInstance().getCar(mUser.uid, callbackQuery);
    }

    @OnClick(R.id.btn_add)
    public void addCarNo() {
        // No "car" extra is passed, so CarNoAddActivity opens in add mode.
        Intent intent = new Intent(this, CarNoAddActivity.class);
        intent.putExtra("user", mUser);
        startActivity(intent);
    }

    private ModelBase.OnResult callbackQuery = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            DialogUtil.cancelProgressDialog();
            CarModel carModel = (CarModel) model;
            if (carModel.isSuccess()) {
                List<Car> list = carModel.getCarList();
                // A null list leaves the adapter's previous rows in place rather than clearing
                // them.
                if (list != null) {
                    mAdapter.setData(list);
                }
            } else {
                MyToast.show(getString(R.string.error_message_fail) + ':' + model.resultMsg);
            }
        }
    };

    /**
     * On success this reuses callbackQuery to refetch, and the delete's progress dialog stays open
     * until that query closes it. Only the failure branch closes it here.
     */
    private ModelBase.OnResult callbackDel = new ModelBase.OnResult() {
        @Override
        public void OnListener(ModelBase model) {
            CarModel carModel = (CarModel) model;
            if (carModel.isSuccess()) {
                CarService.getInstance().getCar(mUser.uid, callbackQuery);
            }else{
                DialogUtil.cancelProgressDialog();
                MyToast.show(mContext.getString(R.string.error_message_fail) + ':' + model.resultMsg);
            }
        }
    };
}
